/*
 * Reads a whole file into a String decoded with a named charset.
 */
package com.example.pinshilibrary.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Returns null when the file cannot be read.
     */
    public static String readFile2String(String path, String charset) {
        File file = new File(path);
        // The buffer is sized from the file's length, and reading stops early at end of stream, so
        // only the bytes actually read are decoded.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, charset);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

package com.dorrivex.weidasheng.util;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyFileUtil {

    /**
     * Deletes everything inside dir; dir itself stays.
     */
    public static void deleteChildFile(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildFile(file);
            }
            file.delete();
        }
    }

    /**
     * Bytes of all files under file.
     */
    public static long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * The file's bytes as Base64 text (no line breaks), or null when it can't be read.
     */
    public static String getBase64(String filePath) {
        File file = new File(filePath);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            MyLog.e("getBase64 " + e);
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Names of the files in the folder; empty when it does not exist.
     */
    public static List<String> getFileNameList(String dirPath) {
        List<String> names = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        return names;
    }
}

/*
 * Supplies fixed sample lists: a palette of ten framework colors, the same palette without its
 * first entry, sixteen typefaces that cycle through four default styles, an empty resource-id
 * list, and 56 texture asset file names. Each call builds and returns a new list, so a caller can
 * change the list it gets without affecting later calls.
 */
package com.example.pinshilibrary.util;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FakeData {
    public static ArrayList<Integer> getColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.TRANSPARENT);
        colors.add(Color.WHITE);
        colors.add(Color.BLACK);
        colors.add(Color.BLUE);
        colors.add(Color.CYAN);
        colors.add(Color.GRAY);
        colors.add(Color.GREEN);
        colors.add(Color.RED);
        colors.add(Color.MAGENTA);
        colors.add(Color.YELLOW);
        return colors;
    }
    public static List<Integer> getColorsNoTransparent() {
        ArrayList<Integer> colors = getColors();
        // Index 0 holds Color.TRANSPARENT, which getColors adds first, so this leaves nine opaque
        // colors. The int literal selects remove(int index) rather than remove(Object).
        colors.remove(0);
        return colors;
    }

    //typefaces
    public static List<Typeface> getTfs() {
        // The four styles DEFAULT, bold, italic and bold italic are repeated four times, giving 16
        // entries.
        Typeface[] tfArray = {Typeface.DEFAULT
                ,Typeface.DEFAULT_BOLD
                ,Typeface.defaultFromStyle(Typeface.ITALIC)
                ,Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
                ,Typeface.DEFAULT
                ,Typeface.DEFAULT_BOLD
                ,Typeface.defaultFromStyle(Typeface.ITALIC)
                ,Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
                ,Typeface.DEFAULT
                ,Typeface.DEFAULT_BOLD
                ,Typeface.defaultFromStyle(Typeface.ITALIC)
                ,Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
                ,Typeface.DEFAULT
                ,Typeface.DEFAULT_BOLD
                ,Typeface.defaultFromStyle(Typeface.ITALIC)
                ,Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)};
        ArrayList<Typeface> tfs = new ArrayList<> (tfArray.length);
        Collections.addAll(tfs, tfArray);
        return tfs;
    }

    //resId
    public static List<Integer> getResourceIds() {
        // The array is empty, so the returned list is always empty.
        Integer[] integers = {};
        List<Integer> ids = new ArrayList<> (integers.length);
        Collections.addAll(ids, integers);
        return ids;
    }

    //assets 纹理
    public static ArrayList<String> getTextureAssets() {
        ArrayList<String> assets = new ArrayList<> ();
        for (int i = 0; i < 56; i++) {
            // The index is padded to four digits: i = 7 gives "jpg_0007.jpg", and the last name is
            // "jpg_0055.jpg".
            assets.add("jpg_"+ String.format(Locale.CHINA,"%04d", i)+".jpg");
        }
        return assets;
    }
}

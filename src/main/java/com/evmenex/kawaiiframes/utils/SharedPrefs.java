/*
 * Stores the file names of the chosen frame and sticker in one private preferences file, which the
 * grids read back to mark the current pick.
 */
package com.evmenex.kawaiiframes.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The editor's picks: the names of the chosen frame and sticker files, which the grids mark.
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "editor_prefs";
    private static final String FRAME_NAME = "frame_name";
    private static final String STICKER_NAME = "sticker_name";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Removes both names at once; each getter then returns an empty string until a new name is
     * set.
     */
    public static void clearPrefs(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static String getFrameName(Context context) {
        return prefs(context).getString(FRAME_NAME, "");
    }

    public static void setFrameName(Context context, String name) {
        // apply writes to disk in the background, but the new value is visible to the getters at
        // once.
        prefs(context).edit().putString(FRAME_NAME, name).apply();
    }

    public static String getStickerName(Context context) {
        return prefs(context).getString(STICKER_NAME, "");
    }

    public static void setStickerName(Context context, String name) {
        prefs(context).edit().putString(STICKER_NAME, name).apply();
    }
}

package com.evmenex.kawaiiframes.utils;

import android.content.Context;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class SharedPrefs {
    public static void clearPrefs(Context context) { }
    public static String getFrameName(Context context) { return ""; }
    public static void setFrameName(Context context, String name) { }
    public static String getStickerName(Context context) { return ""; }
    public static void setStickerName(Context context, String name) { }
}

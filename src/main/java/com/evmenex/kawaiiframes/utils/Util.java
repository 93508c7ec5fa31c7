package com.evmenex.kawaiiframes.utils;

import android.content.Context;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class Util {
    public static boolean hasNoPermissions(Context context, String[] permissions) { return false; }
    public static boolean stringIsNotEmpty(String s) { return s != null && !s.isEmpty(); }
    public static String[] getAssetFolders(Context context, String folder) { return new String[0]; }
    public static String[] getAssetFoldersFiles(Context context, String folder) { return new String[0]; }
    public static int dpToPx(Context context, int dp) { return dp; }
    public static void mediaScanner(Context context, String folderPath, String fileName) { }
}

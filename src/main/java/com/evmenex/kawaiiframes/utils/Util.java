package com.evmenex.kawaiiframes.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class Util {

    /**
     * True when at least one permission of the set is not granted yet.
     */
    public static boolean hasNoPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static boolean stringIsNotEmpty(String string) {
        return string != null && string.length() > 0;
    }

    /**
     * The folders directly under an assets folder, e.g. one per frames or stickers tab.
     */
    public static String[] getAssetFolders(Context context, String folder) {
        ArrayList<String> folders = new ArrayList<>();
        for (String name : getAssetFoldersFiles(context, folder)) {
            if (getAssetFoldersFiles(context, folder + "/" + name).length > 0) {
                folders.add(name);
            }
        }
        return folders.toArray(new String[0]);
    }

    /**
     * The names of the entries in one assets folder; empty when the folder does not exist. Some
     * asset managers list the files of subfolders as "sub/file": each subfolder is named once.
     */
    public static String[] getAssetFoldersFiles(Context context, String folder) {
        try {
            LinkedHashSet<String> names = new LinkedHashSet<>();
            for (String name : context.getAssets().list(folder)) {
                names.add(name.split("/")[0]);
            }
            return names.toArray(new String[0]);
        } catch (IOException e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Asks the media scanner to index a saved file, so that gallery apps show it.
     */
    public static void mediaScanner(Context context, String folderPath, String fileName) {
        MediaScannerConnection.scanFile(context, new String[]{folderPath + fileName}, new String[]{"image/png"}, null);
    }
}

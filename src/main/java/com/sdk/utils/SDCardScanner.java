/*
 * Uses the game activity's app-specific external files directory and adds a trailing slash, so
 * callers can append file names directly.
 */
package com.sdk.utils;

import com.sdk.define.PlatFromDefine;

/**
 * Where the game keeps its files on external storage.
 */
public class SDCardScanner {

    // The game's folder on external storage, ending in '/'
    public static String getDiskDir() {
        return PlatFromDefine.getGameActivity().getExternalFilesDir(null).getAbsolutePath() + "/";
    }
}

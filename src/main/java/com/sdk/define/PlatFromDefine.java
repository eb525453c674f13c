/*
 * Static holder for the game activity, plus readers of its application meta-data. Every meta-data
 * read goes through getMetaData, which asks the PackageManager for this package with GET_META_DATA
 * on each call. setGameActivity must therefore run first, or the reads hit a null activity.
 */
package com.sdk.define;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.gl2jni.GL2JNIActivity;
import com.sdk.utils.log.Logger;
import com.sdk.utils.log.LoggerFactory;

/**
 * Holds the game activity and reads the platform settings from the manifest's application meta-data.
 */
public class PlatFromDefine {

    private static final Logger LOGGER = LoggerFactory.getLogger(PlatFromDefine.class);

    private static final String META_LOGIN_BY_PLATFORM = "SNAIL_LOGIN_BY_PLATFORM";

    // Server id used for an order that comes with server id "0"
    private static final String STR_TEMP_SERVER_ID = "1";

    /**
     * Null until setGameActivity runs; nothing shown clears it.
     */
    private static GL2JNIActivity gameActivity = null;

    // Called by the game activity first thing in onCreate
    public static void setGameActivity(GL2JNIActivity activity) {
        gameActivity = activity;
    }

    public static GL2JNIActivity getGameActivity() {
        return gameActivity;
    }

    public static boolean getIsLoginByPlatForm() {
        Bundle metaData = getMetaData();
        // Missing meta-data or a missing key both give false, and Bundle.getBoolean also falls
        // back to false for a non-boolean value.
        return metaData != null && metaData.getBoolean(META_LOGIN_BY_PLATFORM, false);
    }

    // The meta-data value as text (numbers and booleans too), null when absent
    public static String getMeta(String key) {
        Bundle metaData = getMetaData();
        if (metaData == null) {
            return null;
        }
        Object value = metaData.get(key);
        // String.valueOf turns an integer value 5 into "5" and true into "true".
        return value == null ? null : String.valueOf(value);
    }

    public static String getStrTempServerID() {
        return STR_TEMP_SERVER_ID;
    }

    private static Bundle getMetaData() {
        try {
            ApplicationInfo info = gameActivity.getPackageManager()
                    .getApplicationInfo(gameActivity.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.error(e, "getMetaData->error");
            return null;
        }
    }
}

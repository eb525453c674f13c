// Small replacement of the Snail mobile SDK's platform helper: permissions, language, provider name,
// event logging and the clipboard, all on the game activity.
package com.snail.mobilesdk.platform;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sdk.define.PlatFromDefine;

public class MobileSDKUtil {

    private static final String TAG = "MobileSDKUtil";

    private static final int REQUEST_CODE_PERMISSION = 1001;
    private static final int REQUEST_CODE_PERMISSION_NEW = 1002;

    /**
     * Only logs; the language is neither stored nor applied.
     */
    public static void setSelectedLanguage(String language) {
        Log.i(TAG, "setSelectedLanguage " + language);
    }

    public static void requestPermission(String permission) {
        Log.i(TAG, "requestPermission " + permission);
        askPermission(permission, REQUEST_CODE_PERMISSION);
    }

    public static void requestPermissionNew(String permission) {
        Log.i(TAG, "requestPermissionNew " + permission);
        askPermission(permission, REQUEST_CODE_PERMISSION_NEW);
    }

    // Meta-data "SNAIL_PROVIDER_NAME", null when absent
    public static String getProviderName() {
        String name = PlatFromDefine.getMeta("SNAIL_PROVIDER_NAME");
        Log.i(TAG, "getProviderName " + name);
        return name;
    }

    /**
     * Only logs; the event is not recorded or sent anywhere.
     */
    public static void actionEvent(int eventType, String event1, String event2, String param1, String param2,
                                   int success, int back, String category) {
        Log.i(TAG, "actionEvent type=" + eventType + " event1=" + event1 + " event2=" + event2 + " param1=" + param1
                + " param2=" + param2 + " success=" + success + " back=" + back + " category=" + category);
    }

    public static void putPastPadString(String text) {
        Log.i(TAG, "putPastPadString " + text);
        ClipboardManager clipboard = (ClipboardManager) PlatFromDefine.getGameActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private static void askPermission(String permission, int requestCode) {
        Activity activity = PlatFromDefine.getGameActivity();
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "asking " + permission + " requestCode=" + requestCode);
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
    }
}

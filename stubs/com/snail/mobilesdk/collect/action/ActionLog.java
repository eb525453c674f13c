// Small replacement of the Snail mobile SDK's event collection: starting it only logs that it started.
package com.snail.mobilesdk.collect.action;

import android.util.Log;

public class ActionLog {

    private static final String TAG = "ActionLog";

    public static void initChannelSDK() {
        Log.i(TAG, "initChannelSDK: event log started");
    }
}

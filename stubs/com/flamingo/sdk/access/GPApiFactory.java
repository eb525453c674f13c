// Stand-in for the guopan (flamingo) sign-in and payment SDK: gives out the one API object.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.util.Log;

public class GPApiFactory {
    private static final String TAG = "GPApi";
    private static final IGPApi API = new GPApi();

    // Hands the API to the callback at once.
    public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
        Log.i(TAG, "getGPApiForMarshmellow");
        callback.onCallBack(API);
    }

    public static IGPApi getGPApi() {
        return API;
    }
}

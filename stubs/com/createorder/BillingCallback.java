// Stand-in for the billing order service: the handlers a caller registers, one per action.
package com.createorder;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class BillingCallback {
    private static final String TAG = "BillingCallback";
    private final Map<String, BillingCallbackResult> actions = new HashMap<>();

    public void addAction(String action, BillingCallbackResult result) {
        Log.i(TAG, "addAction " + action);
        actions.put(action, result);
    }

    // Called by BillingService; a result for an action nobody registered is dropped.
    void deliver(String action, int resultCode, String[] datas) {
        BillingCallbackResult result = actions.get(action);
        Log.i(TAG, "deliver " + action + " code=" + resultCode + (result == null ? " (no handler)" : ""));
        if (result != null) {
            result.onResult(resultCode, action, datas);
        }
    }
}

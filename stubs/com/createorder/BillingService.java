// Stand-in for the billing order service: no server. createThirdOrder makes the order number
// itself (partnerId + serverId + time in ms + a counter) and answers at once.
package com.createorder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class BillingService {
    private static final String TAG = "BillingService";
    private static final String ACTION_CREATE_ORDER = "action.create.order";
    private static final int RESULT_OK = 1;
    private static final int RESULT_FAILED = 0;

    private static boolean sandBox;
    private static int orderCount;

    public static void setSandBox(boolean sandBox) {
        Log.i(TAG, "setSandBox " + sandBox);
        BillingService.sandBox = sandBox;
    }

    // Answers ACTION_CREATE_ORDER with 1 and the order number in datas[0], or with 0 and no number
    // when the account or server id is empty.
    public static void createThirdOrder(Activity activity, String account, String partnerId, String serverId,
            String extra, BillingCallback callback) {
        boolean ok = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(serverId);
        String orderNumber = ok ? partnerId + serverId + System.currentTimeMillis() + (++orderCount) : null;
        int code = ok ? RESULT_OK : RESULT_FAILED;
        Log.i(TAG, "createThirdOrder account=" + account + " partnerId=" + partnerId + " serverId=" + serverId
                + " extra=" + extra + " sandBox=" + sandBox + " code=" + code + " order=" + orderNumber);
        callback.deliver(ACTION_CREATE_ORDER, code, ok ? new String[] {orderNumber} : new String[0]);
    }
}

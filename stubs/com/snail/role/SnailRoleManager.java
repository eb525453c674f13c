// Stand-in for the Snail account-deletion server (not rebuilt): deletion orders are kept in memory and every
// call is answered at once, on the calling thread, with JSON {"msgcode":1,"message":"..."} (msgcode 0 = refused).
package com.snail.role;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SnailRoleManager {

    private static final String TAG = "SnailRoleManager";

    private static boolean sandBox = false;

    // Each kept order: {gameId, roleId, roleName, userId, email, phone}
    private static final List<String[]> orders = new ArrayList<>();

    public interface Callback {
        // result is true when the server answered; response is its JSON
        void onCallback(boolean result, String response, String msg);
    }

    public static void setSandBox(boolean isSandBox) {
        Log.i(TAG, "setSandBox " + isSandBox);
        sandBox = isSandBox;
    }

    // Keeps a deletion order for the role; an empty role id is refused
    public static void saveRole(Context context, String gameId, String type, String roleId, String roleName,
                                String subType, String userId, String email, String phone, Callback callback) {
        Log.i(TAG, "saveRole gameId=" + gameId + " type=" + type + " roleId=" + roleId + " roleName=" + roleName
                + " subType=" + subType + " userId=" + userId + " email=" + email + " phone=" + phone
                + " sandBox=" + sandBox);
        if (TextUtils.isEmpty(roleId)) {
            answer(callback, 0, "role id is empty", -1);
            return;
        }
        orders.add(new String[]{gameId, roleId, roleName, userId, email, phone});
        answer(callback, 1, "order saved", -1);
    }

    // Answers "count": the orders kept for this game and role
    public static void queryRole(Context context, String gameId, String roleId, String roleName, Callback callback) {
        Log.i(TAG, "queryRole gameId=" + gameId + " roleId=" + roleId + " roleName=" + roleName);
        int count = 0;
        for (String[] order : orders) {
            if (TextUtils.equals(order[0], gameId) && TextUtils.equals(order[1], roleId)) {
                count++;
            }
        }
        answer(callback, 1, "ok", count);
    }

    // Accepts a non-empty name with an 18-character id card: 17 digits then a digit or X
    public static void checkAccountInfo(Context context, String name, String idCard, String serverName, Callback callback) {
        Log.i(TAG, "checkAccountInfo name=" + name + " idCard=" + idCard + " serverName=" + serverName);
        if (TextUtils.isEmpty(name)) {
            answer(callback, 0, "name is empty", -1);
        } else if (idCard == null || !idCard.matches("[0-9]{17}[0-9X]")) {
            answer(callback, 0, "id card is not valid", -1);
        } else {
            answer(callback, 1, "account checked", -1);
        }
    }

    // count < 0: no "count" in the answer
    private static void answer(Callback callback, int msgcode, String message, int count) {
        JSONObject json = new JSONObject();
        try {
            json.put("msgcode", msgcode);
            json.put("message", message);
            if (count >= 0) {
                json.put("count", count);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Log.i(TAG, "answer " + json);
        callback.onCallback(true, json.toString(), message);
    }
}

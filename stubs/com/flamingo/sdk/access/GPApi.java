// Stand-in for the guopan (flamingo) sign-in and payment SDK: no server and no UI. Every call is
// answered at once: init checks the app id and key, login signs in this device (uin from
// ANDROID_ID, or the package name when there is none; a fresh token each time), buy answers
// unpaid, exit answers that the player confirmed.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class GPApi implements IGPApi {
    private static final String TAG = "GPApi";
    private static final int PAY_NOT_PAID = 2;

    // Test only: makes buy answer paid. Nothing in the program sets it.
    private static boolean paidForTest;

    private String uin;
    private String token;

    GPApi() {
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    @Override
    public void setLogOpen(boolean open) {
        Log.i(TAG, "setLogOpen " + open);
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    /**
     * The observer is not kept, so no account switch or logout is ever reported to it.
     */
    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        Log.i(TAG, "setSDKInnerEventObserver");
    }

    @Override
    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv) {
        GPSDKInitResult result = new GPSDKInitResult();
        // Only an empty app id or key fails, with 2 (configuration error); the network error and
        // update-needed codes never come from this stub.
        result.mInitErrCode = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? 2 : 0;
        Log.i(TAG, "initSdk appId=" + appId + " code=" + result.mInitErrCode);
        obsv.onInitFinish(result);
    }

    @Override
    public void login(Context context, IGPUserObsv obsv) {
        signIn(context);
        Log.i(TAG, "login uin=" + uin);
        obsv.onFinish(signedIn());
    }

    @Override
    public void reLogin(Context context, IGPUserObsv obsv) {
        signIn(context);
        Log.i(TAG, "reLogin uin=" + uin);
        obsv.onFinish(signedIn());
    }

    private void signIn(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        uin = androidId != null ? androidId : context.getPackageName();
        token = UUID.randomUUID().toString();
    }

    private static GPUserResult signedIn() {
        GPUserResult result = new GPUserResult();
        result.mErrCode = 0;
        return result;
    }

    @Override
    public String getLoginUin() {
        Log.i(TAG, "getLoginUin");
        return uin;
    }

    @Override
    public String getLoginToken() {
        Log.i(TAG, "getLoginToken");
        return token;
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        GPPayResult result = new GPPayResult();
        result.mErrCode = paidForTest ? 0 : PAY_NOT_PAID;
        Log.i(TAG, "buy serial=" + payment.mSerialNumber + " itemId=" + payment.mItemId
                + " item=" + payment.mItemName + " price=" + payment.mItemPrice + " count=" + payment.mItemCount
                + " roleId=" + payment.mPlayerId + " serverId=" + payment.mServerId + " code=" + result.mErrCode);
        obsv.onPayFinish(result);
    }

    @Override
    public void exit(IGPExitObsv obsv) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = 1;
        Log.i(TAG, "exit code=" + result.mResultCode);
        obsv.onExitFinish(result);
    }

    /**
     * Nothing is sent anywhere: the info is only logged and an empty result is answered at once,
     * and createPlayerInfo below does the same.
     */
    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        Log.i(TAG, "uploadPlayerInfo " + describe(info));
        obsv.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    @Override
    public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        Log.i(TAG, "createPlayerInfo " + describe(info));
        obsv.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    private static String describe(GPSDKPlayerInfo info) {
        return "roleId=" + info.mPlayerId + " name=" + info.mPlayerNickName + " serverId=" + info.mServerId
                + " serverName=" + info.mServerName + " level=" + info.mGameLevel;
    }
}

/*
 * Connects the native game engine to the AnySDK channel layer and to device services. The engine
 * calls these IPlatForm methods for login, role reports, orders, payment, account-deletion
 * requests, images and updates, and results go back through NxJNIManager.CallCProject as a
 * CVarList whose value order is the contract with the native side. A second group keeps map and AR
 * overlay data as ';'-separated records of ','-separated fields, redraws or refreshes them through
 * GL2JNILib, and reapplies a stored view state after each redraw. onAnySDKInit must run first,
 * because it stores the activity that toasts, UI-thread posts and role requests use.
 */
package com.sdk.handle;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.gl2jni.GL2JNILib;
import com.drasafen.CameraSupport;
import com.drasafen.FrameCallback;
import com.drasafen.GameSensorManager;
import com.drasafen.LbsObjectTypes;
import com.drasafen.MyLinelayout;
import com.drasafen.UtileMap;
import com.sdk.define.GameLoginType;
import com.sdk.define.HuaWeiMsgCodeDefine;
import com.sdk.define.LeYuanMsgCodeDefine;
import com.sdk.define.LogConfig;
import com.sdk.define.MetaDefine;
import com.sdk.define.PlatFromDefine;
import com.sdk.define.PlatformLoginResult;
import com.sdk.jni.AndroidToCProject;
import com.sdk.jni.NxJNIManager;
import com.sdk.modules.IPlatForm;
import com.sdk.utils.CVarList;
import com.sdk.utils.DeviceInfo;
import com.sdk.utils.IniReader;
import com.sdk.utils.SDCardScanner;
import com.sdk.utils.WebManager;
import com.sdk.utils.log.Logger;
import com.sdk.utils.log.LoggerFactory;
import com.snail.mobilesdk.collect.action.ActionLog;
import com.snail.mobilesdk.core.network.HttpUtil;
import com.snail.mobilesdk.pickicon.PhotoPicker;
import com.snail.mobilesdk.pickicon.PickPhotoListener;
import com.snail.mobilesdk.platform.MobileSDKUtil;
import com.snail.mobilesdk.upgrade.CheckUpgradeListener;
import com.snail.mobilesdk.upgrade.DownloadStatusListener;
import com.snail.mobilesdk.upgrade.UpgradeInfo;
import com.snail.mobilesdk.upgrade.UpgradeUtil;
import com.snail.role.SnailRoleManager;
import com.tortetro.anysdklib.base.AnySDK;
import com.tortetro.anysdklib.base.AnySDKListener;
import com.tortetro.anysdklib.callback.AnySDKCallback;
import com.tortetro.anysdklib.callback.CreateOrderCallback;
import com.tortetro.anysdklib.callback.InitCallback;
import com.tortetro.anysdklib.callback.LoginCallback;
import com.tortetro.anysdklib.callback.LogoutCallback;
import com.tortetro.anysdklib.callback.PayCallback;
import com.tortetro.anysdklib.params.AnySDKCallbackParam;
import com.tortetro.anysdklib.params.CreateOrderCallbackParam;
import com.tortetro.anysdklib.params.CreateOrderParam;
import com.tortetro.anysdklib.params.FailedOrCancelParam;
import com.tortetro.anysdklib.params.InitCallbackParam;
import com.tortetro.anysdklib.params.LoginSuccessParam;
import com.tortetro.anysdklib.params.LogoutSuccessParam;
import com.tortetro.anysdklib.params.PayParam;
import com.tortetro.anysdklib.params.PaySuccessParam;
import com.tortetro.anysdklib.params.RoleLevelUpParam;
import com.tortetro.anysdklib.params.SubmitLoginInfoParam;
import com.tortetro.anysdklib.util.AnySDKUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NxPlatForm implements IPlatForm {

    private static final Logger LOGGER = LoggerFactory.getLogger(NxPlatForm.class);

    /**
     * One eagerly created instance shared by all callers; getIntance returns it, and the instance
     * fields below keep map and account state between calls.
     */
    private static final NxPlatForm nxPlatForm = new NxPlatForm();
    public static final NxPlatForm getIntance() {
        return nxPlatForm;
    }

    /**
     * Default game id, replaced in onAnySDKInit by the SNAIL_GAME_ID meta-data value and then sent
     * with the account-deletion submit and query requests; if init never runs, those requests
     * carry "100".
     */
    private static String        strGameID = "100";    // 游戏ID
    private static boolean       mDebugMode;
    // anySDK所在的Activity
    private static Activity _gameActivity = null;
    /**
     * Results and events in this class reach the native side through this manager's CallCProject,
     * keyed by an AndroidToCProject constant.
     */
    private NxJNIManager _jni = NxJNIManager.getInstance();

    /**
     * Own-home coordinates, filled only when setHomeInfo receives a single type-0 record; both
     * staying at 0 is read by SetMyHomeViewState as no own home yet.
     */
    float homeLat;
    float homeLon;
    /**
     * Filled by getPlayerRoleInfo; a non-empty roleType is what makes gameOpenMapFreshVisuals
     * create the AR actor.
     */
    public String roleName = "";
    public String roleType = "";
    int isAdult = HuaWeiMsgCodeDefine.HUAWEI_ISADULT_FALSE;

    /**
     * Must run before the other entry points, since it stores the activity later used by toasts,
     * runOnUiThread calls and role-manager requests. The channel init and its account-logout
     * callback are set up only when platform login is enabled, but debug mode, game id, screen
     * brightness, channel listeners, language and the storage-permission request are handled in
     * every case.
     */
    @Override
    public void onAnySDKInit(Activity activity) {
        _gameActivity = activity;

        if (PlatFromDefine.getIsLoginByPlatForm()) {
            AnySDK.init(activity, new InitCallback() {
                // The channel can log the player out on its own; this sends GAME_RESUME and then
                // LOGOUT with one empty list, the same pair onLogoutPlatForm sends on success, so
                // the native side handles both logout sources alike.
                @Override
                public void onChannelAccountLogout(InitCallbackParam param) {
                    LOGGER.debug("登出成功回调");
                    CVarList param1 = new CVarList();
                    _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_GAME_RESUME, param1);// 执行
                    _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_LOGOUT, param1);// 执行

                }
            });
        }

        mDebugMode = AnySDKUtil.isDebugMode();
        // Overwrites the default "100" with the value read from the manifest meta-data.
        strGameID = AnySDKUtil.getMetaData("SNAIL_GAME_ID", String.class);

        // In debug mode the role-manager requests for account deletion and queries go to the
        // sandbox.
        if (mDebugMode) {
            SnailRoleManager.setSandBox(true);
        }

        DeviceInfo.setScreenBrightness(activity);

        ActionLog.initChannelSDK();
        // Only the two channel strings below get extra listeners; each registers handlers for
        // message codes that the channel raises outside the normal login and pay callbacks.
        String currChannelName = AnySDKUtil.getChannelName();
        if("android_huawei".equals(currChannelName)){
            AnySDKHuaweiRegisterListener();//华为接口
        }

        if("android_233".equals(currChannelName)){
            AnySDK233RegisterListener();//233乐园接口
        }
        // The SDK language is fixed here rather than taken from the device; GetSystemLanguage
        // reports the device language separately.
        MobileSDKUtil.setSelectedLanguage("zh_CN");
        requestPermissions();
    }

    @Override
    public void onEnterPlatFormUserCenter() {
        AnySDK.enterUserCenter();
    }

    /**
     * Hides the navigation bar before starting the channel login.
     */
    @Override
    public void onLoginPlatForm(int platform) {
        DeviceInfo.hideNavbar();
        doLogin(platform);
    }

    /**
     * Starts the channel login only when platform login is enabled; otherwise it only logs. Only
     * success reaches the native side: failure and cancel just log, so the engine receives no
     * LOGIN callback for them.
     */
    private void doLogin(int platform) {
        LOGGER.debug("登陆");

        if (PlatFromDefine.getIsLoginByPlatForm()) {
            LOGGER.debug("平台登录");

            //平台的登录
            AnySDK.login(new LoginCallback() {

                @Override
                public void onLoginSuccess(LoginSuccessParam loginSuccessParam) {
                    LOGGER.debug("登陆成功回调");
                    // Payload order is status, userId, token, loginString, login type, and the
                    // native LOGIN handler reads it in that order. Example: an empty loginString
                    // adds LOGIN_TYPE_ACCOUNT as the last value, a non-empty one adds
                    // LOGIN_TYPE_KEY.
                    CVarList param = new CVarList();
                    param.addInt(PlatformLoginResult.SNAIL_LOGIN_STATUS_SUCCESS.ordinal());
                    param.addString(loginSuccessParam.userId());
                    param.addString(loginSuccessParam.token());
                    param.addString(loginSuccessParam.loginString());

                    if(TextUtils.isEmpty(loginSuccessParam.loginString())){
                        param.addInt(GameLoginType.LOGIN_TYPE_ACCOUNT.ordinal());
                    }else {
                        param.addInt(GameLoginType.LOGIN_TYPE_KEY.ordinal());
                    }
                    _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_LOGIN, param);

                    // Set after the native callback so later log records carry the account id.
                    LogConfig.setAccount(loginSuccessParam.userId());
                }

                @Override
                public void onLoginFail(FailedOrCancelParam failedOrCancelParam) {

                    LOGGER.debug("登陆失败回调");
                }

                @Override
                public void onLoginCancel(FailedOrCancelParam failedOrCancelParam) {
                    LOGGER.debug("登陆取消回调");
                }
            });

            PlatFromDefine.getMeta(MetaDefine.SNAIL_CHANNEL_NAME);
        }
        else {
            LOGGER.debug("非平台登陆");
        }
    }

    /**
     * Reports the entered role to the channel. Levels are sent as strings through "" + int, so
     * level 12 becomes "12". When serverName is empty but serverId is not, the id stands in as the
     * name: id "s5" with name "" submits "s5" for both. Nothing is submitted when platform login
     * is off, but the debug lines are always written.
     */
    @Override
    public void onLogin(int roleLevel, String roleId, String strName, int vipLevel, String serverId, String serverName, String accountId, String extra) {
        LOGGER.debug("登陆采集");
        LOGGER.debug( "onLogin== roleLevel" + roleLevel);
        LOGGER.debug( "onLogin== roleId" + roleId);
        LOGGER.debug( "onLogin== roleName" + strName);
        LOGGER.debug( "onLogin== VipLevel" + vipLevel);
        LOGGER.debug( "onLogin== servrId" + serverId);
        LOGGER.debug( "onLogin== servrName" + serverName);
        LOGGER.debug( "onLogin== accountId" + accountId);
        LOGGER.debug( "onLogin== extra" + extra);
        if(serverName.isEmpty() && !serverId.isEmpty())
        {
            serverName = serverId;
        }
        if (PlatFromDefine.getIsLoginByPlatForm()) {
            SubmitLoginInfoParam param = new SubmitLoginInfoParam();
            param.accountId(accountId).roleLevel(""+ roleLevel).roleName(strName).roleId(roleId).vipLevel(""+ vipLevel).serverId(serverId).serverName(serverName).extra(extra);
            AnySDK.submitLoginInfo(param);
        }
    }

    /**
     * Role creation is reported through roleLevelUp with no level set, so the channel receives it
     * as a level event without roleLevel; the same serverName fallback as in onLogin applies.
     */
    @Override
    public void onCreateRole(String roleId, String roleName, String serverId, String serverName) {
        LOGGER.debug("创建角色");
        LOGGER.debug( "onCreateRole== roleId" + roleId);
        LOGGER.debug( "onCreateRole== roleName" + roleName);
        LOGGER.debug( "onCreateRole== servrId" + serverId);
        LOGGER.debug( "onCreateRole== servrName" + serverName);
        if(serverName.isEmpty() && !serverId.isEmpty())
        {
            serverName = serverId;
        }
        if (PlatFromDefine.getIsLoginByPlatForm()) {
            RoleLevelUpParam param = new RoleLevelUpParam();
            param.roleName(roleName).roleId(roleId).serverId(serverId).serverName(serverName);
            AnySDK.roleLevelUp(param);
        }
    }

    /**
     * Sends the new level as a string, e.g. 30 becomes "30", with the same
     * serverName-from-serverId fallback as onLogin.
     */
    @Override
    public void onLevelUp(int lv, String roleName, String roleId, String serverId, String serverName) {
        LOGGER.debug("角色升级");
        LOGGER.debug( "onLevelUp== roleLevel" + lv);
        LOGGER.debug( "onLevelUp== roleName" + roleName);
        LOGGER.debug( "onLevelUp== roleID" + roleId);
        LOGGER.debug( "onLevelUp== serverID" + serverId);
        LOGGER.debug( "onLevelUp== serverName" + serverName);
        if(serverName.isEmpty() && !serverId.isEmpty())
        {
            serverName = serverId;
        }
        if (PlatFromDefine.getIsLoginByPlatForm()) {
            RoleLevelUpParam param = new RoleLevelUpParam();
            param.roleLevel(""+ lv).roleName(roleName).roleId(roleId).serverId(serverId).serverName(serverName);
            AnySDK.roleLevelUp(param);
        }
    }

    @Override
    public void onSwitchAccount() {
        LOGGER.debug("切换账户");
        if (PlatFromDefine.getIsLoginByPlatForm()) {
            AnySDK.switchAccount();
        }
    }

    /**
     * A logout failure only logs; the native side hears of a logout only on success, and then
     * receives GAME_RESUME before LOGOUT.
     */
    @Override
    public void onLogoutPlatForm() {
        LOGGER.debug("平台登出");
        //平台的登出
        if (PlatFromDefine.getIsLoginByPlatForm()) {
            AnySDK.logout(new LogoutCallback() {
                @Override
                public void onLogoutSuccess(LogoutSuccessParam pLogoutSuccessParam) {
                    LOGGER.debug("登出成功回调");
                    CVarList param = new CVarList();
                    _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_GAME_RESUME, param);// 执行
                    _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_LOGOUT, param);// 执行

                }

                @Override
                public void onLogoutFailed(FailedOrCancelParam pFailedOrCancelParam) {
                    LOGGER.debug("登出失败回调");
                }
            });
        }
    }

    /**
     * The strGameID parameter hides the static field of the same name and is only logged. A null,
     * "0" or empty server id is replaced by PlatFromDefine's temporary server id before the order
     * is built. The product id travels under the "strProductId" key and the name under
     * "PRODUCT_NAME". On failure only a toast is shown, so the engine receives no order callback.
     */
    @Override
    public void onCreateOrderWithPlatForm(String strGameID, String strServerID, String strAccount, String strProductId, String strProductName, String strPrice) {
        LOGGER.debug("创建订单");
        LOGGER.debug("onCreateOrderWithPlatForm == strGameID=" + strGameID);
        LOGGER.debug("onCreateOrderWithPlatForm == strProductName=" + strProductName);
        LOGGER.debug("onCreateOrderWithPlatForm == strProductId=" + strProductId);
        LOGGER.debug("onCreateOrderWithPlatForm == strServerID=" + strServerID);
        LOGGER.debug("onCreateOrderWithPlatForm == strAccount=" + strAccount);
        LOGGER.debug("onCreateOrderWithPlatForm == strPrice=" + strPrice);
        if( null == strServerID || "0".equals(strServerID) || "".equals(strServerID)){
            LOGGER.debug("ServerId="+ strServerID);
            strServerID = PlatFromDefine.getStrTempServerID();
        }
        CreateOrderParam param = new CreateOrderParam();
        // 配置参数
        param.accountId(strAccount).serverId(strServerID).param("strProductId", strProductId).price(strPrice).param("PRODUCT_NAME", strProductName);
        AnySDK.createOrder(param, new CreateOrderCallback() {
            // The payload starts with the order number and a per-channel integer chosen by the
            // chain below, with 0 for any channel not listed; what follows depends on the channel.
            @Override
            public void onCreateOrder(CreateOrderCallbackParam param) {
                LOGGER.debug("创建订单成功 extraInfo" + param.extra());
                CVarList param1 = new CVarList();
                param1.addString(param.orderNumber());//添加订单参数
                String channelName = AnySDKUtil.getChannelName();
                if("android_vivo".equals(channelName)){
                    param1.addInt(1);
                }else if("android_xmwan".equals(channelName)){
                    param1.addInt(2);
                }else if("android_meizu".equals(channelName)){
                    param1.addInt(3);
                }else if("android_uc".equals(channelName)){
                    param1.addInt(4);
                }else if("android_wdj".equals(channelName)){
                    param1.addInt(4);
                }else if("android_douyu".equals(channelName)){
                    param1.addInt(6);
                }else if("android_bzhan".equals(channelName)){
                    param1.addInt(7);
                }else if("android_tt".equals(channelName)){
                    param1.addInt(8);
                }else if("android_dangle".equals(channelName)) {
                    param1.addInt(9);
                }else{
                    param1.addInt(0);
                }
                // For android_yyb the extra string must split on ',' into exactly seven parts,
                // which are sent in order to the separate TRACE_ORDER_TENNCENT_BALANCE callback;
                // any other count sends nothing at all. Every other channel appends extra unsplit
                // and uses TRACE_ORDER.
                if("android_yyb".equals(channelName)){
                    String[] infoArr = param.extra().split(",");
                    if(infoArr.length == 7){
                        param1.addString(infoArr[0]);
                        param1.addString(infoArr[1]);
                        param1.addString(infoArr[2]);
                        param1.addString(infoArr[3]);
                        param1.addString(infoArr[4]);
                        param1.addString(infoArr[5]);
                        param1.addString(infoArr[6]);
                        _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_TRACE_ORDER_TENNCENT_BALANCE, param1);//添加订单参数
                    }
                }else{
                    param1.addString(param.extra());
                    _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_TRACE_ORDER, param1);//添加订单参数
                }
            }

            @Override
            public void onCreateOrderFailed(FailedOrCancelParam param) {
                LOGGER.debug("onCreateOrderFailed " + param.msg());
                // Uses the activity stored by onAnySDKInit.
                Toast.makeText(_gameActivity, "支付失败:" + param.msg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreateOrderAbroad(String orderNumber, String productId, String productDesc, String price, String currency, String reserved1, String extendInfo) {

    }

    /**
     * Builds a PayParam from an order the native side already holds and reports the outcome as one
     * integer on PLATFORM_CALLBACK_PAY: 0 for success, 1 for failure, 2 for cancel. Unlike order
     * creation and login, this path is not gated on platform login. The token is logged only as
     * "******" or as empty.
     */
    @Override
    public void onPayOrder(String orderNum, String productID, int amount, int price, String productName,
                           String reserved1, String reserved2, String reserved3, String backURL, String token,
                           String extendInfo, String extendInfo2, String reserved4, String userId) {

        Log.d("appstore", "onPayOrder== orderNum" + orderNum);
        Log.d("appstore", "onPayOrder== userId" + userId);
        Log.d("appstore", "onPayOrder== productID" + productID);
        Log.d("appstore", "onPayOrder== price" + price);
        Log.d("appstore", "onPayOrder== productName" + productName);
        Log.d("appstore", "onPayOrder== token" + (TextUtils.isEmpty(token) ? "" : "******"));
        Log.d("appstore", "onPayOrder== backURL" + backURL);
        Log.d("appstore", "onPayOrder== extendInfo" + extendInfo);
        Log.d("appstore", "onPayOrder== extendInfo2" + extendInfo2);
        PayParam param = new PayParam();
        // 配置参数
        param.amount(amount).userId(userId).backURL(backURL).orderNumber(orderNum)
                .price(price).productName(productName);
        param.token(token);

        // desc always keeps the original productName, even on the android_meizu branch below,
        // which replaces productName with productID.
        param.desc(productName);

        // Each channel expects the order values in different slots. android_meizu needs
        // extendInfo2 with at least two ','-separated parts, signature first and product id
        // second, and takes extendInfo as createTime; fewer parts throw
        // ArrayIndexOutOfBoundsException. android_uc and android_dangle take the signature from
        // extendInfo, android_uc also extra from extendInfo2. All other channels take extra from
        // extendInfo and the product id from productID.
        String name = AnySDKUtil.getChannelName();
        switch (name) {
            case "android_meizu":
                String[] orderinfoArr = extendInfo2.split(",");
                param.signature(orderinfoArr[0]);
                param.productId(orderinfoArr[1]);
                param.productName(productID);
                param.param("createTime", extendInfo);
                break;
            case "android_uc":
                param.signature(extendInfo);
                param.extra(extendInfo2);
                break;
            case "android_dangle":
                param.signature(extendInfo);
                break;
            default:
                param.extra(extendInfo);
                param.productId(productID);
                break;
        }

        AnySDK.pay(param, new PayCallback() {
            @Override
            public void onPaySuccess(PaySuccessParam param) {
                LOGGER.debug("支付成功的回调");
                CVarList cVarList = new CVarList();
                cVarList.addInt(0);
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_PAY, cVarList);
            }

            @Override
            public void onPayFailed(FailedOrCancelParam failedOrCancelParam) {
                LOGGER.debug("支付失败的回调");
                CVarList cVarList = new CVarList();
                cVarList.addInt(1);
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_PAY, cVarList);
            }

            @Override
            public void onPayCancel(FailedOrCancelParam failedOrCancelParam) {
                LOGGER.debug("支付取消的回调");
                CVarList cVarList = new CVarList();
                cVarList.addInt(2);
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_PAY, cVarList);
            }
        });
    }



    /** 华为接口 C call Java */
    private void AnySDKHuaweiRegisterListener(){
        LOGGER.debug("AnySDKHuaweiRegisterListener start");

        // Delivery event: reads serialId, purchaseToken, productId and accountFlag from the
        // channel parameters and forwards them in that order. accountFlag is unboxed from an
        // Integer, so a missing value throws NullPointerException inside the callback.
        AnySDK.registerListener(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_DELIVER, new AnySDKListener() {
            @Override
            public void onCallback(AnySDKCallbackParam param) {
                String serialId = (String)param.param("serialId");
                String purchaseToken = (String)param.param("purchaseToken");
                String productId = (String)param.param("productId");
                int accountFlag = (Integer)param.param("accountFlag");

                LOGGER.debug("HUAWEI_MSG_CODE_DELIVER serialId="+serialId+",purchaseToken="+purchaseToken+",productId="+productId+",accountFlag="+accountFlag);

                CVarList cVarList = new CVarList();
                cVarList.addString(serialId);
                cVarList.addString(purchaseToken);
                cVarList.addString(productId);
                cVarList.addInt(accountFlag);

                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_HUAWEI_PRODUCT_DELIVER, cVarList);//执行收货
            }
        });

        // Consume outcomes share a leading status value: success sends [1, token], failure sends
        // [0, token, returnCode], each on its own callback id, so the native handler can tell them
        // apart both by id and by the first value.
        AnySDK.registerListener(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_CONSUME_POINT_SUCCESS, new AnySDKListener() {
            @Override
            public void onCallback(AnySDKCallbackParam param) {
                String purchaseToken = (String)param.param("purchaseToken");
                LOGGER.debug("HUAWEI_MSG_CODE_CONSUME_POINT_SUCCESS purchaseToken="+purchaseToken);

                CVarList cVarList = new CVarList();
                cVarList.addInt(1);    //1为成功
                cVarList.addString(purchaseToken);

                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_HUAWEI_CONSUME_POINT_SUCCESS, cVarList);//通知客户端领取点券成功
            }
        });

        AnySDK.registerListener(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_CONSUME_POINT_FAILED, new AnySDKListener() {
            @Override
            public void onCallback(AnySDKCallbackParam param) {
                String purchaseToken = (String)param.param("purchaseToken");
                int returnCode = (Integer)param.param("returnCode");

                LOGGER.debug("HUAWEI_MSG_CODE_CONSUME_POINT_FAILED purchaseToken="+purchaseToken+",returnCode="+returnCode);
                CVarList cVarList = new CVarList();
                cVarList.addInt(0);    //0为失败
                cVarList.addString(purchaseToken);
                cVarList.addInt(returnCode);

                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_HUAWEI_CONSUME_POINT_FAILED, cVarList);//通知客户端领取点券失败
            }
        });

        // The channel's parameters are not read; the native side always receives the fixed payload
        // ["", 0, 0].
        AnySDK.registerListener(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_ONLINE_TIME_CHECK, new AnySDKListener() {
            @Override
            public void onCallback(AnySDKCallbackParam param) {
                CVarList cVarList = new CVarList();
                cVarList.addString("");
                cVarList.addInt(0);
                cVarList.addInt(0);
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_HUAWEI_ONLINE_TIME_CHECK, cVarList);
            }
        });

        // Forwards this event with an empty list; no channel parameters are read.
        AnySDK.registerListener(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_CANT_CREATE_ORDER_BY_ADULT_FALSE, new AnySDKListener() {
            @Override
            public void onCallback(AnySDKCallbackParam param) {
                LOGGER.debug("HUAWEI_MSG_CODE_CANT_CREATE_ORDER_BY_ADULT_FALSE");
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_HUAWEI_CANT_CREATE_ORDER_BY_ADULT_FALSE, new CVarList());//未实名认证
            }
        });

        LOGGER.debug("AnySDKHuaweiRegisterListener end");
    }

    /** 233乐园接口 */
    private void AnySDK233RegisterListener(){
        // Ad-reward event, forwarded with an empty list, so the native side learns only that the
        // reward event fired.
        AnySDK.registerListener(LeYuanMsgCodeDefine.LEYUAN_MSG_AD_REWARD, new AnySDKListener() {
            @Override
            public void onCallback(AnySDKCallbackParam param) {
                CVarList cVarList = new CVarList();
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_SHOW_VIDEO_233_RESULT, cVarList);
            }
        });
    }

    /**
     * Asks the channel to play a video ad; the outcome arrives later through the listener from
     * AnySDK233RegisterListener, which onAnySDKInit registers only for the android_233 channel.
     */
    public void callShow233VideoAd()
    {
        AnySDK.call("onShowVideoAd");
    }

    /** 华为：通知后台进行发货并消耗道具领取点券的接口 */
    @Override
    public void onConsumeHuaWeiPoint(String token){
        LOGGER.debug("ConsumeHuaWeiPoint, purchaseToken:"+token);
        // An empty token returns without calling the channel; a null token throws
        // NullPointerException here.
        if(token.isEmpty()){
            return;
        }
        AnySDK.call("ConsumeHuaWeiPoint",token);
    }

    /**
     * Reads one value from platform_info.ini in the SD-card directory, using the channel name from
     * meta-data as the section and strKey as the key. An empty key, a missing file or an
     * IOException all yield the empty string.
     */
    private String readPayIni(String strKey)
    {
        LOGGER.debug("readPayIni ==" + strKey);

        String channel_name_str = PlatFromDefine.getMeta(MetaDefine.SNAIL_CHANNEL_NAME);
        String strValue = "";

        if(!strKey.isEmpty()){
            String strFilePath = SDCardScanner.getDiskDir() + "platform_info.ini";

            File file = new File(strFilePath);
            if(file.exists()){

                try {
                    IniReader ini = new IniReader(PlatFromDefine.getGameActivity(), strFilePath, false);
                    strValue = ini.getValue(channel_name_str, strKey);
                    LOGGER.debug("channel_name =" + channel_name_str + "|" + "extra=" + strValue);
                } catch (IOException e) {
                    LOGGER.error(e, "readPayIni->error");
                }
            }
        }

        LOGGER.debug("extra==" + strValue);
        return strValue;
    }

    /**
     * Besides answering, it starts the channel account switch when platform login is on and then
     * returns true; otherwise it returns false with no side effect.
     */
    @Override
    public boolean isCanSwitchAccount() {
        if (PlatFromDefine.getIsLoginByPlatForm()) {
            AnySDK.switchAccount();
            return true;
        }
        return false;
    }

    @Override
    public String GetGLConfig() {
        return LogConfig.GetGLConfig();
    }

    /**
     * Counts entries of /sys/devices/system/cpu whose whole name is cpu followed by one digit, so
     * cpu0 to cpu7 gives 8 while names such as cpufreq don't match. If the directory can't be
     * listed, listFiles returns null, the length access throws and the catch returns 1; a listing
     * with no matching names returns 0.
     */
    public int GetCpuCount() {
        int ret = 1;
        try {
            //Get CPU core number
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    //Check if filename is "cpu", followed by a single digit number
                    if(Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }

            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            ret = files.length;
            Log.d("appstore", "CPU Count: " + files.length);
        } catch(Exception e) {
            Log.d("appstore", "CPU Count: Failed.");
            e.printStackTrace();
            ret = 1;
        }
        return ret;
    }

    @Override
    public String GetSDConfigPath() {
        return LogConfig.GetConfigPath();
    }

    /**
     * Takes the first element of LogConfig.getCpuInfo(); a null or empty value becomes "offical".
     */
    @Override
    public String GetCpuTypeInfo() {
        String cpuType = LogConfig.getCpuInfo()[0];
        if (null == cpuType || cpuType.isEmpty()) {
            cpuType = "offical";
        }
        return cpuType;
    }

    /**
     * 0 stops the preview. 1 starts it only when the camera is available, after asking for the
     * camera permission, and then forwards every preview frame with its byte length, width and
     * height to GL2JNILib.refreshCamera. Any other value does nothing.
     */
    @Override
    public void onOpenCamera(int i_Camera) {
        if (i_Camera == 0) {
            CameraSupport.stopPreview();
        } else if (1 == i_Camera && CameraSupport.isCameraAvailable(PlatFromDefine.getGameActivity())) {
            MobileSDKUtil.requestPermissionNew(Manifest.permission.CAMERA);
            CameraSupport.startPreview();
            CameraSupport.setupCallback(new FrameCallback() {
                @Override
                public void onPreviewFrame(byte[] data, int dataWidth, int dataHeight) {
                    GL2JNILib.refreshCamera(data, data.length, dataWidth, dataHeight);

                }
            });
        }
    }

    public void onCallGameCHouse(int arg1, int arg2, double arg3, double arg4) {
        GL2JNILib.createStructureStage(arg1, arg2, arg3, arg4);
    }

    /**
     * Last home view state set by getHomeViewStateInfo; starts at 1. Only 0 is sent again after
     * home markers are redrawn, in refreshHomePointAnnotations and addHomePointAnnotation.
     */
    int m_nHomeState = 1;


    /**
     * Sends nHomeState to each home record in homeInfo, addressed by its first field; while
     * homeInfo is still HOME_INFO nothing is sent. A record with fewer than 12 fields stops the
     * whole loop, so later records keep their old state, and fields 2 and 3 are still parsed, so a
     * non-numeric coordinate throws NumberFormatException.
     */
    private void SetHomeViewState(int nHomeState) {
        if (homeInfo.equals(HOME_INFO)) {
            return;
        }

        String[] infoArr = homeInfo.split(";");

        for (String strhomeInfo : infoArr) {
            //id,type,lon,lat,state,homelevel,clickNum,id1|openstate(0-no,1-yes)|openinfo(0-not open,1-open),id2|openstate|openinfo,id3|openstate|openinfo
            String[] tempstrHomeInfo = strhomeInfo.split(",");
            if (12 > tempstrHomeInfo.length) { // 数组长度不对
                return;
            }

            String strID = tempstrHomeInfo[0]; //家园标识
            float fLon = Float.valueOf(tempstrHomeInfo[2]);
            float fLat = Float.valueOf(tempstrHomeInfo[3]);

            FreshTheLbsTypeMapVisuals(strID, LbsObjectTypes.LBS_OBJECT_TYPE_HOME.ordinal(), nHomeState);
        }
    }


    /**
     * nNum 0 resets both home strings to their initial constants without clearing the map.
     * Otherwise home markers are cleared first. A single record of type 0 is the player's own
     * home: its coordinates go to homeLat and homeLon, the record to homeClickInfo, and one marker
     * is drawn. Any other count or type stores the whole ';' list in homeInfo and redraws it. A
     * negative nNum or an empty string only clears the markers and resets b_LongPresseAgainFlag.
     */
    @Override
    public void setHomeInfo(int nNum, int nHomeType, String strHomeInfo) {//家园信息
        if (nNum == 0) {
            //将默认设置为1，1，1，1，1
            homeInfo = HOME_INFO;
            homeClickInfo = HOME_INFO_CLICK;
        } else {
            GL2JNILib.ClearTheLbsTypeMapVisuals(LbsObjectTypes.LBS_OBJECT_TYPE_HOME.ordinal());
            if (nNum > 0 && !strHomeInfo.isEmpty()) {
                this.nHomeType = nHomeType;
                if (nNum == 1 && nHomeType == 0) {
                    //id,type,lon,lat,state,homelevel,clickNum,id1|openstate(0-no,1-yes)|openinfo(0-not open,1-open),id2|openstate|openinfo,id3|openstate|openinfo
                    String[] tempstrHomeInfo = strHomeInfo.split(",");
                    // A short record returns before anything is stored, so homeClickInfo and the
                    // coordinates keep their previous values while the map stays cleared.
                    if (12 > tempstrHomeInfo.length) { // 数组长度不对
                        return;
                    }

                    String strLon = tempstrHomeInfo[2]; //经度
                    String strLat = tempstrHomeInfo[3]; //纬度
                    homeClickInfo = strHomeInfo;
                    this.homeLat = Float.valueOf(strLat);
                    this.homeLon = Float.valueOf(strLon);
                    b_LongPresseAgainFlag = true;
                    addHomePointAnnotation(strLon, strLat, this.nHomeType);
                } else {

                    homeInfo = strHomeInfo;
                    refreshHomePointAnnotations();
                }
            } else {
                b_LongPresseAgainFlag = false;
            }
        }
    }

    /**
     * Redraws every home in homeInfo. Each record needs at least 12 fields; the first short record
     * ends the method and also skips the state reapplication at the end.
     */
    void refreshHomePointAnnotations() { //刷新其它家园
        if (homeInfo.equals(HOME_INFO)) {
            return;
        }
        String[] infoArr = homeInfo.split(";");
        for (String strhomeInfo : infoArr) {
            //id,type,lon,lat,state,homelevel,clickNum,id1|openstate(0-no,1-yes)|openinfo(0-not open,1-open),id2|openstate|openinfo,id3|openstate|openinfo
            String[] tempstrHomeInfo = strhomeInfo.split(",");
            if (12 > tempstrHomeInfo.length) { // 数组长度不对
                return;
            }

            String strID = tempstrHomeInfo[0]; //家园标识
            String strType = tempstrHomeInfo[1]; //家园类型
            String strLon = tempstrHomeInfo[2];
            float fLon = Float.valueOf(strLon); //经度
            String strLat = tempstrHomeInfo[3];
            float fLat = Float.valueOf(strLat); //纬度
            String strState = tempstrHomeInfo[4];
            String Homelevel = tempstrHomeInfo[5];
            String clickNum = tempstrHomeInfo[6];
            String id1 = tempstrHomeInfo[7];
            String openinfo1 = tempstrHomeInfo[8];
            String id2 = tempstrHomeInfo[9];
            // Fields 0 to 9 are kept in place and the last two swap, so a record ending in a,b,c
            // at indexes 9, 10 and 11 is rebuilt ending in a,c,b; any fields past index 11 are
            // dropped.
            String openinfo2 = tempstrHomeInfo[10];
            // 重新拼接的信息中最后两项顺序互换
            String strInfo = strID + "," + strType + "," + strLon + "," + strLat + "," + strState + "," + Homelevel
                    + "," + clickNum + "," + id1 + "," + openinfo1 + "," + id2 + "," + tempstrHomeInfo[11] + "," + openinfo2;

            int nType = Integer.valueOf(strType);
            int nHomelevel = Integer.valueOf(Homelevel);
            String markImageName = "home_00";
            // Any level above 1 uses 2, otherwise the home type; one is added and appended to
            // "home_00". Example: type 0 at level 1 gives "home_001", type 1 at level 1 gives
            // "home_002", and any type at level 3 gives "home_003".
            int nMarkLevel = nHomelevel > 1 ? 2 : nType;
            markImageName += nMarkLevel + 1;
            Draw3DViewAnimation(fLat, fLon, markImageName, strInfo, "", "", "", "", LbsObjectTypes.LBS_OBJECT_TYPE_HOME);
        }

        // Redrawn markers come back in their default state, so a stored state of 0 is sent again
        // to the listed homes and to the own home.
        if (m_nHomeState == 0) {
            SetHomeViewState(m_nHomeState);
            SetMyHomeViewState(m_nHomeState);
        }

    }

    /**
     * Draws the own-home marker. Coordinates within 0.00001 of 0,0 count as unset and draw
     * nothing; that check uses the passed strings, while the marker position is read from fields 2
     * and 3 of homeClickInfo. Only home type 0 is drawn, always with "home_001", and a stored
     * state of 0 is then reapplied through getHomeViewStateInfo.
     */
    void addHomePointAnnotation(String tempSLon, String tempSLat, int nHomeType) {
        //添加家园标记
        if (Math.abs(Double.valueOf(tempSLat) - 0) < 0.00001 && Math.abs(Double.valueOf(tempSLon) - 0) < 0.00001) {
            return;
        }

        if (homeClickInfo.equals(HOME_INFO_CLICK)) {
            return;
        }
        if (nHomeType == 0) {
            //id,type,lon,lat,state,homelevel,clickNum,id1|openstate(0-no,1-yes)|openinfo(0-not open,1-open),id2|openstate|openinfo,id3|openstate|openinfo
            String[] tempstrHomeInfo = homeClickInfo.split(",");
            if (12 > tempstrHomeInfo.length) { // 数组长度不对
                return;
            }

            String strLon = tempstrHomeInfo[2];     //经度
            String strLat = tempstrHomeInfo[3];     //纬度

            String markImageName = "home_001";

            Draw3DViewAnimation(Double.valueOf(strLat), Double.valueOf(strLon), markImageName, homeClickInfo, "", "", "", "", LbsObjectTypes.LBS_OBJECT_TYPE_HOME);

        }
        if (m_nHomeState == 0) {
            getHomeViewStateInfo(0);
        }
    }

    /**
     * Cap on how many supply records getLbsServerSupplyInfo keeps, set by SetSupplyViewInfo; at 0
     * one record is still kept.
     */
    int supplyCount = 0;
    int supplyDis = 0;

    /**
     * Stores the state first so later redraws can reapply it, then pushes it to every listed home
     * and to the own home.
     */
    @Override
    public void getHomeViewStateInfo(int n_HomeState) {
        m_nHomeState = n_HomeState;
        SetHomeViewState(m_nHomeState);
        SetMyHomeViewState(m_nHomeState);
    }

    @Override
    public void getPlayerRoleInfo(String roleName, String roleType) {
        this.roleName = roleName;
        this.roleType = roleType;
    }

    /**
     * Clears all NPC visuals, creates the AR actor at the origin when actor info is non-empty,
     * then redraws the stored NPC list. It reads randomNPCInfo, so callers must store the new list
     * before calling.
     */
    private void addCommonAnnotations(String strActorInfo) {
        GL2JNILib.ClearTheLbsTypeMapVisuals(LbsObjectTypes.LBS_OBJECT_TYPE_NPC.ordinal());
        if (null != strActorInfo && !strActorInfo.isEmpty()) {
            GL2JNILib.CreateARRole(0, 0, 0, "ar_Actor");
        }
        getRandomAnnotations();
    }

    /**
     * Skips any object within 0.00001 of 0,0 and any object without an image name. For home
     * objects strInfo needs at least ten ',' fields, and fields 2, 3, 6, 8 and 9 must parse as
     * numbers; otherwise ArrayIndexOutOfBoundsException or NumberFormatException reaches the
     * caller.
     */
    void Draw3DViewAnimation(double fLat, double fLon, String strJpgName, String strInfo, String leftImageName, String discript, String strMax, String strCount, LbsObjectTypes typeObject) {


        if (Math.abs(fLat - 0) < 0.00001 && Math.abs(fLon - 0) < 0.00001) {
            return;
        }

        if (strJpgName.isEmpty()) {
            return;
        }

        // 家园标记：只校验信息中的数值字段
        if (typeObject == LbsObjectTypes.LBS_OBJECT_TYPE_HOME) {
            //id,type,lon,lat,state,homelevel,clickNum,id1|openstate(0-no,1-yes)|openinfo(0-not open,1-open),id2|openstate|openinfo,id3|openstate|openinfo
            String[] tempstrHomeInfo = strInfo.split(",");
            String strID = tempstrHomeInfo[0]; //家园标识
            String strType = tempstrHomeInfo[1]; //家园类型
            String strLon = tempstrHomeInfo[2]; //经度
            String strLat = tempstrHomeInfo[3]; //纬度
            String strState = tempstrHomeInfo[4];
            String Homelevel = tempstrHomeInfo[5];
            String clickNum = tempstrHomeInfo[6];
            String id1 = tempstrHomeInfo[7];
            String openinfo1 = tempstrHomeInfo[8];
            String id2 = tempstrHomeInfo[9];

            double dHomeLon = Double.valueOf(strLon);
            double dHomeLat = Double.valueOf(strLat);
            int nClickNum = Integer.valueOf(clickNum);
            int nOpeninfo1 = Integer.valueOf(openinfo1);
            int nId2 = Integer.valueOf(id2);
        }
    }

    /**
     * These start at the constants declared near the end of the class, and each reader compares
     * against the same constant with equals to mean nothing received yet.
     */
    String randomNPCInfo = RANDOM_NPC_INFO;
    String homeInfo = HOME_INFO; //家园信息
    String homeClickInfo = HOME_INFO_CLICK;
    /**
     * Supply records kept after the cap in getLbsServerSupplyInfo; SetSupplyViewState walks this
     * list.
     */
    ArrayList<String> setLbsSupplyInfoList = new ArrayList<String>();// 补给

    /**
     * Type of the last non-empty home message; -1 until setHomeInfo stores one, and only 0 lets
     * the own-home marker draw or refresh.
     */
    int nHomeType = -1;

    /**
     * A non-positive count or an empty string keeps the previous NPC list and only calls
     * reqSupplyList. Otherwise the count goes to UtileMap.m_Count, the list is stored, and all NPC
     * markers are rebuilt.
     */
    @Override
    public void setRandomNPCInfo(int nNum, String actorInfo) {

        if (nNum <= 0 || actorInfo.isEmpty()) {
            reqSupplyList();
            return;
        }

        UtileMap.m_Count = nNum;
        this.randomNPCInfo = actorInfo;
        addCommonAnnotations(actorInfo);
    }

    /**
     * Each ';' record needs nine ',' fields: id, lon, lat, numeric type, NPC type, HP, task and
     * two more values passed as max and count. The id doubles as the marker image name and the
     * task as the info string. m_Count is reset to the record count, so "a,...;b,..." gives 2; a
     * list that splits into no records leaves m_Count at its earlier value.
     */
    void getRandomAnnotations() {

        if (randomNPCInfo.equals(RANDOM_NPC_INFO)) {
            return;
        }
        String[] strActorInfoList = randomNPCInfo.split(";");// strActorInfo

        if (0 != strActorInfoList.length) {
            UtileMap.m_Count = strActorInfoList.length;
        }
        for (int nCount = 0; nCount < UtileMap.m_Count; nCount++) { // UtileMap.m_Count

            String[] strActorInfo = strActorInfoList[nCount].split(",");

            String strId = strActorInfo[0];
            float fLon = Float.valueOf(strActorInfo[1]);
            float fLat = Float.valueOf(strActorInfo[2]);
            int type = Integer.valueOf(strActorInfo[3]);
            String npcType = strActorInfo[4];
            String npcHp = strActorInfo[5];
            String npcTask = strActorInfo[6];
            Draw3DViewAnimation(fLat, fLon, strId, npcTask, npcType, npcHp, strActorInfo[7], strActorInfo[8], LbsObjectTypes.LBS_OBJECT_TYPE_NPC);

        }
        reqSupplyList();
    }

    /**
     * The click range also becomes the refresh radius; all three are static in UtileMap and shared
     * by every map user.
     */
    @Override
    public void setVisualRange(int n_SearchRange, int n_ClickRange) {
        UtileMap.n_SearchRadius = n_SearchRange;
        UtileMap.n_ClickRadius = n_ClickRange;
        UtileMap.n_RefreshRadius = n_ClickRange;
    }

    /**
     * Clears task NPC visuals before handing the task to viewTaskDragonInfo.
     */
    @Override
    public void getTaskInfo(int taskType, int taskLevel, String strTaskInfo) {
        GL2JNILib.ClearTheLbsTypeMapVisuals(LbsObjectTypes.LBS_OBJECT_TYPE_TASK_NPC.ordinal());
        viewTaskDragonInfo(taskType, taskLevel, strTaskInfo);
    }

    @Override
    public void viewTaskDragonInfo(int taskType, int taskLevel, String taskInfo) {

    }

    /**
     * Filled by setSupplyInfo: key is a record's existence field, value its supply image name.
     */
    HashMap hashMap = new HashMap();

    /**
     * Clears the map first, so a null or empty string leaves it empty. Each ';' record maps its
     * third field to "supply_site_00" plus its first field, and two records with the same third
     * field keep only the later image name. Example: "2,x,1,y" stores 1 mapped to
     * "supply_site_002".
     */
    @Override
    public void setSupplyInfo(int nNum, String strSupply) {

        // 设置补给的显示状态
        hashMap.clear();
        if (strSupply == null || "".equals(strSupply)) {
            return;
        }
        String[] parts = strSupply.split(";");

        for (String str : parts) {
            // Each record needs at least four comma fields.
            String[] temp = str.split(",");

            String id = temp[0];//类型
            String exist = temp[2];//存在状态
            String extra = temp[3];

            hashMap.put(exist, "supply_site_00" + id);

        }

    }

    /**
     * Always clears supply-site visuals first, so a 0 count or empty string leaves the map with no
     * supply sites. The raw string is stored for getLbsSupplyInfo before any record is checked.
     * Each kept record needs six fields: lon, lat, title, numeric type, id, time; a short record
     * returns early, before the native side is told which ids are shown.
     */
    @Override
    public void getLbsServerSupplyInfo(int nNum, String strSupply) {

        GL2JNILib.ClearTheLbsTypeMapVisuals(LbsObjectTypes.LBS_OBJECT_TYPE_SUPPLY_SITE.ordinal());
        if (nNum == 0) {
            return;
        }

        if (null == strSupply || strSupply.isEmpty()) {
            return;
        }

        String[] infoArr = strSupply.split(";");
        if (0 == infoArr.length) {
            return;
        }

        setLbsSupplyInfo(strSupply);
        setLbsSupplyInfoList.clear();

        // The cap is checked after each record is added, so at least record 0 is kept even when
        // supplyCount is 0. Example: supplyCount 3 and nNum 5 keep records 0, 1 and 2. nNum
        // must not exceed the number of ';' records, because infoArr[b] is indexed directly.
        for (int b = 0; b < nNum; b++) {
            if (infoArr[b].split(",").length < 6) {
                return;
            }

            if (setLbsSupplyInfoList.size() == 0) {
                setLbsSupplyInfoList.add(infoArr[0]);
            } else {
                setLbsSupplyInfoList.add(infoArr[b]);
            }
            if (setLbsSupplyInfoList.size() >= supplyCount) {
                break;
            }
        }

        // strAll joins the kept ids with '|', e.g. ids 7 and 9 give "7|9", and becomes the whole
        // SHOW_SUPPLY_INFO payload.
        String strAll = "";
        for (int i = 0; i < setLbsSupplyInfoList.size(); i++) {

            String[] strTemp = setLbsSupplyInfoList.get(i).split(",");
            if (strTemp.length < 6) {
                return;
            }
            String fLon = strTemp[0];
            String fLat = strTemp[1];
            String strTitle = strTemp[2];
            String supplyType = strTemp[3];
            String supplyId = strTemp[4];
            String supplyTime = strTemp[5];

            double dLon = Double.valueOf(fLon);
            double dLat = Double.valueOf(fLat);
            int nType = Integer.valueOf(supplyType);
            // The image name is "supply_site_00" plus the parsed type, e.g. type 3 gives
            // "supply_site_003".
            String markImageName = "supply_site_00" + nType;

            if ("".equals(strAll)) {
                strAll = supplyId;
            } else {
                strAll += "|" + supplyId;
            }
            Draw3DViewAnimation(dLat, dLon, markImageName, strTitle, supplyId, supplyTime, "", "", LbsObjectTypes.LBS_OBJECT_TYPE_SUPPLY_SITE);
        }
        CVarList param = new CVarList();
        param.addString(strAll);
        _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_SHOW_SUPPLY_INFO, param);

        // Freshly drawn sites appear in their default state, so a stored state of 0 is sent again.
        if (m_nSupplyState == 0) {
            SetSupplyViewState(m_nSupplyState);
        }

    }


    /**
     * Stores the state even when the list is empty, so the next getLbsServerSupplyInfo can reapply
     * it. Field 4 of each kept record is the supply id that addresses the visual; the first record
     * with fewer than six fields stops the loop.
     */
    @Override
    public void SetSupplyViewState(int n_supplyState) {

        m_nSupplyState = n_supplyState;
        if (setLbsSupplyInfoList.isEmpty()) {
            return;
        }

        for (int i = 0; i < setLbsSupplyInfoList.size(); i++) {
            String[] strTemp = setLbsSupplyInfoList.get(i).split(",");
            if (strTemp.length < 6) {
                return;
            }
            String strExist = strTemp[4];
            FreshTheLbsTypeMapVisuals(strExist, LbsObjectTypes.LBS_OBJECT_TYPE_SUPPLY_SITE.ordinal(), n_supplyState);
        }
    }

    /**
     * Starts at 1; only 0 is reapplied after supply sites are redrawn.
     */
    int m_nSupplyState = 1;

    public String getLbsSupplyInfo() {
        return lbsSupplyInfo;
    }

    /**
     * Last raw supply string passed to getLbsServerSupplyInfo with a non-zero count and non-empty
     * text.
     */
    String lbsSupplyInfo = "";

    public void setLbsSupplyInfo(String lbsSupplyInfo) {
        this.lbsSupplyInfo = lbsSupplyInfo;
    }

    /**
     * Addresses the own home by the id in homeClickInfo. It does nothing when homeLat and homeLon
     * are both near 0, when homeClickInfo still equals HOME_INFO_CLICK, when the last home type
     * wasn't 0, or when the record has fewer than 12 fields.
     */
    private void SetMyHomeViewState(int nHomeState) {

        if (Math.abs(homeLat - 0) < 0.00001 && Math.abs(homeLon - 0) < 0.00001) {
            return;
        }

        if (homeClickInfo.equals(HOME_INFO_CLICK)) {
            return;
        }

        if (nHomeType == 0) {

            String[] tempstrHomeInfo = homeClickInfo.split(",");
            if (12 > tempstrHomeInfo.length) { // 数组长度不对
                return;
            }

            String strID = tempstrHomeInfo[0]; //家园标识

            FreshTheLbsTypeMapVisuals(strID, LbsObjectTypes.LBS_OBJECT_TYPE_HOME.ordinal(), nHomeState);
//此处只是改变该家园的状态
        }
    }

    /*刷新事件*/
    private void FreshTheLbsTypeMapVisuals(String strid, int type, int nstate) {
        // The id comes first here but last in ReFreshTheLbsTypeMapVisuals, so the arguments are
        // reordered on the way through.
        GL2JNILib.ReFreshTheLbsTypeMapVisuals(type, nstate, strid);
    }


    /**
     * Only 1 enables the sensors; 0 and every other value disable them.
     */
    @Override
    public void SetGyroState(int nGyro) {
        boolean bGyro = false;

        if (nGyro == 1) {
            bGyro = true;
        }

        GameSensorManager.getInstance().setUseSensors(bGyro);
    }

    /**
     * The count caps records kept by the next getLbsServerSupplyInfo; sites already drawn are not
     * trimmed.
     */
    @Override
    public void SetSupplyViewInfo(int n_supplyCount, int n_supplyDis) {
        this.supplyCount = n_supplyCount;
        this.supplyDis = n_supplyDis;
    }

    public String GetOBBPath() {
        return "";
    }

    @Override
    public void OnSetAccountActiveId(int nActiveId, String strEmail, String strIDCard) {

    }

    /**
     * 0 starts orientation tracking and any other value stops it, the opposite sense to
     * SetGyroState, where 1 enables.
     */
    @Override
    public void setOrientaion(int val) {
        if (val == 0) {
            GameSensorManager.getInstance().startOrientaion();
        } else {
            GameSensorManager.getInstance().stopOrientaion();
        }
    }

    /**
     * Set by gameOpenMapFreshVisuals; while it is 0, onPlayIsShow does nothing.
     */
    public static int nARFlag = 0;

    public static int textViewState = 0;
    /**
     * Static, so shared across instances: true after an own-home record is accepted, false after a
     * non-zero call with a negative count or empty string; a count of 0 leaves it unchanged.
     */
    static boolean b_LongPresseAgainFlag = false;

    /**
     * Prepares the map view in a fixed order: permission request, a touch-move event with 0,
     * orientation start, clearing NPC and home visuals, the AR actor when a role type is known,
     * then VIEW_INIT_FINISHED. Only after that does it read the current location and ask the
     * native side to spawn NPCs around it and to look up nearby players, so those replies arrive
     * on a cleared map.
     */
    @Override
    public void gameOpenMapFreshVisuals(int flag) {
        nARFlag = flag;
        MyLinelayout linearlayout = PlatFromDefine.getGameActivity().getLinearLayout();
        linearlayout.RequestPermissions();

        CVarList param = new CVarList();
        param.addInt(0);
        _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_MAP_TOUCH_MOVE, param);

        GameSensorManager.getInstance().startOrientaion();

        GL2JNILib.ClearTheLbsTypeMapVisuals(LbsObjectTypes.LBS_OBJECT_TYPE_NPC.ordinal());
        GL2JNILib.ClearTheLbsTypeMapVisuals(LbsObjectTypes.LBS_OBJECT_TYPE_HOME.ordinal());
       if(!roleType.isEmpty()) {
           GL2JNILib.CreateARRole(0.0f,0.0f,0.0f,"ar_Actor");
        }

        CVarList param1 = new CVarList();
        _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_GAODE_VIEW_INIT_FINISHED, param1);//高德地图初始化完成

        double currLon = linearlayout.getLongitude();
        double currLat = linearlayout.getlatitude();
        // Coordinates are narrowed to float for the native lists, keeping about seven significant
        // digits, e.g. 121.4737015 becomes about 121.4737.
        float newLon = (float)currLon;
        float newLat = (float)currLat;
        Log.d("gameOpenMap", "gameOpenMapFreshVisuals" + "=lon==" + newLon + "==lat==" + newLat);

        CVarList param2 = new CVarList();
        // Payload is 1, longitude, latitude; the nearby-player query below sends longitude,
        // latitude and an empty string.
        param2.addInt(1);
        param2.addFloat(newLon);
        param2.addFloat(newLat);
        _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_RAND_CREATE_NPC, param2);//周围增加NPC

        CVarList param3 = new CVarList();
        param3.addFloat(newLon);
        param3.addFloat(newLat);
        param3.addString("");
        _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_GET_NEAR_PLAYER_INFO, param3);//查询周围玩家
    }

    /**
     * Only stores the list; onPlayIsShow reads it later.
     */
    @Override
    public void ShowNearPlayerInfo(String playInfo) {
        playerInfo = playInfo;
    }

    @Override
    public void updateMapMonster() {

    }

    @Override
    public void performPlatformFuncGetSupplyOpenState(String rvdata, int nRalationStage) {
        reqSupplyList();
    }

    private void reqSupplyList() {

    }

    /**
     * The camera index is applied first; both power strings must then parse as floats, and null or
     * non-numeric text throws before the matching filter is set.
     */
    @Override
    public void setHardWare(int nCamera, String strGyroPower, String strOrnPower) {

        CameraSupport.setCamera(nCamera);

        GameSensorManager.getInstance().setFilterGyro(Float.valueOf(strGyroPower));
        GameSensorManager.getInstance().setFilterHorizontaOrienation(Float.valueOf(strOrnPower));
    }

    @Override
    public void wchatShare(String strWords, int nshareType) {
    }


    @Override
    public void onInviteByFB(String strLinkWord, String strWords) {
    }

    @Override
    public void onShareByFB(String strName, String strDown, String strLink, String strImg) {
    }

    @Override
    public void onPraiseByFB(String faceLink) {
    }

    @Override
    public void onShowAchievement() {
    }


    @Override
    public void onShowPayTypeSelectPage() {
    }


    /**
     * Opens the URL through WebManager on the activity from PlatFromDefine, with the numeric
     * arguments passed as they are.
     */
    @Override
    public void onShowUrl(String url) {
        Activity act = PlatFromDefine.getGameActivity();

        WebManager.showWebPage(act, url, 16, 0, 0, 0, 0);
    }


    public String chuiziToken = "";
    public String chuiziUserId = "";

    @Override
    public void onChuiziToken(String token, String userid) {
        chuiziToken = token;
        chuiziUserId = userid;
    }

    public String playerInfo = "";

    /**
     * Applies the show state to each nearby player listed by ShowNearPlayerInfo, using field 4 of
     * each ';' record as the role id; a record with fewer than five fields throws
     * ArrayIndexOutOfBoundsException. Nothing happens when no list was stored or nARFlag is 0.
     */
    @Override
    public void onPlayIsShow(int ishowPlayer) {
        if (null == playerInfo || playerInfo.isEmpty()) {
            return;
        }

        if (nARFlag == 0) {
            return;
        }

        String[] aryPlayerInfo = playerInfo.split(";");

        for (int b = 0; b < aryPlayerInfo.length; b++) {
            String strRoleInfo = aryPlayerInfo[b];
            String[] aryRoleInfo = strRoleInfo.split(",");
            String strRoleId = aryRoleInfo[4];

            FreshTheLbsTypeMapVisuals(strRoleId, LbsObjectTypes.LBS_OBJECT_TYPE_OTHER_ROLE.ordinal(), ishowPlayer);
        }
    }

    @Override
    public void onCreateHouseAddress(int nHouseId, int nType, String strPos) {

    }

    /**
     * Initial values meaning nothing received; readers compare with equals, so real data identical
     * to one of these would be treated as empty.
     */
    private static final String RANDOM_NPC_INFO = "1,1,1,1;2,2,2,2";
    private static final String HOME_INFO = "1,1,1,1,1;2,2,2,2,2";
    private static final String HOME_INFO_CLICK = "1,1,1,1,1,1";

    /**
     * BluetoothAdapter.getDefaultAdapter returns null when the device has no Bluetooth; any
     * exception is also reported as false.
     */
    public boolean hasBluetooth() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return (adapter != null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks only the GPS provider, not network-based location.
     */
    public boolean isOpneGPS() {   //判断GPS开关是否开启
        final Activity act = PlatFromDefine.getGameActivity();
        LocationManager manager = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * Both a missing SensorManager and a missing light sensor give false, as does any exception.
     */
    public boolean hasLightSensor() {
        try {
            SensorManager sensorManager = (SensorManager) PlatFromDefine.getGameActivity().getSystemService(Context.SENSOR_SERVICE);
            return (sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null provider name from MobileSDKUtil becomes "0".
     */
    public String getProviderName() {
        String subChannelId = MobileSDKUtil.getProviderName();
        return (subChannelId == null) ? "0" : subChannelId;
    }

    public void customEventCollect(int eventType, String event1, String event2, String param1, String param2, int bool_success, int bool_back, String category) {

        MobileSDKUtil.actionEvent(eventType, event1, event2,
                param1, param2, bool_success, bool_back, category);

    }


    /**
     * Returns only the language code of the default locale, e.g. "zh" or "en", without region.
     */
    public String GetSystemLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    /**
     * The channel check and call run on the UI thread. The feature is limited to channel id 665 or
     * channel name android_37wan; other channels only log.
     */
    @Override
    public void showAgeAppropriateImage() {
        LOGGER.debug("=showAgeAppropriateImage");
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (665 == AnySDKUtil.getChannelId(Integer.class) || "android_37wan".equals(AnySDKUtil.getChannelName())){
                    LOGGER.debug("=showAgeAppropriateImage==37Wan");
                    AnySDK.call("showAppropriateImage");
                }
            }
        });
    }

    /**
     * Same channel gate as the show call, but this runs on the calling thread.
     */
    @Override
    public void deleteAgeAppropriateImage() {
        LOGGER.debug("=deleteAgeAppropriateImage");
        if (665 == AnySDKUtil.getChannelId(Integer.class) || "android_37wan".equals(AnySDKUtil.getChannelName())){
            LOGGER.debug("=deleteAppropriateImage==37Wan");
            AnySDK.call("deleteAppropriateImage");
        }
    }

    /**
     * Runs on the UI thread. The result goes to GET_AGE_IMAGE_PATH_RESULT as [path, 1] on success
     * or ["", 0] on failure; other channels get no callback at all.
     */
    @Override
    public void getAgeAppropriateImageUrl() {
        LOGGER.debug("=getAgeAppropriateImageUrl");
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (665 == AnySDKUtil.getChannelId(Integer.class) || "android_37wan".equals(AnySDKUtil.getChannelName())){
                    LOGGER.debug("=getAgeAppropriateImageUrl==37Wan");
                    AnySDK.call("saveImage", new AnySDKCallback(){

                        @Override
                        public void onSuccess(AnySDKCallbackParam param) {
                            String path = (String)param.param("imagePath");
                            LOGGER.debug("=getAgeAppropriateImageUrl==path:" + path);
                            CVarList list = new CVarList();
                            list.addString(path);
                            list.addInt(1);
                            _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_GET_AGE_IMAGE_PATH_RESULT, list);
                        }

                        @Override
                        public void onFailed(AnySDKCallbackParam param) {
                            LOGGER.debug("=getAgeAppropriateImageUrl==path:failed");
                            CVarList list = new CVarList();
                            list.addString("");
                            list.addInt(0);
                            _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_GET_AGE_IMAGE_PATH_RESULT, list);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same channel gate as the other age-image calls, run on the calling thread.
     */
    @Override
    public void clickAgeAppropriateImage() {
        LOGGER.debug("=clickAgeAppropriateImage");
        if (665 == AnySDKUtil.getChannelId(Integer.class) || "android_37wan".equals(AnySDKUtil.getChannelName())){
            LOGGER.debug("=clickAgeAppropriateImage==37Wan");
            AnySDK.call("clickAgeAppropriateImage");
        }
    }

    @Override
    public void showAgreement() {
        LOGGER.debug("=showAgreement");
        if (665 == AnySDKUtil.getChannelId(Integer.class) || "android_37wan".equals(AnySDKUtil.getChannelName())){
            LOGGER.debug("=showAgreement==37Wan");
            AnySDK.call("showAgreement");
        }
    }

    /**
     * A null permission is only logged; anything else goes to requestPermissionNew.
     */
    @Override
    public void requestSelfPermission(String permission) {
        if (permission == null) {
            LOGGER.debug("requestSelfPermission is null!");
        } else {
            MobileSDKUtil.requestPermissionNew(permission);
        }
    }


    @Override
    public void putPastPadString(String pasteString) {
        MobileSDKUtil.putPastPadString(pasteString);
    }

    // 上传头像图片
    @Override
    public void upLoadPicHead(int idx, int width, int height, String upLoadUrl, String picPath) {
        // Lets the player pick an image and upload it, with height*100 passed through unchanged.
        // The result list is [0, path] on success and [1] on failure; a cancel only logs, so the
        // native side receives no result for it.
        PhotoPicker.pickIcon(PlatFromDefine.getGameActivity(),picPath, upLoadUrl, idx, height*100, new PickPhotoListener(){
            @Override
            public void onSuccess(String targetPath) {
                CVarList param = new CVarList();
                param.addInt(0);
                param.addString(targetPath);
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_UPLOAD_PICTURE_HEADER_RESULT, param);// 执行
            }

            @Override
            public void onFailed(Exception ex, String reason) {
                CVarList param = new CVarList();
                param.addInt(1);
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_UPLOAD_PICTURE_HEADER_RESULT, param);// 执行
                Log.d("upLoadPicHead", "upLoadPicHead===" + ex + "==failedMessage===" + reason);
            }

            @Override
            public void onCanceled() {
                Log.d("upLoadPicHead", "upLoadPicHead===onCanceled()");
            }
        });
    }

    // 下载头像图片
    @Override
    public void downLoadPicHead(final String strPicUrl, String localPath) {
        // The download URL is localPath followed by strPicUrl, and the file is saved as strPicUrl
        // under the app's external headPic directory. Success sends [path, 1] and failure ["", 0]
        // to DOWNLOAD_PICTURE_HEADER_RESULT, the reverse flag sense of the upload result, where 0
        // means success.
        final String fullDownLoadUrl = localPath + strPicUrl;
        String strDirPath = PlatFromDefine.getGameActivity().getExternalFilesDir("headPic").toString();
        File file = new File(fullDownLoadUrl);
        if (file.exists()) {
            file.delete();
        }

        //1、下载
        HttpUtil.download(fullDownLoadUrl, strDirPath, strPicUrl, new HttpUtil.HttpDownloadListener(){

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onCompleted(String path) {
                String filePath = PlatFromDefine.getGameActivity().getExternalFilesDir("headPic")+"/"+strPicUrl;
                CVarList param = new CVarList();
                param.addString(filePath);
                param.addInt(1);
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_DOWNLOAD_PICTURE_HEADER_RESULT, param);// 执行

            }

            @Override
            public void onFailure(String s, Throwable throwable) {
                CVarList param = new CVarList();
                param.addString("");
                param.addInt(0);
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_DOWNLOAD_PICTURE_HEADER_RESULT, param);// 执行

            }
        });
    }

    /**
     * Set only when the last check found a new version and cleared otherwise; startDownLoadApp
     * refuses to run while it is null.
     */
    private UpgradeInfo myUpgradeInfo = null;

    /**
     * The native side is notified, with an empty list, only when a newer version exists; no
     * callback follows when there is none.
     */
    @Override
    public void checkAppUpdate(String url) {
        //检查版本是否更新
        UpgradeUtil.checkNewVersion(url, new CheckUpgradeListener() {
            @Override
            public void onCheckFinished(boolean hasNewVersion, UpgradeInfo upgradeInfo) {
                if(hasNewVersion)
                {
                    myUpgradeInfo = upgradeInfo;
                    CVarList param = new CVarList();
                    _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_CHECK_APP_UPDATE, param);// 执行
                }
                else
                {
                    myUpgradeInfo = null;
                }
            }
        });
    }

    /**
     * Needs a prior checkAppUpdate that found a version; a download failure shows a long toast and
     * logs the reason but sends nothing to the native side.
     */
    @Override
    public void startDownLoadApp() {
        if (myUpgradeInfo == null) {
            Log.e("startDownLoadApp", "startDownLoadApp()===myUpgradeInfo==null");
            return;
        }

        UpgradeUtil.startDownloadAPK(PlatFromDefine.getGameActivity(), myUpgradeInfo, new DownloadStatusListener(){

            @Override
            public void onDownloadStop(String reason) {
                Toast.makeText(PlatFromDefine.getGameActivity(), "下载失败请检查网络，重启游戏！", Toast.LENGTH_LONG).show();
                Log.d("startDownLoadApp", "startDownLoadApp===" + reason);
            }
        });
    }

    //将字节数据保存为图片
    private void savePicToFile(byte[] imgData, String fileName) {
        // Decodes the bytes into a Bitmap and writes it as PNG under headPic, then reports [path,
        // 1] on the download result callback, the same shape downLoadPicHead uses. The quality 100
        // has no effect for PNG. File and write errors are only printed, and then no result is
        // sent.
        try {
            String strDirPath = PlatFromDefine.getGameActivity().getExternalFilesDir("headPic") + "/";
            String filePath = strDirPath + fileName;

            File file = new File(filePath);
            Bitmap bmpFile = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bmpFile.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();

            CVarList param = new CVarList();
            param.addString(filePath);
            param.addInt(1);
            _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_DOWNLOAD_PICTURE_HEADER_RESULT, param);// 执行
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    ////////////////////////////////////// 删除号申请 /////////////////////////////////////////////////
    @Override
    public void submitDeleteAccountOrder(CVarList inParam) {
        // inParam holds role id, role name and account id, then phone and email when more than
        // three values are present. The result list is [1] when the JSON msgcode is 1, otherwise
        // [0, message]; a failed request or unparseable JSON sends [0, fixed text]. Each reply
        // sends one result.
        String strPlayID = inParam.getString(0);     // 玩家角色id
        String strPlayName = inParam.getString(1);   // 玩家角色名
        String strUserId = inParam.getString(2);     // 玩家账号ID
        String strPhone = "";
        String strEmail = "";
        if(inParam.size() > 3){
            strPhone = inParam.getString(3);
            strEmail = inParam.getString(4);
        }

        SnailRoleManager.saveRole(_gameActivity, strGameID, "1", strPlayID, strPlayName, "2", strUserId, strEmail, strPhone, new SnailRoleManager.Callback() {
            @Override
            public void onCallback(boolean result, String response, String msg) {
                CVarList param = new CVarList();
                if (result) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int msgCode = jsonObject.getInt("msgcode");
                        String msgDesc = jsonObject.getString("message");
                        if (msgCode != 1) {
                            param.addInt(0);
                            param.addString(msgDesc);
                            LOGGER.error("submitDeleteAccountOrder Failed: " + msgDesc);
                            // The toast appears only for a refusal in the reply, not for request
                            // or parse failures.
                            Toast.makeText(_gameActivity, "申请失败:" + msgDesc, Toast.LENGTH_LONG).show();
                        } else {
                            param.addInt(1);
                            LOGGER.info("submit order OK");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        param.addInt(0);
                        param.addString("其他异常");
                        LOGGER.error("submitDeleteAccountOrder Failed: " + "其他异常");
                    }
                }else{
                    param.addInt(0);
                    param.addString("请求未成功");
                    LOGGER.error("submitDeleteAccountOrder Failed: " +  "请求未成功, msg：" + msg);
                }
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_SUBMIT_DELETE_ACCOUNT_ORDER_RESULT, param);// 执行
            }
        });
    }

    // 查询是否已经申请删除
    @Override
    public void queryDeleteAccountOrder(CVarList inParam) {
        // Success sends [1, count] with the count from the reply; other outcomes match
        // submitDeleteAccountOrder, [0, message] or [0, fixed text].
        String strPlayID = inParam.getString(0);     // 玩家角色id
        String strPlayName = inParam.getString(1);   // 玩家角色名
        SnailRoleManager.queryRole(_gameActivity, strGameID, strPlayID, strPlayName,  new SnailRoleManager.Callback() {
            @Override
            public void onCallback(boolean result, String response, String msg) {
                CVarList param = new CVarList();
                if (result) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int msgCode = jsonObject.getInt("msgcode");
                        String msgDesc = jsonObject.getString("message");
                        if (msgCode != 1) {
                            param.addInt(0);
                            param.addString(msgDesc);
                            LOGGER.error("queryDeleteAccountOrder Failed: " + msgDesc);
                        } else {
                            param.addInt(1);
                            param.addInt(jsonObject.getInt("count"));
                            LOGGER.info("query order OK");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        param.addInt(0);
                        param.addString("其他异常");
                        LOGGER.error("queryDeleteAccountOrder Failed: " + "其他异常");
                    }
                }else{
                    param.addInt(0);
                    param.addString("请求未成功");
                    LOGGER.error("queryDeleteAccountOrder Failed: " +  "请求未成功 , msg：" + msg);
                }
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_QUERY_DELETE_ACCOUNT_ORDER_RESULT, param);// 执行
            }
        });

    }

    // 查询账号是不是这个人
    @Override
    public void checkAccountInfo(CVarList inParam) {
        // inParam order is id card, role name, server name, but checkAccountInfo takes the name
        // before the id card. The result is [1] or [0, reason], as in the deletion requests.
        String strIdCard= inParam.getString(0);
        String strPlayName = inParam.getString(1);
        String strServerName= inParam.getString(2);

        SnailRoleManager.checkAccountInfo(_gameActivity, strPlayName, strIdCard, strServerName, new SnailRoleManager.Callback() {
            @Override
            public void onCallback(boolean result, String response, String msg) {
                CVarList param = new CVarList();
                if (result) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int msgCode = jsonObject.getInt("msgcode");
                        String msgDesc = jsonObject.getString("message");
                        if (msgCode != 1) {
                            param.addInt(0);
                            param.addString(msgDesc);
                            LOGGER.error("checkAccount Failed: "+msgDesc);
                        } else {
                            param.addInt(1);
                            LOGGER.info("check account OK");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        param.addInt(0);
                        param.addString("其他异常");
                        LOGGER.error("checkAccount Failed: " + "其他异常");
                    }
                } else{
                    param.addInt(0);
                    param.addString("请求未成功");
                    LOGGER.error("checkAccount Failed: " + "请求未成功, msg：" + msg);
                }
                _jni.CallCProject(AndroidToCProject.PLATFORM_CALLBACK_CHECK_ACCOUNT_INFO_RESULT, param);// 执行
            }
        });
    }

    /**
     * Channels in the first group request no storage-write permission, the second group uses
     * requestPermission, and every other channel name uses requestPermissionNew.
     */
    private void requestPermissions()
    {
        String name = AnySDKUtil.getChannelName();
        switch (name) {
            //不需要写权限
            case "android_ewan":
            case "android_chacha":
            case "android_vivo":
            case "android_uc":
            case "android_mi":
            case "android_oppo":
            case "android_360":
            case "android_lenovo":
            case "android_offical":
                break;

            //直接写权限
            case "android_4399":
            case "android_jinli":
            case "android_muzhiwan":
            case "android_meizu":
            case "android_huawei":
            case "android_baidu":
            case "android_snail":
                MobileSDKUtil.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            default:
                MobileSDKUtil.requestPermissionNew(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

}

/*
 * Contract of the platform module that the game activity registers with NxJNIManager through
 * NxPlatForm. It groups the engine's calls for SDK start and the account flow, role reporting,
 * orders and payment, device and hardware settings, map and location data, sharing, the age-rating
 * image, permissions and clipboard, head-picture transfer, app update and account deletion. Only
 * isCanSwitchAccount and the three string getters return a value; every other method returns
 * nothing.
 */
package com.sdk.modules;

import android.app.Activity;

import com.sdk.utils.CVarList;

/**
 * The channel platform module: NxJNIManager hands the engine's platform calls to it.
 */
public interface IPlatForm {

    /**
     * The game activity calls this once at the end of onCreate, after both JNI modules are
     * registered.
     */
    void onAnySDKInit(Activity activity);

    void onEnterPlatFormUserCenter();

    void onLoginPlatForm(int platform);

    void onLogin(int roleLevel, String roleId, String strName, int vipLevel, String serverId, String serverName, String accountId, String extra);

    void onCreateRole(String roleId, String roleName, String serverId, String serverName);

    void onLevelUp(int lv, String roleName, String roleId, String serverId, String serverName);

    void onSwitchAccount();

    void onLogoutPlatForm();

    void onCreateOrderWithPlatForm(String strGameID, String strServerID, String strAccount, String strProductId, String strProductName, String strPrice);

    void onCreateOrderAbroad(String orderNumber, String productId, String productDesc, String price, String currency, String reserved1, String extendInfo);

    /**
     * Fourteen positional parameters; here amount and price are ints, while the other order
     * methods take price as a string.
     */
    void onPayOrder(String orderNum, String productID, int amount, int price, String productName,
                    String reserved1, String reserved2, String reserved3, String backURL, String token,
                    String extendInfo, String extendInfo2, String reserved4, String userId);

    void onConsumeHuaWeiPoint(String token);

    boolean isCanSwitchAccount();

    /**
     * These three return strings straight to the caller; LogConfig has device helpers with
     * matching names.
     */
    String GetGLConfig();

    String GetSDConfigPath();

    String GetCpuTypeInfo();

    void onOpenCamera(int i_Camera);

    void setHomeInfo(int nNum, int nHomeType, String strHomeInfo);

    void getHomeViewStateInfo(int n_HomeState);

    void getPlayerRoleInfo(String roleName, String roleType);

    void setRandomNPCInfo(int nNum, String actorInfo);

    void setVisualRange(int n_SearchRange, int n_ClickRange);

    void getTaskInfo(int taskType, int taskLevel, String strTaskInfo);

    void viewTaskDragonInfo(int taskType, int taskLevel, String taskInfo);

    void setSupplyInfo(int nNum, String strSupply);

    void getLbsServerSupplyInfo(int nNum, String strSupply);

    void SetSupplyViewState(int n_supplyState);

    void SetGyroState(int nGyro);

    void SetSupplyViewInfo(int n_supplyCount, int n_supplyDis);

    void OnSetAccountActiveId(int nActiveId, String strEmail, String strIDCard);

    void setOrientaion(int val);

    void gameOpenMapFreshVisuals(int flag);

    void ShowNearPlayerInfo(String playInfo);

    void updateMapMonster();

    void performPlatformFuncGetSupplyOpenState(String rvdata, int nRalationStage);

    void setHardWare(int nCamera, String strGyroPower, String strOrnPower);

    void wchatShare(String strWords, int nshareType);

    void onInviteByFB(String strLinkWord, String strWords);

    void onShareByFB(String strName, String strDown, String strLink, String strImg);

    void onPraiseByFB(String faceLink);

    void onShowAchievement();

    void onShowPayTypeSelectPage();

    void onShowUrl(String url);

    void onChuiziToken(String token, String userid);

    void onPlayIsShow(int ishowPlayer);

    void onCreateHouseAddress(int nHouseId, int nType, String strPos);

    void showAgeAppropriateImage();

    void deleteAgeAppropriateImage();

    void getAgeAppropriateImageUrl();

    void clickAgeAppropriateImage();

    void showAgreement();

    void requestSelfPermission(String permission);

    void putPastPadString(String pasteString);

    void upLoadPicHead(int idx, int width, int height, String upLoadUrl, String picPath);

    void downLoadPicHead(String strPicUrl, String localPath);

    void checkAppUpdate(String url);

    void startDownLoadApp();

    /**
     * These take their arguments packed in a CVarList, so the order of values inside it is the
     * contract.
     */
    void submitDeleteAccountOrder(CVarList inParam);

    void queryDeleteAccountOrder(CVarList inParam);

    void checkAccountInfo(CVarList inParam);
}

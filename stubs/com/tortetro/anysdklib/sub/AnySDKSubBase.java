// Small replacement of the channel library (anysdklib): the base of the channel sub (com.tortetro.anysdksub.AnySDKSub).
// AnySDK reaches the protected hooks through the public final methods below.
package com.tortetro.anysdklib.sub;

import android.app.Activity;
import android.os.Bundle;

import com.tortetro.anysdklib.callback.CreateOrderCallback;
import com.tortetro.anysdklib.callback.InitCallback;
import com.tortetro.anysdklib.callback.LoginCallback;
import com.tortetro.anysdklib.callback.LogoutCallback;
import com.tortetro.anysdklib.callback.PayCallback;
import com.tortetro.anysdklib.params.CreateOrderParam;
import com.tortetro.anysdklib.params.CreateRoleParam;
import com.tortetro.anysdklib.params.ExitGameParam;
import com.tortetro.anysdklib.params.InitParam;
import com.tortetro.anysdklib.params.LoginParam;
import com.tortetro.anysdklib.params.LogoutParam;
import com.tortetro.anysdklib.params.PayParam;
import com.tortetro.anysdklib.params.RoleLevelUpParam;
import com.tortetro.anysdklib.params.SubmitLoginInfoParam;
import com.tortetro.anysdklib.params.SwitchAccountParam;

public abstract class AnySDKSubBase {
	// The game activity, set by AnySDK before any hook runs.
	public Activity activity;

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	protected abstract void onInit(InitParam param, InitCallback callback);

	protected abstract void onLogin(LoginParam param, LoginCallback callback);

	protected abstract void onLogout(LogoutParam param, LogoutCallback callback);

	protected abstract void onCreateOrder(CreateOrderParam param, CreateOrderCallback callback);

	protected abstract void onPay(PayParam param, PayCallback callback);

	protected abstract void onExitGame(ExitGameParam param);

	protected abstract void onSwitchAccount(SwitchAccountParam param);

	protected abstract void onSubmitLoginInfo(SubmitLoginInfoParam param);

	protected abstract void onCreateRole(CreateRoleParam param);

	protected abstract void onRoleLevelUp(RoleLevelUpParam param);

	public final void init(InitParam param, InitCallback callback) {
		onInit(param, callback);
	}

	public final void login(LoginParam param, LoginCallback callback) {
		onLogin(param, callback);
	}

	public final void logout(LogoutParam param, LogoutCallback callback) {
		onLogout(param, callback);
	}

	public final void createOrder(CreateOrderParam param, CreateOrderCallback callback) {
		onCreateOrder(param, callback);
	}

	public final void pay(PayParam param, PayCallback callback) {
		onPay(param, callback);
	}

	public final void exitGame(ExitGameParam param) {
		onExitGame(param);
	}

	public final void switchAccount(SwitchAccountParam param) {
		onSwitchAccount(param);
	}

	public final void submitLoginInfo(SubmitLoginInfoParam param) {
		onSubmitLoginInfo(param);
	}

	public final void createRole(CreateRoleParam param) {
		onCreateRole(param);
	}

	public final void roleLevelUp(RoleLevelUpParam param) {
		onRoleLevelUp(param);
	}
}

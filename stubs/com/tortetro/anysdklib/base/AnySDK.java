// Small replacement of the channel library (anysdklib): hands each call of the game to the channel
// sub com.tortetro.anysdksub.AnySDKSub, created once by name.
package com.tortetro.anysdklib.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tortetro.anysdklib.callback.AnySDKCallback;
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
import com.tortetro.anysdklib.sub.AnySDKSubBase;
import com.tortetro.anysdklib.util.AnySDKUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AnySDK {
	private static final String TAG = "AnySDK";
	private static final String SUB_CLASS = "com.tortetro.anysdksub.AnySDKSub";

	private static AnySDKSubBase sub;

	public static void onCreate(Activity activity, Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");
		attach(activity);
		sub.onCreate(savedInstanceState);
	}

	public static void onStart() {
		Log.i(TAG, "onStart");
		sub.onStart();
	}

	public static void init(Activity activity, InitCallback callback) {
		Log.i(TAG, "init");
		attach(activity);
		sub.init(new InitParam(), callback);
	}

	public static void login(LoginCallback callback) {
		Log.i(TAG, "login");
		sub.login(new LoginParam(), callback);
	}

	public static void logout(LogoutCallback callback) {
		Log.i(TAG, "logout");
		sub.logout(new LogoutParam(), callback);
	}

	public static void submitLoginInfo(SubmitLoginInfoParam param) {
		Log.i(TAG, "submitLoginInfo roleId=" + param.roleId() + " roleName=" + param.roleName()
				+ " roleLevel=" + param.roleLevel() + " serverId=" + param.serverId()
				+ " serverName=" + param.serverName());
		sub.submitLoginInfo(param);
	}

	// A param without a level reports a role just created.
	public static void roleLevelUp(RoleLevelUpParam param) {
		if (TextUtils.isEmpty(param.roleLevel())) {
			Log.i(TAG, "roleLevelUp createRole roleId=" + param.roleId() + " roleName=" + param.roleName()
					+ " serverId=" + param.serverId() + " serverName=" + param.serverName());
			sub.createRole(new CreateRoleParam());
		} else {
			Log.i(TAG, "roleLevelUp roleId=" + param.roleId() + " roleName=" + param.roleName()
					+ " roleLevel=" + param.roleLevel() + " serverId=" + param.serverId()
					+ " serverName=" + param.serverName());
			sub.roleLevelUp(param);
		}
	}

	public static void switchAccount() {
		Log.i(TAG, "switchAccount");
		sub.switchAccount(new SwitchAccountParam());
	}

	public static void createOrder(CreateOrderParam param, CreateOrderCallback callback) {
		Log.i(TAG, "createOrder accountId=" + param.accountId() + " serverId=" + param.serverId()
				+ " price=" + param.price());
		sub.createOrder(param, callback);
	}

	public static void pay(PayParam param, PayCallback callback) {
		Log.i(TAG, "pay orderNumber=" + param.orderNumber() + " productId=" + param.productId()
				+ " price=" + param.price());
		sub.pay(param, callback);
	}

	public static void exitGame(ExitGameParam param) {
		Log.i(TAG, "exitGame");
		sub.exitGame(param);
	}

	public static void enterUserCenter() {
		Log.i(TAG, "enterUserCenter");
		invoke("enterUserCenter", new Class<?>[0]);
	}

	public static void registerListener(int code, AnySDKListener listener) {
		Log.i(TAG, "registerListener " + code);
	}

	public static void call(String name) {
		Log.i(TAG, "call " + name);
		invoke(name, new Class<?>[0]);
	}

	public static void call(String name, String value) {
		Log.i(TAG, "call " + name + "(String)");
		invoke(name, new Class<?>[] {String.class}, value);
	}

	public static void call(String name, AnySDKCallback callback) {
		Log.i(TAG, "call " + name + "(AnySDKCallback)");
		invoke(name, new Class<?>[] {AnySDKCallback.class}, callback);
	}

	// Creates the sub the first time, gives it the activity and AnySDKUtil the application context.
	private static void attach(Activity activity) {
		if (sub == null) {
			try {
				sub = (AnySDKSubBase) Class.forName(SUB_CLASS).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot create " + SUB_CLASS, e);
			}
		}
		sub.activity = activity;
		AnySDKUtil.setContext(activity.getApplicationContext());
	}

	// Runs the sub's public or declared method of that name and parameter types, if it has one.
	private static void invoke(String name, Class<?>[] types, Object... args) {
		Method method;
		try {
			method = sub.getClass().getMethod(name, types);
		} catch (NoSuchMethodException e) {
			try {
				method = sub.getClass().getDeclaredMethod(name, types);
				method.setAccessible(true);
			} catch (NoSuchMethodException e2) {
				Log.i(TAG, name + " not supported by " + sub.getClass().getSimpleName());
				return;
			}
		}
		try {
			method.invoke(sub, args);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}

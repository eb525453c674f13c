// Small replacement of the channel library (anysdklib): reads the manifest's application meta-data
// through the application context AnySDK keeps (AnySDK.onCreate or AnySDK.init must have run).
package com.tortetro.anysdklib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AnySDKUtil {
	private static Context context;

	// Called by AnySDK with the application context.
	public static void setContext(Context appContext) {
		context = appContext;
	}

	public static <T> T getAPPId(Class<T> type) {
		return getMetaData("ANYSDK_APP_ID", type);
	}

	public static <T> T getAPPKey(Class<T> type) {
		return getMetaData("ANYSDK_APP_KEY", type);
	}

	public static <T> T getChannelId(Class<T> type) {
		return getMetaData("ANYSDK_CHANNEL_ID", type);
	}

	public static String getChannelName() {
		return getMetaData("SNAIL_CHANNEL_NAME", String.class);
	}

	public static boolean isDebugMode() {
		Boolean debug = getMetaData("ANYSDK_DEBUG_MODE", Boolean.class);
		return debug != null && debug;
	}

	// The value under key as the type asked for (aapt stores numbers as Integer, true/false as
	// Boolean); String gives the text of any value. null when absent.
	// Bundle.get is deprecated but is the one getter for a value of any type.
	@SuppressWarnings("deprecation")
	public static <T> T getMetaData(String key, Class<T> type) {
		Object value = metaData().get(key);
		if (value == null || type.isInstance(value)) {
			return type.cast(value);
		}
		return type.cast(String.valueOf(value));
	}

	private static Bundle metaData() {
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData != null ? info.metaData : Bundle.EMPTY;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}

// Small replacement of the channel library (anysdklib): info log through android.util.Log.
package com.tortetro.anysdklib.util;

import android.util.Log;

public class LogTool {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}

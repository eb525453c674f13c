// Small replacement of the channel library (anysdklib): listener for a channel message, registered under an int code.
package com.tortetro.anysdklib.base;

import com.tortetro.anysdklib.params.AnySDKCallbackParam;

public interface AnySDKListener {
	void onCallback(AnySDKCallbackParam param);
}

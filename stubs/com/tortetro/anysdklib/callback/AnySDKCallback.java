// Small replacement of the channel library (anysdklib): result of a channel-specific call(name, callback).
package com.tortetro.anysdklib.callback;

import com.tortetro.anysdklib.params.AnySDKCallbackParam;

public interface AnySDKCallback {
	void onSuccess(AnySDKCallbackParam param);

	void onFailed(AnySDKCallbackParam param);
}

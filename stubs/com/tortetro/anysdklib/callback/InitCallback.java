// Small replacement of the channel library (anysdklib): told by the channel sub when the channel account logs out.
package com.tortetro.anysdklib.callback;

import com.tortetro.anysdklib.params.InitCallbackParam;

public interface InitCallback {
	void onChannelAccountLogout(InitCallbackParam param);
}

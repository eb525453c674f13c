// Small replacement of the channel library (anysdklib): result of a channel logout.
package com.tortetro.anysdklib.callback;

import com.tortetro.anysdklib.params.FailedOrCancelParam;
import com.tortetro.anysdklib.params.LogoutSuccessParam;

public interface LogoutCallback {
	void onLogoutSuccess(LogoutSuccessParam param);

	void onLogoutFailed(FailedOrCancelParam param);
}

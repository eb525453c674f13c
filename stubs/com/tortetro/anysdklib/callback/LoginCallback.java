// Small replacement of the channel library (anysdklib): result of a channel login.
package com.tortetro.anysdklib.callback;

import com.tortetro.anysdklib.params.FailedOrCancelParam;
import com.tortetro.anysdklib.params.LoginSuccessParam;

public interface LoginCallback {
	void onLoginSuccess(LoginSuccessParam param);

	void onLoginFail(FailedOrCancelParam param);

	void onLoginCancel(FailedOrCancelParam param);
}

// Small replacement of the channel library (anysdklib): result of a payment.
package com.tortetro.anysdklib.callback;

import com.tortetro.anysdklib.params.FailedOrCancelParam;
import com.tortetro.anysdklib.params.PaySuccessParam;

public interface PayCallback {
	void onPaySuccess(PaySuccessParam param);

	void onPayFailed(FailedOrCancelParam param);

	void onPayCancel(FailedOrCancelParam param);
}

// Small replacement of the channel library (anysdklib): result of creating an order.
package com.tortetro.anysdklib.callback;

import com.tortetro.anysdklib.params.CreateOrderCallbackParam;
import com.tortetro.anysdklib.params.FailedOrCancelParam;

public interface CreateOrderCallback {
	void onCreateOrder(CreateOrderCallbackParam param);

	void onCreateOrderFailed(FailedOrCancelParam param);
}

// Small replacement of the channel library (anysdklib): what PayCallback.onPaySuccess gets.
package com.tortetro.anysdklib.params;

public class PaySuccessParam {
	private String msg;

	public PaySuccessParam msg(String msg) {
		this.msg = msg;
		return this;
	}
}

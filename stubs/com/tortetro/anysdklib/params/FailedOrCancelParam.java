// Small replacement of the channel library (anysdklib): what a failed or cancelled call reports.
package com.tortetro.anysdklib.params;

public class FailedOrCancelParam {
	private String msg;

	public FailedOrCancelParam msg(String msg) {
		this.msg = msg;
		return this;
	}

	public String msg() {
		return msg;
	}
}

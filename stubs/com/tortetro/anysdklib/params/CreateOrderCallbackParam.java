// Small replacement of the channel library (anysdklib): the created order.
package com.tortetro.anysdklib.params;

public class CreateOrderCallbackParam {
	private String orderNumber;
	private String channelId;
	private String extra;

	public CreateOrderCallbackParam orderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
		return this;
	}

	public String orderNumber() {
		return orderNumber;
	}

	public CreateOrderCallbackParam channelId(String channelId) {
		this.channelId = channelId;
		return this;
	}

	public String extra() {
		return extra;
	}
}

// Small replacement of the channel library (anysdklib): the order to create; extra values by key (e.g. "strProductId", "PRODUCT_NAME").
package com.tortetro.anysdklib.params;

public class CreateOrderParam extends BaseParam<CreateOrderParam> {
	private String accountId;
	private String serverId;
	private String price;

	public CreateOrderParam accountId(String accountId) {
		this.accountId = accountId;
		return this;
	}

	public String accountId() {
		return accountId;
	}

	public CreateOrderParam serverId(String serverId) {
		this.serverId = serverId;
		return this;
	}

	public String serverId() {
		return serverId;
	}

	public CreateOrderParam price(String price) {
		this.price = price;
		return this;
	}

	public String price() {
		return price;
	}
}

// Small replacement of the channel library (anysdklib): the order to pay; the price is set as an int and read as a float.
package com.tortetro.anysdklib.params;

public class PayParam extends BaseParam<PayParam> {
	private int amount;
	private float price;
	private String userId;
	private String backURL;
	private String orderNumber;
	private String productName;
	private String productId;
	private String token;
	private String desc;
	private String signature;
	private String extra;

	public PayParam amount(int amount) {
		this.amount = amount;
		return this;
	}

	public PayParam price(int price) {
		this.price = price;
		return this;
	}

	public float price() {
		return price;
	}

	public PayParam userId(String userId) {
		this.userId = userId;
		return this;
	}

	public PayParam backURL(String backURL) {
		this.backURL = backURL;
		return this;
	}

	public PayParam orderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
		return this;
	}

	public String orderNumber() {
		return orderNumber;
	}

	public PayParam productName(String productName) {
		this.productName = productName;
		return this;
	}

	public String productName() {
		return productName;
	}

	public PayParam productId(String productId) {
		this.productId = productId;
		return this;
	}

	public String productId() {
		return productId;
	}

	public PayParam token(String token) {
		this.token = token;
		return this;
	}

	public PayParam desc(String desc) {
		this.desc = desc;
		return this;
	}

	public PayParam signature(String signature) {
		this.signature = signature;
		return this;
	}

	public PayParam extra(String extra) {
		this.extra = extra;
		return this;
	}
}

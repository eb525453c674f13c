// Small replacement of the channel library (anysdklib): what LoginCallback.onLoginSuccess gets.
package com.tortetro.anysdklib.params;

public class LoginSuccessParam {
	private String userId;
	private String token;
	private String loginString;

	public LoginSuccessParam userId(String userId) {
		this.userId = userId;
		return this;
	}

	public String userId() {
		return userId;
	}

	public LoginSuccessParam token(String token) {
		this.token = token;
		return this;
	}

	public String token() {
		return token;
	}

	public LoginSuccessParam loginString(String loginString) {
		this.loginString = loginString;
		return this;
	}

	public String loginString() {
		return loginString;
	}
}

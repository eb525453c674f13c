// Small replacement of the channel library (anysdklib): the role that entered the game.
package com.tortetro.anysdklib.params;

public class SubmitLoginInfoParam {
	private String accountId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String vipLevel;
	private String serverId;
	private String serverName;
	private String extra;

	public SubmitLoginInfoParam accountId(String accountId) {
		this.accountId = accountId;
		return this;
	}

	public SubmitLoginInfoParam roleId(String roleId) {
		this.roleId = roleId;
		return this;
	}

	public String roleId() {
		return roleId;
	}

	public SubmitLoginInfoParam roleName(String roleName) {
		this.roleName = roleName;
		return this;
	}

	public String roleName() {
		return roleName;
	}

	public SubmitLoginInfoParam roleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
		return this;
	}

	public String roleLevel() {
		return roleLevel;
	}

	public SubmitLoginInfoParam vipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
		return this;
	}

	public SubmitLoginInfoParam serverId(String serverId) {
		this.serverId = serverId;
		return this;
	}

	public String serverId() {
		return serverId;
	}

	public SubmitLoginInfoParam serverName(String serverName) {
		this.serverName = serverName;
		return this;
	}

	public String serverName() {
		return serverName;
	}

	public SubmitLoginInfoParam extra(String extra) {
		this.extra = extra;
		return this;
	}
}

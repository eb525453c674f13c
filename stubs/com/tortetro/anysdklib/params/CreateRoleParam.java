// Small replacement of the channel library (anysdklib): the role just created.
package com.tortetro.anysdklib.params;

public class CreateRoleParam {
	private String roleId;
	private String roleName;
	private String serverId;
	private String serverName;

	public CreateRoleParam roleId(String roleId) {
		this.roleId = roleId;
		return this;
	}

	public String roleId() {
		return roleId;
	}

	public CreateRoleParam roleName(String roleName) {
		this.roleName = roleName;
		return this;
	}

	public String roleName() {
		return roleName;
	}

	public CreateRoleParam serverId(String serverId) {
		this.serverId = serverId;
		return this;
	}

	public String serverId() {
		return serverId;
	}

	public CreateRoleParam serverName(String serverName) {
		this.serverName = serverName;
		return this;
	}

	public String serverName() {
		return serverName;
	}
}

// Small replacement of the channel library (anysdklib): a role's new level (no level when the role was just created).
package com.tortetro.anysdklib.params;

public class RoleLevelUpParam {
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String serverId;
	private String serverName;

	public RoleLevelUpParam roleId(String roleId) {
		this.roleId = roleId;
		return this;
	}

	public String roleId() {
		return roleId;
	}

	public RoleLevelUpParam roleName(String roleName) {
		this.roleName = roleName;
		return this;
	}

	public String roleName() {
		return roleName;
	}

	public RoleLevelUpParam roleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
		return this;
	}

	public String roleLevel() {
		return roleLevel;
	}

	public RoleLevelUpParam serverId(String serverId) {
		this.serverId = serverId;
		return this;
	}

	public String serverId() {
		return serverId;
	}

	public RoleLevelUpParam serverName(String serverName) {
		this.serverName = serverName;
		return this;
	}

	public String serverName() {
		return serverName;
	}
}

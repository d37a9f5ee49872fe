/*
 * Immutable pair of server id and role id naming the role to delete; both are primitive longs, so
 * neither can be null.
 */
package com.netease.nimlib.sdk.qchat.param;

public class QChatDeleteServerRoleParam {
    private final long serverId;
    private final long roleId;

    public QChatDeleteServerRoleParam(long serverId, long roleId) {
        this.serverId = serverId;
        this.roleId = roleId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getRoleId() {
        return roleId;
    }
}

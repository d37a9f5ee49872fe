/*
 * Immutable request for creating a server role; all seven values are fixed by the constructor and
 * returned as given. priority is a boxed Long, so null stays distinct from 0, and antiSpamConfig
 * may also be null.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

public class QChatCreateServerRoleParam {
    private final long serverId;
    private final String name;
    private final QChatRoleType type;
    private final String icon;
    private final String extension;
    private final Long priority;
    private final QChatAntiSpamConfig antiSpamConfig;

    /**
     * No argument is checked here; a null name or type passes through unchanged.
     */
    public QChatCreateServerRoleParam(long serverId, String name, QChatRoleType type, String icon, String extension, Long priority, QChatAntiSpamConfig antiSpamConfig) {
        this.serverId = serverId;
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.extension = extension;
        this.priority = priority;
        this.antiSpamConfig = antiSpamConfig;
    }

    public long getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public QChatRoleType getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getExtension() {
        return extension;
    }

    public Long getPriority() {
        return priority;
    }

    public QChatAntiSpamConfig getAntiSpamConfig() {
        return antiSpamConfig;
    }
}

/*
 * Mutable settings holder with public fields; booleans default to false and references to null
 * unless initialized inline.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.config.ServerAddresses;

public class SDKOptions {
    public boolean enableChatRoomLocation;

    public NIMAppServiceRegion appServiceRegion;

    /**
     * Where the SDK's servers are; null for the built-in addresses.
     */
    public ServerAddresses serverConfig;

    public boolean enableV2CloudConversation;

    public boolean enableBuiltInLink = true;

    /**
     * Timeout in milliseconds, so 30000 is 30 seconds; getTimeoutMillis returns this field
     * unchanged.
     */
    public int timeoutMillis = 30000;

    public String databaseEncryptKey;

    public boolean enableDatabaseMigration = true;

    public boolean serverApplications = true;

    public boolean enableStatistics;

    public boolean enabledQChatMessageCache;

    public int getTimeoutMillis() {
        return timeoutMillis;
    }
}

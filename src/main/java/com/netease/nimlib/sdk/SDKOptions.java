package com.netease.nimlib.sdk;

public class SDKOptions {
    public boolean enableChatRoomLocation;
    public String databaseEncryptKey;
    public boolean enableDatabaseMigration = true;
    public boolean serverApplications = true;
}

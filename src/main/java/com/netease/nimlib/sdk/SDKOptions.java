package com.netease.nimlib.sdk;

public class SDKOptions {
    public boolean enableChatRoomLocation;
}

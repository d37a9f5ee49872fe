/*
 * Immutable bundle of a room's tags, notification target tags, a notify switch and an extension
 * string. All fields are references, so getNeedNotify can return null rather than false.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomTagsInfo {
    private final String tags;
    private final String notifyTargetTags;
    private final Boolean needNotify;
    private final String ext;

    public ChatRoomTagsInfo(String tags, String notifyTargetTags, Boolean needNotify, String ext) {
        this.tags = tags;
        this.notifyTargetTags = notifyTargetTags;
        this.needNotify = needNotify;
        this.ext = ext;
    }

    public String getTags() {
        return tags;
    }

    public String getNotifyTargetTags() {
        return notifyTargetTags;
    }

    public Boolean getNeedNotify() {
        return needNotify;
    }

    public String getExt() {
        return ext;
    }
}

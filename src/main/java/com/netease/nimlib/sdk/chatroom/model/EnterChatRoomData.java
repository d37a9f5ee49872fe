/*
 * Mutable request for entering a chat room: only the room id is fixed at construction, appKey and
 * LBS are set separately, and setIndependentMode switches on independent mode and stores its
 * callback and credentials in one step.
 */
package com.netease.nimlib.sdk.chatroom.model;

/**
 * What entering a chat room needs: the room, its appKey, whether links come from LBS, and in
 * independent mode the app's link callback and the account it enters with.
 */
public class EnterChatRoomData {
    private final String roomId;
    private String appKey;
    private boolean enableLbs;
    /**
     * Becomes true only through setIndependentMode; no setter resets it to false.
     */
    private boolean independentMode;
    private ChatRoomIndependentCallback independentModeCallback;
    private String account;
    private String token;
    private boolean anonymousMode;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isEnableLbs() {
        return enableLbs;
    }

    public void setEnableLbs(boolean enableLbs) {
        this.enableLbs = enableLbs;
    }

    /**
     * Sets all five independent-mode fields together, so a later call overwrites the earlier
     * account, token and callback rather than merging with them.
     */
    public void setIndependentMode(ChatRoomIndependentCallback callback, String account, String token, boolean anonymousMode) {
        this.independentMode = true;
        this.independentModeCallback = callback;
        this.account = account;
        this.token = token;
        this.anonymousMode = anonymousMode;
    }

    public boolean isIndependentMode() {
        return independentMode;
    }

    public ChatRoomIndependentCallback getIndependentModeCallback() {
        return independentModeCallback;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public boolean isAnonymousMode() {
        return anonymousMode;
    }

    @Override
    public String toString() {
        // Leaves out account, token, anonymous flag and callback, so logging this object does not
        // print the token.
        return "EnterChatRoomData{roomId=" + roomId + ", appKey=" + appKey + ", lbs=" + enableLbs
                + ", independent=" + independentMode + "}";
    }
}

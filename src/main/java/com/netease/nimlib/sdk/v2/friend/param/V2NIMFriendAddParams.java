/*
 * Immutable parameters for addFriend: the add mode and a postscript string.
 */
package com.netease.nimlib.sdk.v2.friend.param;

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;

public class V2NIMFriendAddParams {
    /**
     * Null is not rejected, and the field keeps exactly what was passed in.
     */
    private final V2NIMFriendAddMode addMode;
    private final String postscript;

    public V2NIMFriendAddParams(V2NIMFriendAddMode addMode, String postscript) {
        this.addMode = addMode;
        this.postscript = postscript;
    }

    public V2NIMFriendAddMode getAddMode() {
        return addMode;
    }

    public String getPostscript() {
        return postscript;
    }
}

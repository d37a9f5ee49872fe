/*
 * Callbacks for friend events; a deletion reports only the account id, while adds and changes pass
 * the whole friend.
 */
package com.netease.nimlib.sdk.v2.friend;

public interface V2NIMFriendListener {
    void onFriendAdded(V2NIMFriend friend);

    void onFriendDeleted(String accountId);

    void onFriendInfoChanged(V2NIMFriend friend);

    void onFriendAddApplication(V2NIMFriendAddApplication application);
}

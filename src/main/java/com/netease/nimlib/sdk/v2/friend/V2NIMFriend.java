/*
 * Read-only view of a friend: account id, alias, server extension and the linked user profile.
 */
package com.netease.nimlib.sdk.v2.friend;

import com.netease.nimlib.sdk.v2.user.V2NIMUser;

public interface V2NIMFriend {
    String getAccountId();

    String getAlias();

    String getServerExtension();

    V2NIMUser getUserProfile();
}

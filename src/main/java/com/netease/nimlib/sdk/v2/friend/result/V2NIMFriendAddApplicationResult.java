/*
 * One page of friend requests, with an offset and a finished flag for paging through
 * getAddApplicationList.
 */
package com.netease.nimlib.sdk.v2.friend.result;

import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;

import java.util.List;

public interface V2NIMFriendAddApplicationResult {
    List<V2NIMFriendAddApplication> getInfos();

    long getOffset();

    boolean isFinished();
}

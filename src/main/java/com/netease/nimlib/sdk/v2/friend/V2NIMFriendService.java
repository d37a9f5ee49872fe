/*
 * Asynchronous contract for managing friends and friend requests. No operation returns a value
 * directly. Each one reports through either a success callback typed to its result or a failure
 * callback. Only listener registration takes no callbacks. Accept, reject, delete and
 * setAddApplicationReadEx take the same V2NIMFriendAddApplication type that getAddApplicationList
 * hands back.
 */
package com.netease.nimlib.sdk.v2.friend;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendAddApplicationQueryOption;
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendClearAddApplicationOption;
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendSearchOption;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendDeleteParams;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendSetParams;
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult;

import java.util.List;
import java.util.Map;

public interface V2NIMFriendService {
    /**
     * The add mode inside params chooses between adding directly and applying; success carries no
     * value.
     */
    void addFriend(String accountId, V2NIMFriendAddParams params, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void clearAllAddApplication(V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * Takes an option that carries a timestamp and a request type, where clearAllAddApplication
     * takes none.
     */
    void clearAllAddApplicationEx(V2NIMFriendClearAddApplicationOption option, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void deleteAddApplication(V2NIMFriendAddApplication application, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void acceptAddApplication(V2NIMFriendAddApplication application, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * The reason string travels alongside the request being rejected.
     */
    void rejectAddApplication(V2NIMFriendAddApplication application, String rejectReason, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void deleteFriend(String accountId, V2NIMFriendDeleteParams params, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * The result holds a page of requests plus an offset and an isFinished flag, matching the
     * offset and limit set in the option.
     */
    void getAddApplicationList(V2NIMFriendAddApplicationQueryOption option, V2NIMSuccessCallback<V2NIMFriendAddApplicationResult> success, V2NIMFailureCallback failure);

    void getAddApplicationUnreadCount(V2NIMSuccessCallback<Integer> success, V2NIMFailureCallback failure);

    /**
     * Success receives a list of friends for the given account ids.
     */
    void getFriendByIds(List<String> accountIds, V2NIMSuccessCallback<List<V2NIMFriend>> success, V2NIMFailureCallback failure);

    void getFriendList(V2NIMSuccessCallback<List<V2NIMFriend>> success, V2NIMFailureCallback failure);

    void setAddApplicationRead(V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * Unlike setAddApplicationRead, this takes a single request as its target.
     */
    void setAddApplicationReadEx(V2NIMFriendAddApplication application, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void setFriendInfo(String accountId, V2NIMFriendSetParams params, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void addFriendListener(V2NIMFriendListener listener);

    /**
     * Success receives a map keyed by account id with one Boolean per id.
     */
    void checkFriend(List<String> accountIds, V2NIMSuccessCallback<Map<String, Boolean>> success, V2NIMFailureCallback failure);

    void removeFriendListener(V2NIMFriendListener listener);

    /**
     * The two flags in the option set whether the keyword is matched against aliases, account ids
     * or both.
     */
    void searchFriendByOption(V2NIMFriendSearchOption option, V2NIMSuccessCallback<List<V2NIMFriend>> success, V2NIMFailureCallback failure);
}

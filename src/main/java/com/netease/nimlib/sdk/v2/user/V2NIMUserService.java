/*
 * Fetches users by account id and reports the resulting list through a success callback, or
 * reports through a failure callback.
 */
package com.netease.nimlib.sdk.v2.user;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

import java.util.List;

public interface V2NIMUserService {
    void getUserList(List<String> accountIds, V2NIMSuccessCallback<List<V2NIMUser>> success, V2NIMFailureCallback failure);
}

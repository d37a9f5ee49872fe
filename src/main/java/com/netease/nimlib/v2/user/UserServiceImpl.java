/*
 * Fetches user records for a list of accounts. getUserList checks availability, creates a response
 * holder, and sends a GetUserInfoRequest through the shared dispatcher. The request's callback
 * then delivers either the server's result code as an error or a list of users built from the
 * response body.
 */
package com.netease.nimlib.v2.user;

import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.callback.RequestCallback;
import com.netease.nimlib.biz.request.GetUserInfoRequest;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.invocation.ResponseHolder;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.v2.service.BaseService;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server for the users of the given accounts; its answer lists, under tags from 1, the
 * accounts it knows.
 */
public class UserServiceImpl extends BaseService implements V2NIMUserService {
    @Override
    public void getUserList(List<String> accountIds, V2NIMSuccessCallback<List<V2NIMUser>> success, V2NIMFailureCallback failure) {
        // When the check fails, the method returns at once: no holder is created and no request is
        // sent.
        if (!checkAvailable("getUserList")) {
            return;
        }
        // The holder is created before sending so that the anonymous callback can capture it,
        // which requires the variable to be effectively final.
        ResponseHolder holder = createHolder();
        RequestDispatcher.getInstance().sendWithCallback(new RequestCallback(new GetUserInfoRequest(accountIds)) {
            @Override
            public void onResponse(Response response) {
                if (!response.isSuccess()) {
                    holder.error(response.getResCode(), "getUserList failed").deliver();
                    return;
                }
                List<V2NIMUser> users = new ArrayList<>();
                // Tags are read from 1 upward and the loop stops at the first missing tag. For
                // example, tags 1, 2 and 4 give two users, and tag 4 is never read. A body without
                // tag 1 gives an empty list, which is still delivered as a success.
                for (int tag = 1; response.getBody().has(tag); tag++) {
                    users.add(new V2NIMUser(response.getBody().getString(tag)));
                }
                holder.success(users).deliver();
            }
        });
    }
}

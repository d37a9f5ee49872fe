/*
 * Reads the answer to DeleteApplicationRequest, whose body carries the new sync time under
 * property key 1.
 */
package com.netease.nimlib.biz.response.friend;

import com.netease.nimlib.biz.response.Response;

public class DeleteApplicationResponse extends Response {
    /**
     * The sync time the server set for the account's applications.
     */
    public long getResult() {
        return getBody().getLong(1);
    }
}

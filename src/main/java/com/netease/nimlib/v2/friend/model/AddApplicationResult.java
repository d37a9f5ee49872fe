/*
 * Holds one page of friend add applications as handed back to the caller: the application list, an
 * offset and a finished flag. All three are set once in the constructor and returned unchanged by
 * the getters, with no checks or copying.
 */
package com.netease.nimlib.v2.friend.model;

import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult;

import java.util.List;

public class AddApplicationResult implements V2NIMFriendAddApplicationResult {
    /**
     * The list reference is kept exactly as passed, so a null or empty list is returned as is, and
     * later changes made through that reference show through getInfos.
     */
    private final List<V2NIMFriendAddApplication> infos;
    private final long offset;
    private final boolean finished;

    public AddApplicationResult(List<V2NIMFriendAddApplication> infos, long offset, boolean finished) {
        this.infos = infos;
        this.offset = offset;
        this.finished = finished;
    }

    @Override
    public List<V2NIMFriendAddApplication> getInfos() {
        return infos;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }
}

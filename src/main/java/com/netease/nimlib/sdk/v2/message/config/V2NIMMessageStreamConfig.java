/*
 * Mutable bean holding a message's stream status and its list of RAG info, changed through public
 * setters.
 */
package com.netease.nimlib.sdk.v2.message.config;

import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageStreamStatus;

import java.util.List;

public class V2NIMMessageStreamConfig {
    /**
     * Starts at NONE, not null; rags starts null, and setRags keeps the caller's list rather than
     * a copy.
     */
    private V2NIMMessageStreamStatus status = V2NIMMessageStreamStatus.V2NIM_MESSAGE_STREAM_STATUS_NONE;
    private List<V2NIMAIRAGInfo> rags;

    public V2NIMMessageStreamConfig() {
    }

    public V2NIMMessageStreamStatus getStatus() {
        return status;
    }

    public void setStatus(V2NIMMessageStreamStatus status) {
        this.status = status;
    }

    public List<V2NIMAIRAGInfo> getRags() {
        return rags;
    }

    public void setRags(List<V2NIMAIRAGInfo> rags) {
        this.rags = rags;
    }
}

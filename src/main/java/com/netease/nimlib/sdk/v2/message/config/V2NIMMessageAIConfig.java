/*
 * Mutable bean of AI settings on a message: account, AI status, a stream flag, stream status and a
 * list of RAG info. Unlike the builder-made configs beside it, it has a public constructor and
 * setters, so any holder can change it after creation.
 */
package com.netease.nimlib.sdk.v2.message.config;

import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStatus;

import java.util.List;

public class V2NIMMessageAIConfig {
    private String accountId;
    private V2NIMMessageAIStatus aiStatus;
    private boolean aiStream;
    /**
     * Starts at NONE rather than null. By contrast, aiStatus starts null, so readers of
     * getAIStatus must allow for null.
     */
    private V2NIMMessageAIStreamStatus aiStreamStatus = V2NIMMessageAIStreamStatus.V2NIM_MESSAGE_AI_STREAM_STATUS_NONE;
    /**
     * Held by reference; setAIRAGs keeps the caller's list, not a copy.
     */
    private List<V2NIMAIRAGInfo> aiRAGs;

    public V2NIMMessageAIConfig() {
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public V2NIMMessageAIStatus getAIStatus() {
        return aiStatus;
    }

    public void setAIStatus(V2NIMMessageAIStatus aiStatus) {
        this.aiStatus = aiStatus;
    }

    public boolean isAIStream() {
        return aiStream;
    }

    public void setAIStream(boolean aiStream) {
        this.aiStream = aiStream;
    }

    public V2NIMMessageAIStreamStatus getAIStreamStatus() {
        return aiStreamStatus;
    }

    public void setAIStreamStatus(V2NIMMessageAIStreamStatus aiStreamStatus) {
        this.aiStreamStatus = aiStreamStatus;
    }

    public List<V2NIMAIRAGInfo> getAIRAGs() {
        return aiRAGs;
    }

    public void setAIRAGs(List<V2NIMAIRAGInfo> aiRAGs) {
        this.aiRAGs = aiRAGs;
    }
}

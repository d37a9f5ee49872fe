/*
 * Gathers what one proxied model call needs: the caller's account, a request id, the current
 * content, optional history messages, model settings, a prompt-variable JSON string, an antispam
 * config and a streaming flag. accountId, requestId and content are fixed when the object is made,
 * while the rest can be changed through setters or filled in by the nested Builder. Nothing is
 * checked at construction or in build(); isValid runs the checks in order and stops at the first
 * failure, logging a warning under TAG.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import android.text.TextUtils;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.v2.ai.config.V2NIMProxyAICallAntispamConfig;

import java.util.List;

/**
 * 代理调用大模型的参数
 */
public class V2NIMProxyAIModelCallParams {
    private static final String TAG = "V2NIMProxyAIModelCallParams";
    private boolean aiStream;
    private V2NIMProxyAICallAntispamConfig antispamConfig;
    /**
     * Final like accountId and requestId: these three are set once by the constructor and have no
     * setters.
     */
    private final V2NIMAIModelCallContent content;
    private List<V2NIMAIModelCallMessage> messages;
    private V2NIMAIModelConfigParams modelConfigParams;
    private String promptVariables;
    private final String accountId;
    private final String requestId;

    /**
     * Passes nulls for all three final fields, so an object made this way always fails isValid at
     * the accountId check.
     */
    private V2NIMProxyAIModelCallParams() {
        this(null, null, null);
    }

    /**
     * 构造类
     *
     * @param accountId 账号id
     * @param requestId 本次调用的请求id
     * @param content   内容和类型
     */
    public V2NIMProxyAIModelCallParams(
            String accountId,
            String requestId,
            V2NIMAIModelCallContent content
    ) {
        this.accountId = accountId;
        this.requestId = requestId;
        this.content = content;
        // Streaming is off by default; setAIStream or the builder turns it on.
        this.aiStream = false;
    }

    /**
     * 获取账号id
     *
     * @return 账号id
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * 获取数字反垃圾配置
     *
     * @return 数字反垃圾配置
     */
    public V2NIMProxyAICallAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    /**
     * 获取内容和类型
     *
     * @return 内容和类型
     */
    public V2NIMAIModelCallContent getContent() {
        return content;
    }

    /**
     * 历史消息，message中包含了：role、msg、type
     *
     * @return 历史消息
     */
    public List<V2NIMAIModelCallMessage> getMessages() {
        return messages;
    }

    /**
     * 大模型配置参数
     *
     * @return 大模型配置参数
     */
    public V2NIMAIModelConfigParams getModelConfigParams() {
        return modelConfigParams;
    }

    /**
     * 模型提示词变量的JSON字符串
     *
     * @return 模型提示词变量的JSON字符串
     */
    public String getPromptVariables() {
        return promptVariables;
    }

    /**
     * 获取本次调用的请求id
     *
     * @return 本次调用的请求id
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * 是否需要流式返回
     *
     * @return true 表示需要流式返回，false反之
     */
    public boolean isAIStream() {
        return aiStream;
    }

    /**
     * 本地校验当前对象的问答消息对象是否有效
     *
     * @return true 表示属性合法，false 表示属性非法
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(accountId)) {
            NimApiLogger.warn(TAG, "accountId is empty");
            return false;
        }
        if (TextUtils.isEmpty(requestId)) {
            NimApiLogger.warn(TAG, "requestId is empty");
            return false;
        }
        // The null check comes first so content.isValid is never called on null.
        if (content == null || !content.isValid()) {
            NimApiLogger.warn(TAG, "content is invalid");
            return false;
        }
        // A null or empty history list is allowed. Each message's isValid checks only type and
        // role, so a message with a blank msg still passes; for example, a list whose second entry
        // has a null role returns false here after logging message is invalid.
        if (messages != null && !messages.isEmpty()) {
            for (V2NIMAIModelCallMessage it : messages) {
                if (!it.isValid()) {
                    NimApiLogger.warn(TAG, "message is invalid");
                    return false;
                }
            }
        }
        // promptVariables is optional: null skips the check, but any non-null value, including an
        // empty string, must pass StringUtils.isValidJson.
        if (promptVariables != null && !StringUtils.isValidJson(promptVariables)) {
            NimApiLogger.warn(TAG, "promptVariables is invalid");
            return false;
        }
        return true;
    }

    /**
     * 设置是否需要流式返回
     *
     * @param aiStream true 表示需要流式返回，false反之
     */
    public void setAIStream(boolean aiStream) {
        this.aiStream = aiStream;
    }

    /**
     * 设置数字反垃圾配置
     *
     * @param antispamConfig 数字反垃圾配置
     */
    public void setAntispamConfig(V2NIMProxyAICallAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    /**
     * 设置历史消息
     *
     * @param messages 历史消息
     */
    public void setMessages(List<V2NIMAIModelCallMessage> messages) {
        // Stores the given list reference as is, so later changes to the caller's list show up
        // here.
        this.messages = messages;
    }

    /**
     * 设置大模型配置参数
     *
     * @param modelConfigParams 大模型配置参数
     */
    public void setModelConfigParams(V2NIMAIModelConfigParams modelConfigParams) {
        this.modelConfigParams = modelConfigParams;
    }

    /**
     * 设置模型提示词变量的JSON字符串
     *
     * @param promptVariables 模型提示词变量的JSON字符串
     */
    public void setPromptVariables(String promptVariables) {
        this.promptVariables = promptVariables;
    }

    /**
     * Collects the same eight values as the outer class and hands them over in build(); it does no
     * validation, so the result must still go through isValid to be checked.
     */
    public static class Builder {
        private String accountId;
        private V2NIMProxyAICallAntispamConfig antispamConfig;
        private boolean aiStream = false;
        private List<V2NIMAIModelCallMessage> messages;
        private V2NIMAIModelCallContent content;
        private V2NIMAIModelConfigParams modelConfigParams;
        private String promptVariables;
        private String requestId;

        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder aiStream(boolean aiStream) {
            this.aiStream = aiStream;
            return this;
        }

        public Builder antispamConfig(V2NIMProxyAICallAntispamConfig antispamConfig) {
            this.antispamConfig = antispamConfig;
            return this;
        }

        public V2NIMProxyAIModelCallParams build() {
            // Final fields go through the constructor; the remaining fields are assigned directly,
            // which the nested class may do because it shares the outer class's private access.
            // Each build() call makes a new object but shares the same messages list and config
            // references.
            V2NIMProxyAIModelCallParams v2nimProxyAIModelCallParams = new V2NIMProxyAIModelCallParams(accountId, requestId, content);
            v2nimProxyAIModelCallParams.messages = messages;
            v2nimProxyAIModelCallParams.promptVariables = promptVariables;
            v2nimProxyAIModelCallParams.modelConfigParams = modelConfigParams;
            v2nimProxyAIModelCallParams.antispamConfig = antispamConfig;
            v2nimProxyAIModelCallParams.aiStream = aiStream;
            return v2nimProxyAIModelCallParams;
        }

        public Builder content(V2NIMAIModelCallContent content) {
            this.content = content;
            return this;
        }

        public Builder messages(List<V2NIMAIModelCallMessage> messages) {
            this.messages = messages;
            return this;
        }

        public Builder modelConfigParams(V2NIMAIModelConfigParams modelConfigParams) {
            this.modelConfigParams = modelConfigParams;
            return this;
        }

        public Builder promptVariables(String promptVariables) {
            this.promptVariables = promptVariables;
            return this;
        }

        public Builder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }
    }

}

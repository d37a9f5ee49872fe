/*
 * Describes how to stop an externally fed AI stream message: an operation type and, for the update
 * operation, the content to write. Values can come from the constructors, the setters or Builder.
 * None of these paths check anything; isValid is the only place the two fields are tested
 * together.
 */
package com.netease.nimlib.sdk.msg.params;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.enums.NIMMessageAIStreamStopOpType;

import java.io.Serializable;

/**
 * 外部输入流式AI消息停止参数
 */
public class NIMMessageAIStreamStopParams implements Serializable {

    private NIMMessageAIStreamStopOpType operationType;
    private String updateContent;

    /**
     * Private, so outside code must pass an operation type, which may still be null.
     */
    private NIMMessageAIStreamStopParams() {
    }

    /**
     * @param operationType 需要的操作
     */
    public NIMMessageAIStreamStopParams(NIMMessageAIStreamStopOpType operationType) {
        this.operationType = operationType;
    }

    /**
     * @param operationType 需要的操作
     * @param updateContent 操作附带的消息内容
     */
    public NIMMessageAIStreamStopParams(NIMMessageAIStreamStopOpType operationType, String updateContent) {
        this.operationType = operationType;
        this.updateContent = updateContent;
    }

    /**
     * 获取操作类型
     * @return 操作类型
     */
    public NIMMessageAIStreamStopOpType getOperationType() {
        return operationType;
    }

    /**
     * 需要更新的消息内容
     * @return 更新的内容
     */
    public String getUpdateContent() {
        return updateContent;
    }

    /**
     * 校验参数合法性
     *
     * @return true 表示合法
     */
    public boolean isValid() {
        // A null type fails whichever way it was set, including through a constructor or Builder.
        if (operationType == null) {
            return false;
        }
        // Update needs content: null or an empty string fails. Any other operation type passes
        // whatever the content, even null.
        if (operationType == NIMMessageAIStreamStopOpType.NIM_MESSAGE_AI_STREAM_STOP_OP_UPDATE && TextUtils.isEmpty(updateContent)) {
            return false;
        }
        return true;
    }

    /**
     * 设置操作类型
     *
     * @param operationType 操作类型
     */
    public void setOperationType(NIMMessageAIStreamStopOpType operationType) {
        this.operationType = operationType;
    }

    /**
     * 设置更新内容
     *
     * @param updateContent 需要更新的内容
     */
    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    @Override
    public String toString() {
        // updateContent is printed without quotes, and null prints as the text null.
        return "NIMMessageAIStreamStopParams{" +
                "operationType=" + operationType +
                ", updateContent=" + updateContent +
                '}';
    }


    /**
     * The operation type is fixed when the Builder is created; only the content can change
     * afterwards.
     */
    public static class Builder {
        private String updateContent;
        private final NIMMessageAIStreamStopOpType operationType;

        public Builder(NIMMessageAIStreamStopOpType operationType) {
            this.operationType = operationType;
        }

        /**
         * 设置更新内容
         *
         * @param updateContent 更新内容
         */
        public Builder updateContent(String updateContent) {
            this.updateContent = updateContent;
            return this;
        }

        /**
         * 生成对应的参数体
         *
         * @return 参数对象
         */
        public NIMMessageAIStreamStopParams build() {
            // Each call makes a new params object from the current content and does not run
            // isValid, so callers must check the result themselves.
            return new NIMMessageAIStreamStopParams(operationType, updateContent);
        }
    }
}

/*
 * Turns a local anti-spam check result into the immutable V2 client result. fromLocalResult maps
 * the local operator code to an operate type and picks which text to expose, and the getters then
 * return those two final values unchanged.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMClientAntispamOperateType;
import com.netease.nimlib.sdk.v2.message.result.V2NIMClientAntispamResult;

/**
 * 端上反垃圾消息结果。
 * <p>
 * 此类包含端上反垃圾消息的结果信息，提供操作类型和替换后的消息内容。
 * </p>
 */
public class ClientAntispamResultImpl implements V2NIMClientAntispamResult {

    private final V2NIMClientAntispamOperateType operateType;
    private final String replacedText;

    /**
     * 由 LocalAntiSpamResult 转换
     * @param localAntiSpamResult SDK层LocalAntiSpamResult对象
     * @param text 原始文本
     */
    public static ClientAntispamResultImpl fromLocalResult(LocalAntiSpamResult localAntiSpamResult, String text) {
        // A null local result gives null rather than an empty result, so callers must check for
        // null.
        if (localAntiSpamResult == null) {
            return null;
        }
        // How an unknown operator code maps is left to typeOfValue, and whatever it returns is
        // stored as is.
        V2NIMClientAntispamOperateType operateType = V2NIMClientAntispamOperateType.typeOfValue(localAntiSpamResult.getOperator());
        // Only a replace operation takes its text from the local result's content. Every other
        // operate type keeps the caller's original text, so a non-replace result for "hello"
        // reports replacedText "hello".
        if (operateType == V2NIMClientAntispamOperateType.V2NIM_CLIENT_ANTISPAM_OPERATE_REPLACE) {
            return new ClientAntispamResultImpl(operateType, localAntiSpamResult.getContent());
        }
        return new ClientAntispamResultImpl(operateType, text);
    }

    /**
     * This public constructor skips the mapping and stores both values directly, nulls included.
     */
    public ClientAntispamResultImpl(V2NIMClientAntispamOperateType operateType, String replacedText) {
        this.operateType = operateType;
        this.replacedText = replacedText;
    }

    @Override
    public V2NIMClientAntispamOperateType getOperateType() {
        return operateType;
    }

    @Override
    public String getReplacedText() {
        return replacedText;
    }

    @Override
    public String toString() {
        return "V2NIMClientAntispamResultImpl{" +
                "operateType=" + operateType +
                ", replacedText='" + replacedText + '\'' +
                '}';
    }
}

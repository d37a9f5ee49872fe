/*
 * Three stop operations for an AI stream, without explicit integer values.
 */
package com.netease.nimlib.sdk.msg.enums;

public enum NIMMessageAIStreamStopOpType {
    NIM_MESSAGE_AI_STREAM_STOP_OP_DEFAULT,
    NIM_MESSAGE_AI_STREAM_STOP_OP_REVOKE,
    NIM_MESSAGE_AI_STREAM_STOP_OP_UPDATE
}

/*
 * Holds one piece of a streamed message: text, the message's send time, the chunk's creation time,
 * content type and position in the stream. All fields are assigned once by the public constructor
 * and read through getters, with no setters, so a chunk does not change after it is built.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * 消息流式信息条目
 */
public class NIMMessageStreamChunk implements Serializable {

    private String content; // 内容
    private long messageTime; // 消息发送时间
    private long chunkTime; // 创建时间
    private int type; // 内容类型
    private int index; // 当前块的索引

    /**
     * Private, so outside code must give all five values; an instance made here keeps content null
     * and numbers zero.
     */
    private NIMMessageStreamChunk() {

    }

    /**
     * @param content     内容
     * @param messageTime 消息发送时间
     * @param chunkTime   创建时间
     * @param type        内容类型
     * @param index       当前块的索引
     */
    public NIMMessageStreamChunk(String content, long messageTime, long chunkTime, int type, int index) {
        // messageTime identifies the parent message's send time, while chunkTime marks when this
        // particular chunk was created.
        this.content = content;
        this.messageTime = messageTime;
        this.chunkTime = chunkTime;
        this.type = type;
        this.index = index;
    }

    /**
     * 获取流式消息的创建时间
     */
    public long getChunkTime() {
        return chunkTime;
    }

    /**
     * 获取消息的内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 获取流式消息的索引
     */
    public int getIndex() {
        return index;
    }

    /**
     * 获取消息的发送时间
     */
    public long getMessageTime() {
        return messageTime;
    }

    /**
     * 获取消息内容类型
     */
    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Content is printed in full, without masking.
        return "NIMMessageStreamChunk{" +
                "content='" + content + '\'' +
                ", messageTime=" + messageTime +
                ", chunkTime=" + chunkTime +
                ", type=" + type +
                ", index=" + index +
                '}';
    }
}

/*
 * Holds one piece of a streamed custom-model AI call result: its text, creation time, content type
 * and position in the stream. All four values are set once by the public constructor and read back
 * through getters; there are no setters, so a chunk does not change after it is built.
 */
package com.netease.nimlib.sdk.ai.model;

import java.io.Serializable;

/**
 * 自定义模型AI调用流式对象
 */
public class NIMAIModelStreamCallChunk implements Serializable {

    private String content; // 数据
    private long chunkTime; // 创建时间
    private int type; // 内容类型
    private int index; // 当前块的索引

    /**
     * Private, so outside code must use the four-argument constructor; an instance made here keeps
     * content null and the numbers at zero.
     */
    private NIMAIModelStreamCallChunk() {

    }

    /**
     * @param content   数据
     * @param chunkTime 创建时间
     * @param type      内容类型
     * @param index     当前块的索引
     */
    public NIMAIModelStreamCallChunk(String content, long chunkTime, int type, int index) {
        this.content = content;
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
     * 获取消息内容类型
     */
    public int getType() {
        return type;
    }

    /**
     * Prints content in full, without the masking NIMAIRAGInfo applies to its URL.
     */
    @Override
    public String toString() {
        return "NIMAIModelStreamCallChunk{" +
                "content='" + content + '\'' +
                ", chunkTime=" + chunkTime +
                ", type=" + type +
                ", index=" + index +
                '}';
    }
}

/*
 * Holds one piece of a streamed model result: its text, the time it arrived, a result type and a
 * position index. Fields are set only through the four-argument constructor and read through
 * getters, so an instance does not change after creation.
 */
package com.netease.nimlib.sdk.v2.ai.model;

import com.netease.nimlib.log.NimApiLogger;

import java.io.Serializable;

/**
 * 流式结果块信息
 */
public class V2NIMAIModelStreamCallChunk implements Serializable {
    private long chunkTime;
    private String content;
    private int index;
    private int type;

    /**
     * Leaves content null and the numbers at zero; it can be called only from within this class.
     */
    private V2NIMAIModelStreamCallChunk() {
    }

    /**
     * 构造类
     *
     * @param content   流式的内容块
     * @param chunkTime 事件发生时间
     * @param type      流式结果类型
     * @param index     索引
     */
    public V2NIMAIModelStreamCallChunk(String content, long chunkTime, int type, int index) {
        // The parameter order is content, chunkTime, type, index, which differs from the field
        // declaration order, so callers must pass type before index.
        this.content = content;
        this.chunkTime = chunkTime;
        this.type = type;
        this.index = index;
    }

    /**
     * 获取事件发生时间
     *
     * @return 事件发生时间
     */
    public long getChunkTime() {
        return chunkTime;
    }

    /**
     * 获取流式内容
     *
     * @return 流式的内容块
     */
    public String getContent() {
        return content;
    }

    /**
     * 获取流式块的索引
     *
     * @return 索引
     */
    public int getIndex() {
        return index;
    }

    /**
     * 获取流式结果类型
     *
     * @return 流式结果类型
     */
    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints the four fields with content quoted; a null content appears as the text null.
        return (NimApiLogger.isEnabled() ?
                "V2NIMAIModelStreamCallChunk{" +
                        "content='" + content + '\'' +
                        ", chunkTime=" + chunkTime +
                        ", type=" + type +
                        ", index=" + index +
                        '}' :
                "V2NIMAIModelStreamCallChunk{" +
                        "content='" + content + '\'' +
                        ", chunkTime=" + chunkTime +
                        ", type=" + type +
                        ", index=" + index +
                        '}');
    }

}

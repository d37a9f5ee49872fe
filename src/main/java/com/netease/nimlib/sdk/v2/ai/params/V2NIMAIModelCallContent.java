/*
 * Carries the user's input for one model call as a message string and a type code, both optional
 * until isValid is called. isValid checks msg first and type second, logging a warning under TAG
 * for the first failure it finds.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import android.text.TextUtils;

import com.netease.nimlib.log.NimApiLogger;

import java.io.Serializable;

/**
 * 内容信息，用于描述一轮问答中的内容
 */
public class V2NIMAIModelCallContent implements Serializable {
    private static final String TAG = "V2NIMAIModelCallContent";
    private String msg;
    private Integer type;

    public V2NIMAIModelCallContent() {
        // Both fields start null, so a content built this way fails isValid until msg and type are
        // set.
        this(null, null);
    }

    /**
     * 构造类
     *
     * @param msg  消息内容
     * @param type 消息类型
     */
    public V2NIMAIModelCallContent(String msg, Integer type) {
        this.msg = msg;
        this.type = type;
    }

    /**
     * 获取消息内容
     *
     * @return 消息内容
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 获取消息类型
     *
     * @return 消息类型
     */
    public Integer getType() {
        return type;
    }

    /**
     * 校验当前对象的大模型调用内容是否有效
     *
     * @return true 表示属性合法，false 表示属性非法
     */
    public boolean isValid() {
        // TextUtils.isEmpty is true only for null or zero length, so a whitespace-only msg such as
        // a single space passes.
        if (TextUtils.isEmpty(msg)) {
            NimApiLogger.warn(TAG, "msg is empty");
            return false;
        }
        // type is boxed so that an unset value can be told apart from zero; a type of 0 is
        // accepted.
        if (type == null) {
            NimApiLogger.warn(TAG, "type is null");
            return false;
        }
        return true;
    }

    /**
     * 设置消息内容
     *
     * @param msg 消息内容
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 设置消息类型
     *
     * @param type 消息类型
     */
    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return (NimApiLogger.isEnabled() ?
                "V2NIMAIModelCallContent{" + "msg='" + msg + '\'' + ", type=" + type + '}' :
                "V2NIMAIModelCallContent{" + "msg='" + msg + '\'' + ", type=" + type + '}');
    }

}

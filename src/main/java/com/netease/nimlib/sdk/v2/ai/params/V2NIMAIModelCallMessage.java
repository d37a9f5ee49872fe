package com.netease.nimlib.sdk.v2.ai.params;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.v2.ai.enums.V2NIMAIModelRoleType;

import java.io.Serializable;

/**
 * 一次历史消息记录，用于描述一轮问答中的一个片段
 */
public class V2NIMAIModelCallMessage implements Serializable {
    private static final String TAG = "V2NIMAIModelCallMessage";
    private String msg;
    private V2NIMAIModelRoleType role;
    private Integer type;

    /**
     * role, msg and type all start null, so the object is invalid until role and type are set.
     */
    public V2NIMAIModelCallMessage() {
        this(null, null, null);
    }

    /**
     * 构造类
     *
     * @param role 角色
     * @param msg  消息内容
     * @param type 消息类型
     */
    public V2NIMAIModelCallMessage(V2NIMAIModelRoleType role, String msg, Integer type) {
        this.role = role;
        this.msg = msg;
        this.type = type;
    }

    /**
     * @return 获取消息无效原因
     */
    public String getInvalidMsg() {
        // The checks run in the same order as isValid, so when type and role are both null the
        // reason given is about type. msg is not checked, so a null or blank msg still returns
        // null here.
        if (type == null) {
            return "type is null";
        } else if (role == null) {
            return "role is null";
        }
        return null;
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
     * 获取角色
     *
     * @return 角色
     */
    public V2NIMAIModelRoleType getRole() {
        return role;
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
     * 校验当前对象的大模型调用消息是否有效
     * 此接口只校验了 type 、role 是否非空
     *
     * @return true 表示属性合法，false 表示属性非法
     */
    public boolean isValid() {
        // msg is not checked here. Empty or blank messages pass this check and are caught only by
        // shouldBeFiltered.
        if (type == null) {
            NimApiLogger.warn(TAG, "type is null");
            return false;
        }
        if (role == null) {
            NimApiLogger.warn(TAG, "role is null");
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
     * 设置角色
     *
     * @param role 角色
     */
    public void setRole(V2NIMAIModelRoleType role) {
        this.role = role;
    }

    /**
     * 设置消息类型
     *
     * @param type 消息类型
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * 验证 msg 是否为 null 或空白字符串
     * 如果 msg 为 null，或者 msg 去除了首部和尾部的空白字符后长度为 0，则返回 true
     *
     * @return 如果 msg 为 null 或空白字符串，则返回 true；否则返回 false
     */
    public boolean shouldBeFiltered() {
        // This returns true for null, for "" and for whitespace-only text such as "  \n".
        return msg == null || msg.trim().isEmpty();
    }

    @Override
    public String toString() {
        return (NimApiLogger.isEnabled() ?
                "V2NIMAIModelCallMessage{" + "role=" + this.role + ", msg='" + this.msg + '\'' + ", type=" + this.type + '}' :
                "V2NIMAIModelCallMessage{role=" + role + ", msg='" + msg + '\'' + ", type=" + type + '}');
    }

}

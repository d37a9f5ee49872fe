/*
 * Lower-case message kinds without numeric values; any ordinal use depends on this order.
 */
package com.netease.nimlib.sdk.msg.constant;

/**
 * The kinds of IM message.
 */
public enum MsgTypeEnum {
    text, image, audio, video, location, file, notification, tip, robot, custom
}

package com.netease.nimlib.sdk.msg.model;

/**
 * Options for deleting messages on this side only.
 */
public class MsgDeleteSelfOption {
}

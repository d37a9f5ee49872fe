/*
 * Carries the arguments for a paged fetch of a channel's muted members. The server and channel IDs
 * are fixed at construction, while the cursor and limit can change between pages through the
 * setters. isValid checks only the two IDs and logs the first bad one through NimApiLogger.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.log.NimApiLogger;

/**
 * 获取禁言列表参数
 */
public class QChatGetChannelMuteMemberByPageParam {
  private static final String TAG = "QChatGetChannelMuteMemberByPageParam";

  /**
   * 服务器ID
   */
  private final long serverId;

  /**
   * 频道ID
   */
  private final long channelId;

  /**
   * 从上一次返回结果记录翻页
   */
  private String cursor;

  /**
   * 带回数量的最大长度
   */
  private Integer limit;

  public QChatGetChannelMuteMemberByPageParam(long serverId, long channelId) {
    this.serverId = serverId;
    this.channelId = channelId;
  }

  /**
   * Cursor and limit may be null; isValid never looks at them.
   */
  public QChatGetChannelMuteMemberByPageParam(long serverId, long channelId, String cursor, Integer limit) {
    this.serverId = serverId;
    this.channelId = channelId;
    this.cursor = cursor;
    this.limit = limit;
  }

  public long getChannelId() {
    return channelId;
  }

  public String getCursor() {
    return cursor;
  }

  public Integer getLimit() {
    return limit;
  }

  public long getServerId() {
    return serverId;
  }

  public boolean isValid() {
    if (serverId <= 0) {
      NimApiLogger.log(TAG, "serverId is invalid");
      return false;
    }

    if (channelId <= 0) {
      NimApiLogger.log(TAG, "channelId is invalid");
      return false;
    }

    return true;
  }

  public void setCursor(String cursor) {
    this.cursor = cursor;
  }

  public void setLimit(Integer limit) {
    this.limit = limit;
  }

  /**
   * Sets both IDs to zero, so an instance made here always fails isValid at serverId.
   */
  private QChatGetChannelMuteMemberByPageParam() {
    serverId = 0;
    channelId = 0;
  }
}

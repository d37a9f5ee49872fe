/*
 * Holds the arguments for a paged fetch of server-wide muted users. The server ID is fixed at
 * construction, and the setters can move the cursor and limit from page to page. isValid checks
 * only the server ID.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.log.NimApiLogger;

/**
 * 获取全员禁言用户列表参数
 */
public class QChatGetServerMuteMemberByPageParam {
  private static final String TAG = "QChatGetServerMuteMemberByPageParam";

  /**
   * 服务器ID
   */
  private final long serverId;

  /**
   * 从上一次返回结果记录翻页
   */
  private String cursor;

  /**
   * 带回数量的最大长度
   */
  private Integer limit;

  public QChatGetServerMuteMemberByPageParam(long serverId) {
    this.serverId = serverId;
  }

  public QChatGetServerMuteMemberByPageParam(long serverId, String cursor, Integer limit) {
    this.serverId = serverId;
    this.cursor = cursor;
    this.limit = limit;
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

  /**
   * A server ID of zero or below logs one message and returns false; cursor and limit are not
   * checked.
   */
  public boolean isValid() {
    if (serverId <= 0) {
      NimApiLogger.log(TAG, "serverId is invalid");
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

  private QChatGetServerMuteMemberByPageParam() {
    this.serverId = 0;
  }
}

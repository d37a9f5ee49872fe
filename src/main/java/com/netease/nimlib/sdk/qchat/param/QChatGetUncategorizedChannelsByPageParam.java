/*
 * Holds the arguments for a paged fetch of a server's channels that sit in no category. The server
 * ID is fixed at construction, and the cursor and limit can be set only through the three-argument
 * constructor. isValid checks the server ID alone and logs through NimApiLogger when it fails.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.NimApiLogger;

/**
 * 分页获取服务器下未分组频道的参数
 */
public class QChatGetUncategorizedChannelsByPageParam {
  private static final String TAG = "QChatGetUncategorizedChannelsByPageParam";

  /**
   * 服务器ID
   */
  @NonNull
  private final long serverId;

  /**
   * 从上一次返回结果记录翻页
   */
  private String cursor;

  /**
   * 带回数量的最大长度
   */
  private Integer limit;

  public QChatGetUncategorizedChannelsByPageParam(long serverId) {
    this.serverId = serverId;
  }

  public QChatGetUncategorizedChannelsByPageParam(long serverId, String cursor, Integer limit) {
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

  /**
   * Boxes the primitive field into a Long, so the result is never null.
   */
  @NonNull
  public Long getServerId() {
    return serverId;
  }

  /**
   * A server ID of zero or below fails.
   */
  public boolean isValid() {
    if (serverId <= 0) {
      NimApiLogger.log(TAG, "serverId is invalid");
      return false;
    }

    return true;
  }

  /**
   * Private; delegates with server ID zero, which isValid refuses.
   */
  private QChatGetUncategorizedChannelsByPageParam() {
    this(0);
  }
}

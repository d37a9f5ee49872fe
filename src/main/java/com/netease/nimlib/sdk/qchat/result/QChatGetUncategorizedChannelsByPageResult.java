/*
 * Holds one page of channels that belong to no category, with a flag telling whether more pages
 * exist and a cursor for the next request. Fields are set once by the constructor and only read
 * afterwards.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.io.Serializable;
import java.util.List;

/**
 * 分页获取服务器下未分组频道的返回结果
 */
public class QChatGetUncategorizedChannelsByPageResult implements Serializable {

  /**
   * 是否还有更多数据
   */
  private final boolean hasMore;

  /**
   * 数据检索的游标
   */
  private final String cursor;

  /**
   * 频道列表
   */
  private final List<QChatChannel> channels;

  public QChatGetUncategorizedChannelsByPageResult(boolean hasMore, String cursor, List<QChatChannel> channels) {
    this.hasMore = hasMore;
    this.cursor = cursor;
    this.channels = channels;
  }

  /**
   * 获取 频道列表
   *
   * @return 频道列表
   */
  public List<QChatChannel> getChannels() {
    return channels;
  }

  /**
   * 获取 数据检索的游标
   *
   * @return 数据检索的游标
   */
  public String getCursor() {
    return cursor;
  }

  /**
   * 获取 是否还有更多数据
   *
   * @return 是否还有更多数据
   */
  public boolean isHasMore() {
    return hasMore;
  }

  @Override
  public String toString() {
    // The cursor is quoted, while the channel list goes through string concatenation, which prints
    // each channel's own string form, or "null" when the list is null.
    return "QChatGetUncategorizedChannelsByPageResult{" +
        "hasMore=" + hasMore +
        ", cursor='" + cursor + '\'' +
        ", channels=" + channels +
        '}';
  }
}

/*
 * Holds one page of users who liked or commented on a channel: the user list, a flag and a token
 * for fetching the next page, and a total head count. The total is passed in separately and is not
 * derived from the list. All fields are set once by the constructor and only read afterwards.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatCommentator;

import java.io.Serializable;
import java.util.List;

/**
 * 获取频道点赞点评用户列表的结果
 */
public class QChatGetCommentatorsResult implements Serializable {
  /**
   * 点赞、点评用户信息列表
   */
  private final List<QChatCommentator> commentators;

  /**
   * 是否还有更多数据
   */
  private final boolean hasMore;

  /**
   * 翻页令牌
   */
  private final String pageToken;

  /**
   * 点赞、点评用户总人数
   */
  private final int total;

  public QChatGetCommentatorsResult(List<QChatCommentator> commentators,
                                    boolean hasMore,
                                    String pageToken,
                                    int total) {
    this.commentators = commentators;
    this.hasMore = hasMore;
    this.pageToken = pageToken;
    this.total = total;
  }

  /**
   * 获取 点赞、点评用户信息列表
   *
   * @return 点赞、点评用户信息列表
   */
  public List<QChatCommentator> getCommentators() {
    return commentators;
  }

  /**
   * 获取 翻页令牌
   *
   * @return 翻页令牌
   */
  public String getPageToken() {
    return pageToken;
  }

  /**
   * 获取 点赞、点评用户总人数
   *
   * @return 点赞、点评用户总人数
   */
  public int getTotal() {
    return total;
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
    // Prints the list's size rather than its contents, and shows a null list as size 0, so a null
    // list and an empty one print alike; three commentators give commentators.size=3.
    return "QChatGetCommentatorsResult{" +
        "commentators.size=" + (commentators == null ? "0" : commentators.size()) +
        ", hasMore=" + hasMore +
        ", pageToken=" + pageToken +
        ", total=" + total +
        '}';
  }
}

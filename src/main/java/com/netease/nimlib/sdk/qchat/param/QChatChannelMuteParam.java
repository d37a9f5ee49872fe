/*
 * Carries the arguments of a channel mute request: server and channel IDs, an operate type, target
 * accounts, a duration, and an optional postscript and notify scope. Callers build it through
 * either public constructor or the setters, then call isValid. isValid checks the required fields
 * in a fixed order and logs the first failure through NimApiLogger under TAG. The postscript and
 * notify scope are never checked, so they may stay null. Every field has a setter, so a value that
 * passed isValid can fail it again after a later set call.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.qchat.enums.QChatMuteNotifyScope;
import com.netease.nimlib.sdk.qchat.enums.QChatMuteOperateType;

import java.util.List;

/**
 * 频道禁言操作的参数
 */
public class QChatChannelMuteParam {
  /**
   * TAG labels the messages isValid writes to NimApiLogger, one per rejected field.
   */
  private static final String TAG = "QChatChannelMuteParam";

  /**
   * 服务器ID
   */
  private long serverId;

  /**
   * 频道ID
   */
  private long channelId;

  /**
   * 禁言操作类型, 必填
   */
  private QChatMuteOperateType operateType;

  /**
   * 要禁言的账号
   */
  private List<String> muteAccountIds;

  /**
   * 禁言时长
   */
  private long duration;

  /**
   * 操作附言
   */
  private String postscript;

  /**
   * 通知范围
   */
  private QChatMuteNotifyScope notifyType;

  /**
   * Leaves every required field at a value isValid rejects; serverId zero is the first to fail.
   */
  private QChatChannelMuteParam() {
    serverId = 0;
    channelId = 0;
    operateType = null;
    muteAccountIds = null;
    duration = 0;
  }

  /**
   * Leaves postscript and notifyType null; the list is kept by reference, so later changes the
   * caller makes to it show through getMuteAccountIds.
   */
  public QChatChannelMuteParam(long serverId,
                               long channelId,
                               QChatMuteOperateType operateType,
                               List<String> muteAccountIds,
                               long duration) {
    this.serverId = serverId;
    this.channelId = channelId;
    this.operateType = operateType;
    this.muteAccountIds = muteAccountIds;
    this.duration = duration;
  }

  public QChatChannelMuteParam(long serverId,
                               long channelId,
                               QChatMuteOperateType operateType,
                               List<String> muteAccountIds,
                               long duration,
                               String postscript,
                               QChatMuteNotifyScope notifyType) {
    this.serverId = serverId;
    this.channelId = channelId;
    this.operateType = operateType;
    this.muteAccountIds = muteAccountIds;
    this.duration = duration;
    this.postscript = postscript;
    this.notifyType = notifyType;
  }

  public long getChannelId() {
    return channelId;
  }

  public long getDuration() {
    return duration;
  }

  public List<String> getMuteAccountIds() {
    return muteAccountIds;
  }

  public QChatMuteNotifyScope getNotifyType() {
    return notifyType;
  }

  public QChatMuteOperateType getOperateType() {
    return operateType;
  }

  public String getPostscript() {
    return postscript;
  }

  public long getServerId() {
    return serverId;
  }

  /**
   * Stops at the first bad field, so only one message is logged; for example serverId 5 with
   * channelId 0 logs "channelId is invalid" and returns false without looking at the remaining
   * fields.
   */
  public boolean isValid() {
    if (serverId <= 0) {
      NimApiLogger.log(TAG, "serverId is invalid");
      return false;
    }

    if (channelId <= 0) {
      NimApiLogger.log(TAG, "channelId is invalid");
      return false;
    }

    if (operateType == null) {
      NimApiLogger.log(TAG, "operateType is invalid");
      return false;
    }

    // An empty list fails the same way as null, so at least one account is needed.
    if (muteAccountIds == null || muteAccountIds.isEmpty()) {
      NimApiLogger.log(TAG, "muteAccountIds is invalid");
      return false;
    }

    // Zero and negative durations both fail; any positive value passes, and no upper bound is
    // checked.
    if (duration <= 0) {
      NimApiLogger.log(TAG, "duration is invalid");
      return false;
    }
    return true;
  }

  public void setChannelId(long channelId) {
    this.channelId = channelId;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setMuteAccountIds(List<String> muteAccountIds) {
    this.muteAccountIds = muteAccountIds;
  }

  public void setNotifyType(QChatMuteNotifyScope notifyType) {
    this.notifyType = notifyType;
  }

  public void setOperateType(QChatMuteOperateType operateType) {
    this.operateType = operateType;
  }

  public void setPostscript(String postscript) {
    this.postscript = postscript;
  }

  public void setServerId(long serverId) {
    this.serverId = serverId;
  }
}

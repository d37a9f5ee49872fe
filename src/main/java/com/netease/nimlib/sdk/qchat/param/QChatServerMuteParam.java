/*
 * Carries the arguments of a server-wide mute request. The server ID, operate type, target
 * accounts and duration are fixed once built, while setters can still change the postscript and
 * notify scope. isValid checks the four fixed fields in order and logs the first failure through
 * NimApiLogger under TAG; the postscript and notify scope are not checked. Because the required
 * fields are final, the result of isValid can change after construction only if the caller alters
 * the shared account list itself.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.qchat.enums.QChatMuteNotifyScope;
import com.netease.nimlib.sdk.qchat.enums.QChatMuteOperateType;

import java.util.List;

/**
 * 服务器禁言操作所需的参数
 */
public class QChatServerMuteParam {
  private static final String TAG = "QChatServerMuteParam";

  /**
   * 服务器ID
   */
  private final long serverId;

  /**
   * 禁言操作类型, 必填
   */
  private final QChatMuteOperateType operateType;

  /**
   * 要禁言的账号
   */
  private final List<String> muteAccountIds;

  /**
   * 禁言时长
   */
  private final long duration;

  /**
   * 操作附言
   */
  private String postscript;

  /**
   * 通知范围
   */
  private QChatMuteNotifyScope notifyType;

  /**
   * Sets every final field to a value isValid rejects, with serverId zero failing first.
   */
  private QChatServerMuteParam() {
    serverId = 0;
    operateType = null;
    muteAccountIds = null;
    duration = 0;
  }

  /**
   * Keeps the account list by reference and leaves postscript and notifyType null.
   */
  public QChatServerMuteParam(long serverId,
                              QChatMuteOperateType operateType,
                              List<String> muteAccountIds,
                              long duration) {
    this.serverId = serverId;
    this.operateType = operateType;
    this.muteAccountIds = muteAccountIds;
    this.duration = duration;
  }

  public QChatServerMuteParam(long serverId,
                              QChatMuteOperateType operateType,
                              List<String> muteAccountIds,
                              long duration,
                              String postscript,
                              QChatMuteNotifyScope notifyType) {
    this.serverId = serverId;
    this.operateType = operateType;
    this.muteAccountIds = muteAccountIds;
    this.duration = duration;
    this.postscript = postscript;
    this.notifyType = notifyType;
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

  public boolean isValid() {
    if (serverId <= 0) {
      NimApiLogger.log(TAG, "serverId is invalid");
      return false;
    }

    if (operateType == null) {
      NimApiLogger.log(TAG, "operateType is invalid");
      return false;
    }

    // A null or empty list fails; one or more accounts pass, and the IDs inside the list are not
    // checked.
    if (muteAccountIds == null || muteAccountIds.isEmpty()) {
      NimApiLogger.log(TAG, "muteAccountIds is invalid");
      return false;
    }

    // Zero or negative durations fail here, once the earlier checks have passed.
    if (duration <= 0) {
      NimApiLogger.log(TAG, "duration is invalid");
      return false;
    }

    return true;
  }

  public void setNotifyType(QChatMuteNotifyScope notifyType) {
    this.notifyType = notifyType;
  }

  public void setPostscript(String postscript) {
    this.postscript = postscript;
  }
}

/*
 * Reads one invited user's entry from a JSON object, as found in the "inviteUsers" array that
 * QChatInviteApplyRecordDataImpl.parseInvitedUsers walks, and exposes the accid, status, update
 * postscript and update time it carries.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;
import com.netease.nimlib.sdk.qchat.model.QChatInvitedUserInfo;

import org.json.JSONObject;

public class QChatInvitedUserInfoImpl implements QChatInvitedUserInfo {
    private String accid;
    private QChatInviteApplyRecordStatus status;
    private String updatePostscript;
    /**
     * Boxed so that an entry without "updateTime" reports null instead of 0.
     */
    private Long updateTime;

    public static QChatInvitedUserInfo fromJson(JSONObject jsonObject) {
        // A null object gives null, while any non-null object gives an entry whose missing keys
        // stay null.
        if (jsonObject == null){
            return null;
        }
        QChatInvitedUserInfoImpl qChatInvitedUserInfo = new QChatInvitedUserInfoImpl();
        try {
            if (jsonObject.has("accid")){
                qChatInvitedUserInfo.accid = jsonObject.optString("accid");
            }
            if (jsonObject.has("status")){
                // The integer status code is mapped by typeOfValue, and optInt gives 0 when the
                // value is not a number.
                qChatInvitedUserInfo.status = QChatInviteApplyRecordStatus.typeOfValue(jsonObject.optInt("status"));
            }
            if (jsonObject.has("updateMsg")){
                qChatInvitedUserInfo.updatePostscript = jsonObject.optString("updateMsg");
            }
            if (jsonObject.has("updateTime")){
                qChatInvitedUserInfo.updateTime = jsonObject.optLong("updateTime");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qChatInvitedUserInfo;
    }

    @Override
    public String getAccid() {
        return accid;
    }

    @Override
    public QChatInviteApplyRecordStatus getStatus() {
        return status;
    }

    @Override
    public String getUpdatePostscript() {
        return updatePostscript;
    }

    @Override
    public Long getUpdateTime() {
        return updateTime;
    }
}

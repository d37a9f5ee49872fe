/*
 * Turns the JSON text carried by an invite or apply record into one data object that serves all
 * five record-data views at once. parseData is called with a record whose JSON text is already
 * set. It copies each known key that is present into a field, and hands the nested "inviteUsers"
 * array to parseInvitedUsers, which builds one user entry per element through
 * QChatInvitedUserInfoImpl.fromJson. Fields whose keys are absent stay null, so callers see null
 * rather than defaults for missing data.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.qchat.model.QChatInvitedUserInfo;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatApplyRecordData;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatBeInvitedRecordData;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatGenerateInviteCodeRecordData;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatInviteApplyRecordData;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatInviteRecordData;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatJoinByInviteCodeRecordData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QChatInviteApplyRecordDataImpl implements QChatApplyRecordData, QChatBeInvitedRecordData, QChatGenerateInviteCodeRecordData, QChatInviteRecordData, QChatJoinByInviteCodeRecordData {
    private String applyPostscript;
    private String inviteCode;
    private String updateAccid;
    private String updatePostscript;
    /**
     * Boxed so that a missing "inviteUserCount" key leaves null, which is distinct from a count of
     * zero.
     */
    private Integer invitedUserCount;
    private List<QChatInvitedUserInfo> invitedUsers;

    public static QChatInviteApplyRecordData parseData(QChatInviteApplyRecordImpl qChatInviteApplyRecord) {
        String dataJson = qChatInviteApplyRecord.getDataJson();
        // Null or empty JSON text yields no data object at all, while any non-empty text, even
        // malformed, yields a non-null object.
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        } else {
            QChatInviteApplyRecordDataImpl qChatInviteApplyRecordData = new QChatInviteApplyRecordDataImpl();
            // If the text is not valid JSON the constructor throws, the stack trace is printed,
            // and the object is returned with every field null.
            try {
                JSONObject dataJsonObj = new JSONObject(dataJson);
                if (dataJsonObj.has("applyMsg")){
                    qChatInviteApplyRecordData.applyPostscript = dataJsonObj.optString("applyMsg");
                }
                // apply and invite postscripts share one field
                if (dataJsonObj.has("inviteMsg")){
                    // Runs after the applyMsg check, so when both keys are present the inviteMsg
                    // text is the one kept.
                    qChatInviteApplyRecordData.applyPostscript = dataJsonObj.optString("inviteMsg");
                }
                if (dataJsonObj.has("updateMsg")) {
                    qChatInviteApplyRecordData.updatePostscript= dataJsonObj.optString("updateMsg");
                }
                if (dataJsonObj.has("updateAccid")) {
                    qChatInviteApplyRecordData.updateAccid = dataJsonObj.optString("updateAccid");
                }
                if (dataJsonObj.has("inviteCode")) {
                    qChatInviteApplyRecordData.inviteCode = dataJsonObj.optString("inviteCode");
                }
                if (dataJsonObj.has("inviteUserCount")) {
                    // optInt gives 0 if the value is present but cannot be read as a number.
                    qChatInviteApplyRecordData.invitedUserCount = dataJsonObj.optInt("inviteUserCount");
                }
                if (dataJsonObj.has("inviteUsers")) {
                    qChatInviteApplyRecordData.invitedUsers = parseInvitedUsers(dataJsonObj.optJSONArray("inviteUsers"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return qChatInviteApplyRecordData;
        }
    }
    @Override
    public String getApplyPostscript() {
        return applyPostscript;
    }

    @Override
    public String getInviteCode() {
        return inviteCode;
    }

    @Override
    public String getInvitePostscript() {
        // Returns the same field as getApplyPostscript, filled from either applyMsg or inviteMsg.
        return applyPostscript;
    }

    @Override
    public Integer getInvitedUserCount() {
        return invitedUserCount;
    }

    @Override
    public List<QChatInvitedUserInfo> getInvitedUsers() {
        return invitedUsers;
    }

    @Override
    public String getUpdateAccid() {
        return updateAccid;
    }

    @Override
    public String getUpdatePostscript() {
        return updatePostscript;
    }


    @Nullable
    public static List<QChatInvitedUserInfo> parseInvitedUsers(JSONArray inviteUsers) {
        // A missing array gives null, while an empty array gives an empty list.
        if (inviteUsers == null ){
            return null;
        }
        ArrayList<QChatInvitedUserInfo> invitedUsers = new ArrayList<>();
        try {
            for (int i = 0; i < inviteUsers.length(); i++) {
                // Each element is cast to JSONObject; if an element of another type throws, the
                // loop stops, the error is logged, and the users read before it are still
                // returned.
                QChatInvitedUserInfo invite = QChatInvitedUserInfoImpl.fromJson((JSONObject) inviteUsers.get(i));
                invitedUsers.add(invite);
            }
        }catch (Exception e){
            NimApiLogger.error("parseInvitedUsersOfQChatInviteApplyRecordData error. ", e);
        }
        return invitedUsers;
    }
}

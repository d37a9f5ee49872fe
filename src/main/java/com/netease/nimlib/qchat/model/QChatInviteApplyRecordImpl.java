/*
 * Builds an invite or apply record from a decoded packet whose values are keyed by small integer
 * tags, then derives its typed data from the JSON text carried in one of those tags. fromPacket
 * fills each field only when its tag is present, so absent long fields stay 0 and absent object
 * fields stay null. It finishes by passing the partly built record to
 * QChatInviteApplyRecordDataImpl.parseData, which reads getDataJson back. The remaining methods
 * only expose the stored values.
 */
package com.netease.nimlib.qchat.model;

import androidx.annotation.NonNull;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordType;
import com.netease.nimlib.sdk.qchat.model.QChatInviteApplyRecord;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatInviteApplyRecordData;

public class QChatInviteApplyRecordImpl implements QChatInviteApplyRecord {
    private long recordId;
    private String accid;
    private long requestId;
    private QChatInviteApplyRecordType type;
    private long  serverId;
    private QChatInviteApplyRecordStatus status;
    private long expireTime;
    private long createTime;
    private long  updateTime;
    private String dataJson;
    private QChatInviteApplyRecordData data;

    @NonNull
    public static QChatInviteApplyRecordImpl fromPacket(PacketProperty packetProperty) {
        QChatInviteApplyRecordImpl qChatInviteApplyRecord = new QChatInviteApplyRecordImpl();
        if (packetProperty.has(1)) {
            qChatInviteApplyRecord.accid = packetProperty.getString(1);
        }
        if (packetProperty.has(2)) {
            // Tag 2 holds an integer code that typeOfValue maps to the record type, and tag 4 is
            // mapped the same way to the status.
            qChatInviteApplyRecord.type = QChatInviteApplyRecordType.typeOfValue(packetProperty.getInteger(2));
        }
        if (packetProperty.has(3)) {
            qChatInviteApplyRecord.serverId = packetProperty.getLong(3);
        }
        if (packetProperty.has(4)) {
            qChatInviteApplyRecord.status = QChatInviteApplyRecordStatus.typeOfValue(packetProperty.getInteger(4));
        }
        if (packetProperty.has(5)) {
            qChatInviteApplyRecord.requestId = packetProperty.getLong(5);
        }
        if (packetProperty.has(6)) {
            qChatInviteApplyRecord.createTime = packetProperty.getLong(6);
        }
        if (packetProperty.has(7)) {
            qChatInviteApplyRecord.updateTime = packetProperty.getLong(7);
        }
        if (packetProperty.has(8)) {
            qChatInviteApplyRecord.expireTime = packetProperty.getLong(8);
        }
        if (packetProperty.has(9)) {
            // Tag 9 carries the raw JSON text that parseData later turns into the typed data
            // object.
            qChatInviteApplyRecord.dataJson = packetProperty.getString(9);
        }
        if (packetProperty.has(10)) {
            qChatInviteApplyRecord.recordId = packetProperty.getLong(10);
        }
        // Must run after every tag has been read, because parseData takes the JSON text from this
        // record through getDataJson; without tag 9, or with empty text, the data stays null.
        qChatInviteApplyRecord.data = QChatInviteApplyRecordDataImpl.parseData(qChatInviteApplyRecord);
        return qChatInviteApplyRecord;
    }

    @Override
    public String getAccid() {
        return accid;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public QChatInviteApplyRecordData getData() {
        return data;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public long getRecordId() {
        return recordId;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public QChatInviteApplyRecordStatus getStatus() {
        return status;
    }

    @Override
    public QChatInviteApplyRecordType getType() {
        return type;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    public String getDataJson() {
        return dataJson;
    }

    @Override
    public String  toString() {
        // Prints the parsed data object rather than the raw JSON text.
        return "QChatInviteApplyHistoryRecord{" +
                "accid='" + accid + '\'' +
                ", type=" + type +
                ", serverId=" + serverId +
                ", status=" + status +
                ", requestId=" + requestId +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", expireTime=" + expireTime +
                ", data='" + data + '\'' +
                ", recordId=" + recordId +
                '}';
    }
}

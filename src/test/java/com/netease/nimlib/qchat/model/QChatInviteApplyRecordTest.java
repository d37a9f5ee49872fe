/*
 * Builds invite and apply records from PacketProperty maps and checks the fields that come back.
 * Key 9 holds a JSON string that is parsed into typed invite data, including a list of invited
 * users. The second test shows that an empty or missing key 9 gives null data instead of an error.
 */
package com.netease.nimlib.qchat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordType;
import com.netease.nimlib.sdk.qchat.model.QChatInvitedUserInfo;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatInviteRecordData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QChatInviteApplyRecordTest {

    @Test
    public void readsARecordAndItsJsonData() {
        PacketProperty p = new PacketProperty();
        p.put(1, "a");
        // Type 2 under key 2 reads back as INVITE, and status 1 under key 4 reads back as AGREE.
        p.put(2, 2);
        p.put(3, 7L);
        p.put(4, 1);
        // inviteMsg becomes the invite postscript. A user status of 2 reads as REJECT, so the
        // record and each user use the same status enum.
        p.put(9, "{\"inviteMsg\":\"join\",\"inviteUserCount\":1,"
                + "\"inviteUsers\":[{\"accid\":\"b\",\"status\":2,\"updateTime\":5}]}");
        p.put(10, 42L);

        QChatInviteApplyRecordImpl record = QChatInviteApplyRecordImpl.fromPacket(p);

        assertEquals("a", record.getAccid());
        assertEquals(QChatInviteApplyRecordType.INVITE, record.getType());
        assertEquals(7L, record.getServerId());
        assertEquals(QChatInviteApplyRecordStatus.AGREE, record.getStatus());
        assertEquals(42L, record.getRecordId());
        // The cast relies on an INVITE record producing QChatInviteRecordData.
        QChatInviteRecordData data = (QChatInviteRecordData) record.getData();
        assertEquals("join", data.getInvitePostscript());
        assertEquals(Integer.valueOf(1), data.getInvitedUserCount());
        QChatInvitedUserInfo user = data.getInvitedUsers().get(0);
        assertEquals("b", user.getAccid());
        assertEquals(QChatInviteApplyRecordStatus.REJECT, user.getStatus());
        assertEquals(Long.valueOf(5), user.getUpdateTime());
    }

    @Test
    public void aRecordWithoutDataGivesNullData() {
        PacketProperty p = new PacketProperty();
        // An empty string under key 9 is treated the same as an absent key.
        p.put(9, "");
        assertNull(QChatInviteApplyRecordImpl.fromPacket(p).getData());
        assertNull(QChatInviteApplyRecordImpl.fromPacket(new PacketProperty()).getData());
    }
}

/*
 * Checks UserStatusConverter, which maps numbered packet tags to user status models and builds tag
 * packets from subscription and custom status parameters, including its defaults and null
 * handling.
 */
package com.netease.nimlib.v2.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.subscription.params.V2NIMCustomUserStatusParams;
import com.netease.nimlib.v2.status.result.SubscribeResultImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserStatusConverterTest {

    @Test
    public void readsAndWritesTheStatusTags() {
        PacketProperty in = new PacketProperty();
        // Per the assertions below, tag 103 is read as the account id, 2 as the status type, 12 as
        // the client type, 10 as the modify time and 3 as the extension; client type 1 maps to
        // Android.
        in.put(103, "a");
        in.put(2, 10001);
        in.put(12, 1);
        in.put(10, 99L);
        in.put(3, "ext");
        V2NIMUserStatus status = UserStatusConverter.toUserStatus(in);
        assertEquals("a", status.getAccountId());
        assertEquals(10001, status.getStatusType());
        assertEquals(V2NIMLoginClientType.V2NIM_LOGIN_CLIENT_TYPE_ANDROID, status.getClientType());
        assertEquals(99L, status.getModifyTime());
        assertEquals("ext", status.getExtension());
        // No tag was given for the broadcast message, so it stays null.
        assertNull(status.getBroadcastMsg());

        SubscribeResultImpl subscribed = (SubscribeResultImpl) UserStatusConverter.toSubscribeResult(new PacketProperty());
        // An empty packet still yields an expiry time of 60, the value used when no tag is
        // present.
        assertEquals(60L, subscribed.getExpiryTime());

        PacketProperty custom = UserStatusConverter.fromCustomStatusParams(
                new V2NIMCustomUserStatusParams(10001, "e", 30L, true, false));
        // Custom status values are written as strings, with the two booleans as "1" and "0", and
        // tag 3 gets a 32-character generated value.
        assertEquals("10001", custom.getString(2));
        assertEquals("e", custom.getString(4));
        assertEquals("1", custom.getString(6));
        assertEquals("0", custom.getString(7));
        assertEquals(32, custom.getString(3).length());
        assertEquals("{1=1, 2=30, 3=1}",
                UserStatusConverter.fromSubscribeOption(new V2NIMSubscribeUserStatusOption(30L, true)).toString());
        // A null packet gives null rather than an exception.
        assertNull(UserStatusConverter.toUserStatus(null));
    }
}

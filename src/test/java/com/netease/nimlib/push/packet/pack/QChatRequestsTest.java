/*
 * Table-driven checks of QChat request packing. Each row gives a request, its expected service id,
 * its command id, and the toString of its packed values. Requests built from a ready
 * PacketProperty pack it unchanged as their single value. The others pack bare ids or build a
 * property from the fields of their param object, leaving out keys whose argument is null.
 */
package com.netease.nimlib.push.packet.pack;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.request.QChatCheckPermissionsRequest;
import com.netease.nimlib.qchat.request.QChatCreateChannelCategoryRequest;
import com.netease.nimlib.qchat.request.QChatCreateChannelRequest;
import com.netease.nimlib.qchat.request.QChatCreateServerRequest;
import com.netease.nimlib.qchat.request.QChatCreateServerRoleRequest;
import com.netease.nimlib.qchat.request.QChatDeleteChannelCategoryRequest;
import com.netease.nimlib.qchat.request.QChatDeleteChannelRequest;
import com.netease.nimlib.qchat.request.QChatDeleteServerRequest;
import com.netease.nimlib.qchat.request.QChatDeleteServerRoleRequest;
import com.netease.nimlib.qchat.request.QChatEnterServerAsVisitorRequest;
import com.netease.nimlib.qchat.request.QChatGenerateInviteCodeRequest;
import com.netease.nimlib.qchat.request.QChatGetBannedServerMembersByPageRequest;
import com.netease.nimlib.qchat.request.QChatGetChannelBlackWhiteMembersByPageRequest;
import com.netease.nimlib.qchat.request.QChatGetChannelBlackWhiteMembersRequest;
import com.netease.nimlib.qchat.request.QChatGetChannelBlackWhiteRolesByPageRequest;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.param.QChatCreateServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteRolesByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelBlackWhiteMembersParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QChatRequestsTest {

    @Test
    public void eachQChatRequestPacksItsIdsAndBody() {
        // The ready-made property that several requests pass through; it shows up as "[{1=x}]".
        PacketProperty given = new PacketProperty();
        given.put(1, "x");
        // WHITE packs as 3=1 and BLACK as 3=2.
        QChatChannelBlackWhiteType white = QChatChannelBlackWhiteType.WHITE;
        // Most requests use service 24. Enter-as-visitor uses 25 and packs its id list as the JSON
        // text "[7,9]", with null becoming "[]". CUSTOM role type packs as 7=2. Account lists pack
        // as quoted JSON. Delete requests pack bare ids, for example "[7, 8]".
        Object[][] rows = {
                {new QChatCheckPermissionsRequest(given), 24, 126, "[{1=x}]"},
                {new QChatCreateChannelCategoryRequest(null, given), 24, 109, "[{1=x}]"},
                {new QChatCreateChannelRequest(null, given), 24, 48, "[{1=x}]"},
                {new QChatCreateServerRequest(null, given), 24, 31, "[{1=x}]"},
                {new QChatCreateServerRoleRequest(new QChatCreateServerRoleParam(7L, "r", QChatRoleType.CUSTOM,
                        null, "e", 3L, null)), 24, 61, "[{1=7, 3=r, 5=e, 7=2, 9=3}]"},
                {new QChatDeleteChannelCategoryRequest(5L), 24, 110, "[5]"},
                {new QChatDeleteChannelRequest(6L), 24, 49, "[6]"},
                {new QChatDeleteServerRequest(7L), 24, 32, "[7]"},
                {new QChatDeleteServerRoleRequest(new QChatDeleteServerRoleParam(7L, 8L)), 24, 62, "[7, 8]"},
                {new QChatEnterServerAsVisitorRequest(Arrays.asList(7L, 9L)), 25, 10, "[{1=[7,9]}]"},
                {new QChatEnterServerAsVisitorRequest(null), 25, 10, "[{1=[]}]"},
                {new QChatGenerateInviteCodeRequest(given), 24, 122, "[{1=x}]"},
                {new QChatGetBannedServerMembersByPageRequest(7L, 100L, null), 24, 105, "[{1=7, 2=100}]"},
                {new QChatGetChannelBlackWhiteMembersByPageRequest(new QChatGetChannelBlackWhiteMembersByPageParam(
                        7L, 8L, white, 100L, 20)), 24, 57, "[{1=7, 2=8, 3=1, 4=100, 5=20}]"},
                {new QChatGetChannelBlackWhiteMembersRequest(new QChatGetExistingChannelBlackWhiteMembersParam(
                        7L, 8L, QChatChannelBlackWhiteType.BLACK, Arrays.asList("a", "b"))), 24, 59,
                        "[{1=7, 2=8, 3=2, 4=[\"a\",\"b\"]}]"},
                {new QChatGetChannelBlackWhiteRolesByPageRequest(new QChatGetChannelBlackWhiteRolesByPageParam(
                        7L, 8L, white, 100L, null)), 24, 55, "[{1=7, 2=8, 3=1, 4=100}]"},
        };
        for (Object[] row : rows) {
            Request request = (Request) row[0];
            String name = request.getClass().getSimpleName();
            // Both ids are bytes, so the expected Integers are narrowed before comparing.
            assertEquals(name, ((Integer) row[1]).byteValue(), request.getServiceId());
            assertEquals(name, ((Integer) row[2]).byteValue(), request.getCommandId());
            // The comparison is against the toString of the value list, so number types don't
            // matter here.
            assertEquals(name, row[3], request.toPacket().values.toString());
        }
    }
}

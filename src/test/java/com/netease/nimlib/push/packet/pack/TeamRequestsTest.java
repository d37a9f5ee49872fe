/*
 * Table-driven checks of team request packing. Each row gives a request, its expected command id,
 * and the exact packed value list; every request uses service id 8. Team ids passed as the string
 * "100" are packed as the Long 100.
 */
package com.netease.nimlib.push.packet.pack;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.team.request.InviteMemberRequest;
import com.netease.nimlib.biz.team.request.JoinApplyRequest;
import com.netease.nimlib.biz.team.request.KickMemberRequest;
import com.netease.nimlib.biz.team.request.LeaveTeamRequest;
import com.netease.nimlib.biz.team.request.MuteMemberRequest;
import com.netease.nimlib.biz.team.request.MuteTeamRequest;
import com.netease.nimlib.biz.team.request.ProcessApplyRequest;
import com.netease.nimlib.biz.team.request.ProcessInviteRequest;
import com.netease.nimlib.biz.team.request.SearchRoamingTeamMsgRequest;
import com.netease.nimlib.biz.team.request.TransferTeamRequest;
import com.netease.nimlib.biz.team.request.UpdateOtherMemberInfoRequest;
import com.netease.nimlib.push.packet.property.PacketProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TeamRequestsTest {

    @Test
    public void eachTeamRequestPacksItsCommandAndFields() {
        // Account lists pack as a count followed by the accounts, so two accounts give 2, "a",
        // "b". A null custom info packs as a trailing "".
        InviteMemberRequest invite = new InviteMemberRequest();
        invite.setTeamId("100");
        invite.setAccounts(Arrays.asList("a", "b"));
        invite.setPostscript("hi");
        invite.setCustomInfo(null);
        KickMemberRequest kick = new KickMemberRequest();
        kick.setTeamId("100");
        kick.setAccounts(Arrays.asList("a"));
        LeaveTeamRequest leave = new LeaveTeamRequest();
        leave.setTeamId("100");
        PacketProperty member = new PacketProperty();
        member.put(1, "a");
        PacketProperty antispam = new PacketProperty();
        antispam.put(1, "tag");
        UpdateOtherMemberInfoRequest update = new UpdateOtherMemberInfoRequest(member);
        update.setAntispamTag(antispam);

        // The mute flag true packs as 1, while the transfer flag stays a Boolean. Accepting an
        // application or invite uses commands 14 and 21 and packs no reason. Rejecting uses 15 and
        // 22 and adds "no". The antispam property is appended only when it was set.
        Object[][] rows = {
                {invite, 5, Arrays.asList(100L, 2, "a", "b", "hi", "")},
                {new JoinApplyRequest("100", "ps"), 13, Arrays.asList(100L, "ps")},
                {kick, 6, Arrays.asList(100L, 1, "a")},
                {leave, 8, Arrays.asList(100L)},
                {new MuteMemberRequest("100", "a", true), 25, Arrays.asList(100L, "a", 1)},
                {new MuteTeamRequest("100", 1), 32, Arrays.asList(100L, 1)},
                {new ProcessApplyRequest("100", "a", "no", true), 14, Arrays.asList(100L, "a")},
                {new ProcessApplyRequest("100", "a", "no", false), 15, Arrays.asList(100L, "a", "no")},
                {new ProcessInviteRequest("100", "a", "no", true), 21, Arrays.asList(100L, "a")},
                {new ProcessInviteRequest("100", "a", "no", false), 22, Arrays.asList(100L, "a", "no")},
                {new SearchRoamingTeamMsgRequest(100L, 1L, 2L, "k", 10, true), 24,
                        Arrays.asList(100L, 1L, 2L, "k", 10, true)},
                {new TransferTeamRequest("100", "a", true), 18, Arrays.asList(100L, "a", true)},
                {update, 20, Arrays.asList(member, antispam)},
                {new UpdateOtherMemberInfoRequest(member), 20, Arrays.asList(member)},
        };
        for (Object[] row : rows) {
            Request request = (Request) row[0];
            String name = request.getClass().getSimpleName();
            assertEquals(name, 8, request.getServiceId());
            assertEquals(name, ((Integer) row[1]).byteValue(), request.getCommandId());
            // Lists are compared with equals, not toString, so element types matter: 100L must be
            // a Long, not an Integer.
            assertEquals(name, row[2], request.toPacket().values);
        }
    }
}

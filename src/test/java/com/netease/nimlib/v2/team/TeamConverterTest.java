/*
 * Checks TeamConverter, which turns team parameter objects into numbered tag packets, by comparing
 * each packet's toString with the expected text, so tag keys, value encodings and order all count.
 * The end of the test checks TeamComparator ordering.
 */
package com.netease.nimlib.v2.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.sdk.v2.common.V2NIMAntispamConfig;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamAgreeMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamChatBannedMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamInviteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateExtensionMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateInfoMode;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMUpdateSelfMemberInfoParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMUpdateTeamInfoParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamConverterTest {

    @Test
    public void writesTheTeamTags() {
        // Every field is set, so this row shows the full set of tags a normal team writes.
        V2NIMCreateTeamParams normal = new V2NIMCreateTeamParams(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL, "n", 50, "i", "a",
                "av", "se", V2NIMTeamJoinMode.V2NIM_TEAM_JOIN_MODE_APPLY, V2NIMTeamAgreeMode.V2NIM_TEAM_AGREE_MODE_NO_AUTH,
                V2NIMTeamInviteMode.V2NIM_TEAM_INVITE_MODE_ALL, V2NIMTeamUpdateInfoMode.V2NIM_TEAM_UPDATE_INFO_MODE_ALL,
                V2NIMTeamUpdateExtensionMode.V2NIM_TEAM_UPDATE_EXTENSION_MODE_ALL,
                V2NIMTeamChatBannedMode.V2NIM_TEAM_CHAT_BANNED_MODE_BANNED_ALL);
        // A super team with only a name: its expected output still lists tags 14, 15, 18 and 20
        // with null values, while the enum and count tags are absent entirely, as is tag 4.
        V2NIMCreateTeamParams bare = new V2NIMCreateTeamParams(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER, "n", null, null, null,
                null, null, null, null, null, null, null, null);
        // Only the join mode among the enum fields is set, so 16=1 is the only enum tag in its
        // output.
        V2NIMUpdateTeamInfoParams update = new V2NIMUpdateTeamInfoParams("n", 50, "i", "a", "av", "se",
                V2NIMTeamJoinMode.V2NIM_TEAM_JOIN_MODE_APPLY, null, null, null, null);
        Object[][] rows = {
                {TeamConverter.fromCreateTeamParams(normal),
                        "{3=n, 4=1, 6=50, 14=i, 15=a, 16=1, 18=se, 20=av, 21=1, 22=1, 23=1, 24=1, 101=3}"},
                {TeamConverter.fromCreateTeamParams(bare), "{3=n, 14=null, 15=null, 18=null, 20=null}"},
                {TeamConverter.fromAntispamConfig(new V2NIMAntispamConfig("b")), "{1=b}"},
                {TeamConverter.fromUpdateTeamInfoParams("100", V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER, update),
                        "{1=100, 3=n, 6=50, 14=i, 15=a, 16=1, 18=se, 20=av}"},
                {TeamConverter.fromUpdateSelfMemberInfoParams("100", V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL,
                        new V2NIMUpdateSelfMemberInfoParams("nick", "x"), "me"), "{1=100, 3=me, 5=nick, 12=x}"},
        };
        for (Object[] row : rows) {
            // String.valueOf turns a null packet into "null", so a missing packet fails the
            // comparison instead of throwing.
            assertEquals(row[1], String.valueOf(row[0]));
        }
        // Null params, an empty team id, a null team type and null member params all give null
        // instead of a packet.
        assertNull(TeamConverter.fromCreateTeamParams(null));
        assertNull(TeamConverter.fromUpdateTeamInfoParams("", V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL, update));
        assertNull(TeamConverter.fromUpdateTeamInfoParams("100", null, update));
        assertNull(TeamConverter.fromUpdateSelfMemberInfoParams("100", null, null, "me"));

        // V2NIMTeam has a single abstract method, so lambdas stand in; the comparator sorts
        // ascending on the string each returns, putting "1" before "2".
        V2NIMTeam team2 = () -> "2";
        V2NIMTeam team1 = () -> "1";
        List<V2NIMTeam> teams = new ArrayList<>(Arrays.asList(team2, team1));
        teams.sort(new TeamComparator());
        assertEquals(Arrays.asList(team1, team2), teams);
    }
}

/*
 * Builds outgoing PacketProperty request bodies from team creation, team update, self-member
 * update and antispam parameters. Create and update write the same tags for name, member limit,
 * intro, announcement, avatar and server extension. They write each mode enum's value only when
 * that mode is non-null, while string fields are put without a null check. Each method returns
 * null when its required input is missing.
 */
package com.netease.nimlib.v2.team;

import android.text.TextUtils;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.v2.common.V2NIMAntispamConfig;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMUpdateSelfMemberInfoParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMUpdateTeamInfoParams;

public class TeamConverter {

    public static PacketProperty fromCreateTeamParams(V2NIMCreateTeamParams params) {
        if (params == null) {
            return null;
        }
        PacketProperty packetProperty = new PacketProperty();
        V2NIMTeamType teamType = params.getTeamType();
        // Tag 4 is omitted for super teams; any other type, including null, is sent as the normal
        // team value.
        if (teamType != V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
            packetProperty.put(4, V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL.getValue());
        }
        packetProperty.put(3, params.getName());
        // The Integer is unboxed only when non-null, so an unset limit leaves tag 6 out instead of
        // throwing.
        Integer memberLimit = params.getMemberLimit();
        if (memberLimit != null) {
            packetProperty.put(6, memberLimit.intValue());
        }
        packetProperty.put(14, params.getIntro());
        packetProperty.put(15, params.getAnnouncement());
        packetProperty.put(20, params.getAvatar());
        packetProperty.put(18, params.getServerExtension());
        if (params.getJoinMode() != null) {
            packetProperty.put(16, params.getJoinMode().getValue());
        }
        if (params.getAgreeMode() != null) {
            packetProperty.put(21, params.getAgreeMode().getValue());
        }
        if (params.getInviteMode() != null) {
            packetProperty.put(22, params.getInviteMode().getValue());
        }
        if (params.getUpdateInfoMode() != null) {
            packetProperty.put(23, params.getUpdateInfoMode().getValue());
        }
        if (params.getUpdateExtensionMode() != null) {
            packetProperty.put(24, params.getUpdateExtensionMode().getValue());
        }
        // The chat-banned mode is written only on creation; the update converter has no tag 101.
        if (params.getChatBannedMode() != null) {
            packetProperty.put(101, params.getChatBannedMode().getValue());
        }
        return packetProperty;
    }

    public static PacketProperty fromAntispamConfig(V2NIMAntispamConfig config) {
        if (config == null) {
            return null;
        }
        PacketProperty packetProperty = new PacketProperty();
        // The packet carries just the antispam business id under tag 1.
        packetProperty.put(1, config.getAntispamBusinessId());
        return packetProperty;
    }

    /**
     * Returns null if the team id is null or empty, the type is null, or params are null; teamType
     * is only checked and is never written to the packet.
     */
    public static PacketProperty fromUpdateTeamInfoParams(String teamId, V2NIMTeamType teamType, V2NIMUpdateTeamInfoParams params) {
        if (TextUtils.isEmpty(teamId)) {
            return null;
        }
        if (teamType == null) {
            return null;
        }
        if (params == null) {
            return null;
        }

        // Tag 1 carries the team id, which the create packet lacks.
        PacketProperty packetProperty = new PacketProperty();
        packetProperty.put(1, teamId);
        packetProperty.put(3, params.getName());
        Integer memberLimit = params.getMemberLimit();
        if (memberLimit != null) {
            packetProperty.put(6, memberLimit.intValue());
        }
        packetProperty.put(14, params.getIntro());
        packetProperty.put(15, params.getAnnouncement());
        packetProperty.put(20, params.getAvatar());
        packetProperty.put(18, params.getServerExtension());
        if (params.getJoinMode() != null) {
            packetProperty.put(16, params.getJoinMode().getValue());
        }
        if (params.getAgreeMode() != null) {
            packetProperty.put(21, params.getAgreeMode().getValue());
        }
        if (params.getInviteMode() != null) {
            packetProperty.put(22, params.getInviteMode().getValue());
        }
        if (params.getUpdateInfoMode() != null) {
            packetProperty.put(23, params.getUpdateInfoMode().getValue());
        }
        if (params.getUpdateExtensionMode() != null) {
            packetProperty.put(24, params.getUpdateExtensionMode().getValue());
        }
        return packetProperty;
    }

    /**
     * Only params is checked for null; the team id and account id are written as given. Both
     * branches write the same four tags, so teamType does not change the result.
     */
    public static PacketProperty fromUpdateSelfMemberInfoParams(String teamId, V2NIMTeamType teamType, V2NIMUpdateSelfMemberInfoParams params, String accountId) {
        if (params == null) {
            return null;
        }

        PacketProperty packetProperty = new PacketProperty();
        if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
            packetProperty.put(1, teamId);
            packetProperty.put(5, params.getTeamNick());
            packetProperty.put(12, params.getServerExtension());
            packetProperty.put(3, accountId);

        } else {
            packetProperty.put(1, teamId);
            packetProperty.put(5, params.getTeamNick());
            packetProperty.put(12, params.getServerExtension());
            packetProperty.put(3, accountId);
        }
        return packetProperty;
    }
}

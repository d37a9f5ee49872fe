/*
 * Immutable bundle of every setting for creating a team. It holds the team type, name and member
 * limit, the intro, announcement and avatar strings, and a server extension. Six mode enums cover
 * joining, approval, inviting, info editing, extension editing and chat banning. All values are
 * fixed by the thirteen-argument constructor. Nothing is validated or defaulted here, so nulls
 * reach the getters unchanged.
 */
package com.netease.nimlib.sdk.v2.team.params;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamAgreeMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamChatBannedMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamInviteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateExtensionMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateInfoMode;

public class V2NIMCreateTeamParams {
    private final V2NIMTeamType teamType;
    private final String name;
    /**
     * Boxed so that null stays distinct from any number, 0 included; code that unboxes
     * getMemberLimit must handle null or it throws NullPointerException.
     */
    private final Integer memberLimit;
    private final String intro;
    private final String announcement;
    private final String avatar;
    private final String serverExtension;
    private final V2NIMTeamJoinMode joinMode;
    private final V2NIMTeamAgreeMode agreeMode;
    private final V2NIMTeamInviteMode inviteMode;
    private final V2NIMTeamUpdateInfoMode updateInfoMode;
    private final V2NIMTeamUpdateExtensionMode updateExtensionMode;
    /**
     * Only the create params carry a chat-ban mode; V2NIMUpdateTeamInfoParams has no such field.
     */
    private final V2NIMTeamChatBannedMode chatBannedMode;

    /**
     * Four String parameters in a row (intro, announcement, avatar, serverExtension) can be
     * swapped without any compile error, so pass them strictly by position. The mode enums sit in
     * the order join, agree, invite, update info, update extension, then chat banned.
     */
    public V2NIMCreateTeamParams(V2NIMTeamType teamType, String name, Integer memberLimit, String intro, String announcement, String avatar, String serverExtension, V2NIMTeamJoinMode joinMode, V2NIMTeamAgreeMode agreeMode, V2NIMTeamInviteMode inviteMode, V2NIMTeamUpdateInfoMode updateInfoMode, V2NIMTeamUpdateExtensionMode updateExtensionMode, V2NIMTeamChatBannedMode chatBannedMode) {
        this.teamType = teamType;
        this.name = name;
        this.memberLimit = memberLimit;
        this.intro = intro;
        this.announcement = announcement;
        this.avatar = avatar;
        this.serverExtension = serverExtension;
        this.joinMode = joinMode;
        this.agreeMode = agreeMode;
        this.inviteMode = inviteMode;
        this.updateInfoMode = updateInfoMode;
        this.updateExtensionMode = updateExtensionMode;
        this.chatBannedMode = chatBannedMode;
    }

    public V2NIMTeamType getTeamType() {
        return teamType;
    }

    public String getName() {
        return name;
    }

    public Integer getMemberLimit() {
        return memberLimit;
    }

    public String getIntro() {
        return intro;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public V2NIMTeamJoinMode getJoinMode() {
        return joinMode;
    }

    public V2NIMTeamAgreeMode getAgreeMode() {
        return agreeMode;
    }

    public V2NIMTeamInviteMode getInviteMode() {
        return inviteMode;
    }

    public V2NIMTeamUpdateInfoMode getUpdateInfoMode() {
        return updateInfoMode;
    }

    public V2NIMTeamUpdateExtensionMode getUpdateExtensionMode() {
        return updateExtensionMode;
    }

    public V2NIMTeamChatBannedMode getChatBannedMode() {
        return chatBannedMode;
    }
}

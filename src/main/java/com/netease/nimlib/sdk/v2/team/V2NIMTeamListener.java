/*
 * Team event callbacks fall into four groups. One group reports the team sync: it starts, then
 * finishes, or fails with an error. Another covers whole-team events: creation, dismissal,
 * joining, leaving (with a flag for being kicked) and info updates. Member events deliver the
 * members as lists, and a kick also names the operator's account. A last callback hands over a
 * received application or invitation to join.
 */
package com.netease.nimlib.sdk.v2.team;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;

import java.util.List;

public interface V2NIMTeamListener {
    void onSyncStarted();

    void onSyncFinished();

    void onSyncFailed(V2NIMError error);

    void onTeamCreated(V2NIMTeam team);

    void onTeamDismissed(V2NIMTeam team);

    void onTeamJoined(V2NIMTeam team);

    void onTeamLeft(V2NIMTeam team, boolean isKicked);

    void onTeamInfoUpdated(V2NIMTeam team);

    void onTeamMemberJoined(List<V2NIMTeamMember> teamMembers);

    void onTeamMemberKicked(String operatorAccountId, List<V2NIMTeamMember> teamMembers);

    void onTeamMemberLeft(List<V2NIMTeamMember> teamMembers);

    void onTeamMemberInfoUpdated(List<V2NIMTeamMember> teamMembers);

    void onReceiveTeamJoinActionInfo(V2NIMTeamJoinActionInfo joinActionInfo);
}

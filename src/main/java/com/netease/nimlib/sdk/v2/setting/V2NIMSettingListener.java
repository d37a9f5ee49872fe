/*
 * Callbacks for mute-mode changes, either per team (with its team type) or per P2P account, and
 * for changes to the push-mobile-on-desktop-online flag.
 */
package com.netease.nimlib.sdk.v2.setting;

import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

public interface V2NIMSettingListener {
    void onTeamMessageMuteModeChanged(String teamId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode muteMode);

    void onP2PMessageMuteModeChanged(String accountId, V2NIMP2PMessageMuteMode muteMode);

    void onPushMobileOnDesktopOnline(boolean need);
}

/*
 * Fans setting changes out to setting listeners for three events: team message mute mode, P2P
 * message mute mode, and the push-to-mobile-while-desktop-online flag. Each handle method logs and
 * then posts a task through CallbackDispatcher, so delivery happens when the dispatcher runs it,
 * not inside the handle call. The two mute-mode events pass through public notify methods that can
 * also be called directly for immediate delivery. The push flag event posts its private dispatch
 * method directly.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.callback.CallbackDispatcher;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.v2.setting.V2NIMSettingListener;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

import java.util.concurrent.CopyOnWriteArraySet;

public class SettingNotificationCenter {
    /**
     * Set semantics give one callback per event even if the same listener is registered twice, and
     * add returns false for the duplicate.
     */
    private static final CopyOnWriteArraySet<V2NIMSettingListener> listeners = new CopyOnWriteArraySet<>();

    public static void handleTeamMessageMuteModeChanged(
            final String teamId,
            final V2NIMTeamType teamType,
            final V2NIMTeamMessageMuteMode muteMode
    ) {
        NimApiLogger.log("V2NIMSettingNotificationCenter", "onTeamMessageMuteModeChanged");
        // No argument is checked here, so null ids, types or modes reach listeners unchanged.
        CallbackDispatcher.post(() -> notifyTeamMessageMuteModeChanged(teamId, teamType, muteMode));
    }

    public static void handleP2PMessageMuteModeChanged(final String accountId, final V2NIMP2PMessageMuteMode muteMode) {
        NimApiLogger.log("V2NIMSettingNotificationCenter", "onP2PMessageMuteModeChanged");
        CallbackDispatcher.post(() -> notifyP2PMessageMuteModeChanged(accountId, muteMode));
    }

    public static void handlePushMobileOnDesktopOnlineChanged(final boolean isPushMobileOnDesktopOnline) {
        // Only this event logs its value; the mute-mode events log just the event name.
        NimApiLogger.log("V2NIMSettingNotificationCenter", "onPushMobileOnDesktopOnlineChanged,"
                + "need = " + isPushMobileOnDesktopOnline);
        CallbackDispatcher.post(() -> dispatchPushMobileOnDesktopOnline(isPushMobileOnDesktopOnline));
    }

    public static boolean addListener(V2NIMSettingListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMSettingListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchTeamMessageMuteModeChanged(
            String teamId,
            V2NIMTeamType teamType,
            V2NIMTeamMessageMuteMode muteMode
    ) {
        // Iterates a copy-on-write snapshot, so a listener removing itself during the callback
        // does not disturb this loop.
        for (V2NIMSettingListener listener : listeners) {
            listener.onTeamMessageMuteModeChanged(teamId, teamType, muteMode);
        }
    }

    private static void dispatchP2PMessageMuteModeChanged(
            String accountId,
            V2NIMP2PMessageMuteMode muteMode
    ) {
        for (V2NIMSettingListener listener : listeners) {
            listener.onP2PMessageMuteModeChanged(accountId, muteMode);
        }
    }

    private static void dispatchPushMobileOnDesktopOnline(boolean isPushMobileOnDesktopOnline) {
        for (V2NIMSettingListener listener : listeners) {
            listener.onPushMobileOnDesktopOnline(isPushMobileOnDesktopOnline);
        }
    }

    public static void notifyTeamMessageMuteModeChanged(String teamId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode muteMode) {
        dispatchTeamMessageMuteModeChanged(teamId, teamType, muteMode);
    }

    public static void notifyP2PMessageMuteModeChanged(String accountId, V2NIMP2PMessageMuteMode muteMode) {
        dispatchP2PMessageMuteModeChanged(accountId, muteMode);
    }
}

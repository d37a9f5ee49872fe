/*
 * Fans team and membership events out to the listeners held in one static set that all callers
 * share, so the class is used without instances. Both entry families end in the same private
 * dispatch loops, one loop per event. The checked entries add validation and logging and hand
 * delivery to CallbackDispatcher, while the unchecked ones run the loop inline. A listener sees an
 * event only if it is in the set when the loop starts.
 */
package com.netease.nimlib.v2.notification;

import androidx.activity.m_2;
import androidx.media3.common.g0_2;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.callback.CallbackDispatcher;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamListener;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Sends team events to the registered V2NIMTeamListener instances. Each event has two entry
 * points. The notify method drops null or empty input with a warning, logs, and hands the work to
 * CallbackDispatcher.post. The publish method calls the listeners at once, on the calling thread,
 * with no checks.
 */
public class TeamNotificationCenter {

    /**
     * Copy-on-write set: each dispatch loop iterates a snapshot. A listener that registers or
     * unregisters itself inside a callback changes only later events, and a listener added twice
     * is kept once. Reads are cheap and each add or remove copies the backing array, which fits a
     * set that changes rarely and is read on every event.
     */
    private static final CopyOnWriteArraySet<V2NIMTeamListener> listeners =
        new CopyOnWriteArraySet<>();

    /**
     * Each dispatch method walks the listeners in the set's insertion order on whatever thread
     * calls it. If a listener throws, the exception leaves the loop and the listeners after it do
     * not get this event.
     */
    private static void dispatchTeamCreated(V2NIMTeam team) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamCreated(team);
        }
    }

    private static void dispatchTeamDismissed(V2NIMTeam team) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamDismissed(team);
        }
    }

    private static void dispatchTeamJoined(V2NIMTeam team) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamJoined(team);
        }
    }

    private static void dispatchTeamLeft(V2NIMTeam team, boolean isKicked) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamLeft(team, isKicked);
        }
    }

    private static void dispatchTeamInfoUpdated(V2NIMTeam team) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamInfoUpdated(team);
        }
    }

    /**
     * The operator id and the member list reach every listener as the same references; none of the
     * dispatch loops copy or check their arguments.
     */
    private static void dispatchTeamMemberKicked(String operatorAccountId, List<V2NIMTeamMember> teamMembers) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamMemberKicked(operatorAccountId, teamMembers);
        }
    }

    private static void dispatchTeamMemberJoined(List<V2NIMTeamMember> teamMembers) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamMemberJoined(teamMembers);
        }
    }

    private static void dispatchTeamMemberLeft(List<V2NIMTeamMember> teamMembers) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamMemberLeft(teamMembers);
        }
    }

    private static void dispatchTeamMemberInfoUpdated(List<V2NIMTeamMember> teamMembers) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onTeamMemberInfoUpdated(teamMembers);
        }
    }

    private static void dispatchTeamJoinActionInfo(V2NIMTeamJoinActionInfo joinActionInfo) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onReceiveTeamJoinActionInfo(joinActionInfo);
        }

    }

    private static void dispatchSyncStarted() {
        for (V2NIMTeamListener listener : listeners) {
            listener.onSyncStarted();
        }
    }

    /**
     * Of the three sync callbacks only the failure carries an argument, and it may be null because
     * neither of its entries checks it.
     */
    private static void dispatchSyncFailed(V2NIMError error) {
        for (V2NIMTeamListener listener : listeners) {
            listener.onSyncFailed(error);
        }
    }

    private static void dispatchSyncFinished() {
        for (V2NIMTeamListener listener : listeners) {
            listener.onSyncFinished();
        }
    }

    /**
     * A null info is dropped with a warning and nothing is posted; otherwise the info is logged
     * through its toString before anything is posted.
     */
    public static void notifyTeamJoinActionInfo(V2NIMTeamJoinActionInfo joinActionInfo) {
        if (joinActionInfo == null) {
            NimApiLogger.warn("V2NIMTeamNotificationCenter", "onReceiveTeamJoinActionInfo, joinActionInfo is null");
            return;
        }

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onReceiveTeamJoinActionInfo, joinActionInfo: " + joinActionInfo);

        CallbackDispatcher.post(new m_2(joinActionInfo, 11));
    }

    /**
     * Same shape as the other member-list notifiers. A list failing CollectionUtils.isEmpty logs a
     * warning and returns. Otherwise the method logs a start line, the size, one line per member
     * and an end line, then posts. For three members that is six log lines before the post.
     */
    public static void notifyTeamMemberLeave(List<V2NIMTeamMember> teamMembers) {
        if (CollectionUtils.isEmpty(teamMembers)) {
            NimApiLogger.warn("V2NIMTeamNotificationCenter", "onTeamMemberLeave, members is empty");
            return;
        }

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberLeave start");
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberLeave, members.size: " + teamMembers.size());
        // Members are logged one by one through their toString, so log volume grows with the list
        // size.
        for (V2NIMTeamMember member : teamMembers) {
            NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberLeave, member = " + member);
        }
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberLeave end");

        // The lambda captures this same list, so listeners get exactly what was logged as long as
        // the caller leaves the list unchanged until the posted work runs.
        CallbackDispatcher.post(() -> dispatchTeamMemberLeft(teamMembers));
    }

    /**
     * operatorAccountId is not checked: a null id is logged as the text null and is still passed
     * into the posted object.
     */
    public static void notifyTeamMemberKicked(String operatorAccountId, List<V2NIMTeamMember> teamMembers) {
        if (CollectionUtils.isEmpty(teamMembers)) {
            NimApiLogger.warn("V2NIMTeamNotificationCenter", "onTeamMemberKicked, members is empty");
            return;
        }

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberKicked start");
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberKicked, operateAccountId: " + operatorAccountId + " members.size: " + teamMembers.size());
        for (V2NIMTeamMember member : teamMembers) {
            NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberKicked, member = " + member);
        }
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberKicked end");

        CallbackDispatcher.post(new g0_2(10, operatorAccountId, teamMembers));
    }

    /**
     * Publish entries skip the empty check and the logging and call the listeners before
     * returning, on the caller's thread. A null or empty list reaches the listeners as is.
     */
    public static void publishTeamMemberKicked(String operatorAccountId, List<V2NIMTeamMember> teamMembers) {
        dispatchTeamMemberKicked(operatorAccountId, teamMembers);
    }

    public static void notifyTeamMemberJoined(List<V2NIMTeamMember> teamMembers) {
        if (CollectionUtils.isEmpty(teamMembers)) {
            NimApiLogger.warn("V2NIMTeamNotificationCenter", "onTeamMemberJoined, members is empty");
            return;
        }

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberJoined start");
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberJoined, members.size: " + teamMembers.size());
        for (V2NIMTeamMember member : teamMembers) {
            NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberJoined, member = " + member);
        }
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberJoined end");

        CallbackDispatcher.post(() -> dispatchTeamMemberJoined(teamMembers));
    }

    public static void notifyTeamMemberInfoUpdated(List<V2NIMTeamMember> teamMembers) {
        if (CollectionUtils.isEmpty(teamMembers)) {
            NimApiLogger.warn("V2NIMTeamNotificationCenter", "onTeamMemberInfoUpdated, members is empty");
            return;
        }

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberInfoUpdated start");
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberInfoUpdated, members.size: " + teamMembers.size());
        for (V2NIMTeamMember member : teamMembers) {
            NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberInfoUpdated, member = " + member);
        }
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamMemberInfoUpdated end");

        CallbackDispatcher.post(() -> dispatchTeamMemberInfoUpdated(teamMembers));
    }

    /**
     * Unlike the member notifiers, the end line here is written after the post. It therefore
     * records only the hand-off to CallbackDispatcher, not that listeners have run.
     */
    public static void notifyTeamInfoUpdated(V2NIMTeam team) {
        if (team == null) {
            NimApiLogger.warn("V2NIMTeamNotificationCenter", "onTeamInfoUpdated, teams is null");
            return;
        }
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamInfoUpdated start, team: " + team);
        CallbackDispatcher.post(new androidx.media3.exoplayer.analytics.s0_2(team, 6));
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamInfoUpdated end");
    }

    public static void publishTeamInfoUpdated(V2NIMTeam team) {
        dispatchTeamInfoUpdated(team);
    }

    public static void notifyTeamJoined(V2NIMTeam team) {
        if (team == null) {
            NimApiLogger.warn("V2NIMTeamNotificationCenter", "onTeamJoined, teams is null");
            return;
        }

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamJoined start,team: " + team);

        CallbackDispatcher.post(() -> dispatchTeamJoined(team));

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamJoined end");
    }

    public static void publishTeamJoined(V2NIMTeam team) {
        dispatchTeamJoined(team);
    }

    /**
     * Only one log line is written here, carrying both the team and the flag. The boolean is
     * captured by value in the lambda.
     */
    public static void notifyTeamLeft(V2NIMTeam team, boolean isKicked) {
        if (team == null) {
            NimApiLogger.warn("V2NIMTeamNotificationCenter", "onTeamLeft, team is null");
            return;
        }

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamLeft, team: " + team + ", isKicked: " + isKicked);

        CallbackDispatcher.post(() -> dispatchTeamLeft(team, isKicked));
    }

    public static void notifyTeamDismissed(V2NIMTeam team) {
        if (team == null) {
            NimApiLogger.warn("V2NIMTeamNotificationCenter", "onTeamDismissed, teams is null");
            return;
        }

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamDismissed start");

        CallbackDispatcher.post(() -> dispatchTeamDismissed(team));

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamDismissed end");
    }

    public static void publishTeamDismissed(V2NIMTeam team) {
        dispatchTeamDismissed(team);
    }

    public static void notifyTeamCreated(V2NIMTeam team) {
        if (team == null) {
            NimApiLogger.warn("V2NIMTeamNotificationCenter", "onTeamCreated, teams is null");
            return;
        }

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamCreated start, team: " + team);

        CallbackDispatcher.post(() -> dispatchTeamCreated(team));

        NimApiLogger.log("V2NIMTeamNotificationCenter", "onTeamCreated end");
    }

    public static void publishTeamCreated(V2NIMTeam team) {
        dispatchTeamCreated(team);
    }

    /**
     * The sync notifiers have no guard: each call is logged and posted, so repeated calls deliver
     * repeated callbacks.
     */
    public static void notifySyncStarted() {
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onSyncStarted");
        CallbackDispatcher.post(() -> dispatchSyncStarted());
    }

    public static void publishSyncStarted() {
        dispatchSyncStarted();
    }

    /**
     * A null error is not rejected; string concatenation logs it as null, and it is still posted.
     */
    public static void notifySyncFailed(V2NIMError error) {
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onSyncFailed, error: " + error);
        CallbackDispatcher.post(new androidx.activity.b(error, 6));
    }

    public static void publishSyncFailed(V2NIMError error) {
        dispatchSyncFailed(error);
    }

    public static void notifySyncFinished() {
        NimApiLogger.log("V2NIMTeamNotificationCenter", "onSyncFinished");
        CallbackDispatcher.post(() -> dispatchSyncFinished());
    }

    public static void publishSyncFinished() {
        dispatchSyncFinished();
    }

    /**
     * Returns true only when the listener was not already in the set. Registering the same
     * listener again returns false, and it still receives each event once.
     */
    public static boolean registerListener(V2NIMTeamListener listener) {
        return listeners.add(listener);
    }

    /**
     * Returns false when the listener was not registered. Removal takes effect for loops that
     * start afterwards; a loop already running keeps its snapshot.
     */
    public static boolean unregisterListener(V2NIMTeamListener listener) {
        return listeners.remove(listener);
    }

    public static void publishTeamMemberJoined(List<V2NIMTeamMember> teamMembers) {
        dispatchTeamMemberJoined(teamMembers);
    }

    public static void publishTeamMemberInfoUpdated(List<V2NIMTeamMember> value) {
        dispatchTeamMemberInfoUpdated(value);
    }

    public static void publishTeamMemberLeft(List<V2NIMTeamMember> data) {
        dispatchTeamMemberLeft(data);
    }

    /**
     * Like every publish entry, this passes a null info to the listeners unchecked.
     */
    public static void publishTeamJoinActionInfo(V2NIMTeamJoinActionInfo joinActionInfo) {
        dispatchTeamJoinActionInfo(joinActionInfo);
    }
}

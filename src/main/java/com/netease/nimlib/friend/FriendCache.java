/*
 * Keeps an in-memory list of friend-add applications for each account, newest first. Every call
 * looks up the list of the account logged in at that moment, so switching accounts switches lists.
 * Writers replace an application by server id or remove entries by time and type. Readers filter
 * by direction, status, offset and limit, or count unread entries. The lists are copy-on-write, so
 * the loops can remove entries while iterating a snapshot.
 */
package com.netease.nimlib.friend;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;
import com.netease.nimlib.v2.friend.model.AddApplicationEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The add-friend applications of each account, newest first.
 */
public final class FriendCache {
    /**
     * Keyed by account. An account's list is made on first use and is never dropped here.
     */
    private static final Map<String, List<AddApplicationEntity>> APPLICATIONS = new ConcurrentHashMap<>();

    private FriendCache() {
    }

    private static List<AddApplicationEntity> applications() {
        return APPLICATIONS.computeIfAbsent(NimCore.getAccount(), a -> new CopyOnWriteArrayList<>());
    }

    /**
     * A newer state of an application replaces the one with its server id.
     */
    public static void putApplication(AddApplicationEntity application) {
        // An entry with a null server id never matches, so it is never replaced.
        removeApplicationByServerId(application.getServerId());
        // Inserting at index 0 keeps the list newest first.
        applications().add(0, application);
    }

    public static void clearApplications() {
        applications().clear();
    }

    /**
     * Removes entries of the given direction stamped at or before time. For example, time 100
     * removes entries stamped 100 and 80 but keeps one stamped 120.
     */
    public static void clearApplicationsBefore(long time, V2NIMFriendAddApplicationType type) {
        for (AddApplicationEntity application : applications()) {
            if (application.getTimestamp() <= time && isOfType(application, type)) {
                applications().remove(application);
            }
        }
    }

    public static void removeApplication(V2NIMFriendAddApplication application) {
        // Removal goes by equals on the given object.
        applications().remove(application);
    }

    public static void removeApplicationByServerId(String serverId) {
        for (AddApplicationEntity application : applications()) {
            if (application.getServerId() != null && application.getServerId().equals(serverId)) {
                applications().remove(application);
            }
        }
    }

    /**
     * A null or empty status list takes every status.
     */
    public static List<V2NIMFriendAddApplication> queryApplications(V2NIMFriendAddApplicationType type, List<V2NIMFriendAddApplicationStatus> status, long offset, int limit) {
        List<V2NIMFriendAddApplication> list = new ArrayList<>();
        long skipped = 0;
        for (AddApplicationEntity application : applications()) {
            // The filters are applied before the offset, so the offset counts matching entries
            // only.
            if (!isOfType(application, type) || (status != null && !status.isEmpty() && !status.contains(application.getStatus()))) {
                continue;
            }
            // For example, offset 2 and limit 1 over matches A, B, C, D skip A and B, add C and
            // stop at D. A limit of 0 returns an empty list.
            if (skipped++ < offset) {
                continue;
            }
            if (list.size() == limit) {
                break;
            }
            list.add(application);
        }
        return list;
    }

    public static int getUnreadCount() {
        int count = 0;
        for (AddApplicationEntity application : applications()) {
            if (!application.isRead()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Applies to every entry of the current account, whatever its direction.
     */
    public static void setAllRead(boolean read) {
        for (AddApplicationEntity application : applications()) {
            application.setRead(read);
        }
    }

    public static void setRead(V2NIMFriendAddApplication application, boolean read) {
        // Only an AddApplicationEntity carries the flag; any other implementation is left as it
        // is.
        if (application instanceof AddApplicationEntity) {
            ((AddApplicationEntity) application).setRead(read);
        }
    }

    private static boolean isOfType(AddApplicationEntity application, V2NIMFriendAddApplicationType type) {
        if (type == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_RECEIVED) {
            // Received means the current account is the recipient; sent means it is the applicant.
            return NimCore.getAccount().equals(application.getRecipientAccountId());
        }
        if (type == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_SENT) {
            return NimCore.getAccount().equals(application.getApplicantAccountId());
        }
        // A null type, or any other type, matches every entry.
        return true;
    }
}

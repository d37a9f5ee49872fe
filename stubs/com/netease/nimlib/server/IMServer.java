// Stand-in for the IM server: takes the packed friend and user requests and the chat-room messages of
// each account, keeps the friend lists and add-friend applications per account, answers as the server
// would (a room message with the message it received), and queues the notifications it owes each
// account (tag 0 the kind: 1 friend added, 2 friend deleted, 3 friend info changed, 4 application).
package com.netease.nimlib.server;

import com.netease.nimlib.push.packet.property.PacketProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMServer {
    /**
     * All accounts share this one in-memory instance, so its friends and applications last only as
     * long as the process does, unlike a real IM server's.
     */
    private static final IMServer INSTANCE = new IMServer();
    private static final int OK = 200;
    private static final int NOT_FOUND = 404;
    private static final int BAD_REQUEST = 414;

    private final Set<String> accounts = new LinkedHashSet<>();
    private final Map<String, Map<String, PacketProperty>> friends = new HashMap<>();
    private final List<PacketProperty> applications = new ArrayList<>();
    private final Map<String, List<PacketProperty>> notifications = new HashMap<>();
    private long nextId = 1;
    private long clock;

    public static IMServer getInstance() {
        return INSTANCE;
    }

    public static final class Reply {
        public final int code;
        public final PacketProperty body;

        Reply(int code, PacketProperty body) {
            this.code = code;
            this.body = body;
        }
    }

    public synchronized Reply handle(String account, byte sid, byte cid, List<Object> values) {
        accounts.add(account);
        if (sid == 3 && cid == 7) {
            PacketProperty body = new PacketProperty();
            int tag = 1;
            for (int i = 1; i <= (Integer) values.get(0); i++) {
                if (accounts.contains(values.get(i))) {
                    body.put(tag++, (String) values.get(i));
                }
            }
            return new Reply(OK, body);
        }
        if (sid == 36 && cid == 6) {
            PacketProperty message = (PacketProperty) values.get(0);
            PacketProperty body = new PacketProperty();
            for (int tag : message.tags()) {
                body.put(tag, message.getString(tag));
            }
            return new Reply(OK, body);
        }
        if (sid != 12) {
            return new Reply(BAD_REQUEST, new PacketProperty());
        }
        switch (cid) {
            case 1:
                return add(account, (String) values.get(0), (Integer) values.get(1), (String) values.get(2));
            case 2:
                return delete(account, (String) values.get(0));
            case 3:
                return setInfo(account, (PacketProperty) values.get(0));
            case 11:
                return clearApplications(account, (Long) values.get(0), (Integer) values.get(1));
            case 12:
                return deleteApplication(account, (String) values.get(0));
            default:
                return new Reply(BAD_REQUEST, new PacketProperty());
        }
    }

    public synchronized List<PacketProperty> drainNotifications(String account) {
        List<PacketProperty> list = notifications.remove(account);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Type 1 adds directly, 2 applies, 3 accepts and 4 rejects the target's application.
     */
    private Reply add(String account, String target, int type, String postscript) {
        accounts.add(target);
        if (target.equals(account)) {
            return new Reply(BAD_REQUEST, new PacketProperty());
        }
        if (type == 1) {
            befriend(account, target);
        } else if (type == 2) {
            PacketProperty application = new PacketProperty();
            application.put(0, 4);
            application.put(5, String.valueOf(nextId++));
            application.put(6, account);
            application.put(7, target);
            application.put(9, 0);
            application.put(11, ++clock);
            application.put(12, postscript);
            applications.add(application);
            notifyApplication(application);
        } else if (type == 3 || type == 4) {
            PacketProperty application = pending(target, account);
            if (application == null) {
                return new Reply(NOT_FOUND, new PacketProperty());
            }
            application.put(9, type == 3 ? 1 : 2);
            notifyApplication(application);
            if (type == 3) {
                befriend(account, target);
            }
        } else {
            return new Reply(BAD_REQUEST, new PacketProperty());
        }
        return new Reply(OK, new PacketProperty());
    }

    private Reply delete(String account, String target) {
        if (friendsOf(account).remove(target) == null) {
            return new Reply(NOT_FOUND, new PacketProperty());
        }
        friendsOf(target).remove(account);
        notify(account, friendNotify(2, target, null));
        notify(target, friendNotify(2, account, null));
        return new Reply(OK, new PacketProperty());
    }

    private Reply setInfo(String account, PacketProperty info) {
        PacketProperty friend = friendsOf(account).get(info.getString(4));
        if (friend == null) {
            return new Reply(NOT_FOUND, new PacketProperty());
        }
        if (info.has(8)) {
            friend.put(8, info.getString(8));
        }
        if (info.has(10)) {
            friend.put(10, info.getString(10));
        }
        friend.put(0, 3);
        notify(account, friend);
        return new Reply(OK, new PacketProperty());
    }

    /**
     * Type 1 clears the applications the account received, 2 those it sent, any other type both.
     */
    private Reply clearApplications(String account, long before, int type) {
        for (Iterator<PacketProperty> it = applications.iterator(); it.hasNext(); ) {
            PacketProperty application = it.next();
            boolean received = account.equals(application.getString(7));
            boolean sent = account.equals(application.getString(6));
            if (application.getLong(11) <= before && (type == 1 ? received : type == 2 ? sent : received || sent)) {
                it.remove();
            }
        }
        return syncReply();
    }

    private Reply deleteApplication(String account, String serverId) {
        for (Iterator<PacketProperty> it = applications.iterator(); it.hasNext(); ) {
            PacketProperty application = it.next();
            if (serverId.equals(application.getString(5))
                    && (account.equals(application.getString(6)) || account.equals(application.getString(7)))) {
                it.remove();
                return syncReply();
            }
        }
        return new Reply(NOT_FOUND, new PacketProperty());
    }

    private Reply syncReply() {
        PacketProperty body = new PacketProperty();
        body.put(1, ++clock);
        return new Reply(OK, body);
    }

    private PacketProperty pending(String applicant, String recipient) {
        for (PacketProperty application : applications) {
            if (applicant.equals(application.getString(6)) && recipient.equals(application.getString(7)) && application.getInteger(9) == 0) {
                return application;
            }
        }
        return null;
    }

    private void befriend(String account, String target) {
        friendsOf(account).put(target, friendNotify(1, target, null));
        friendsOf(target).put(account, friendNotify(1, account, null));
        notify(account, friendNotify(1, target, null));
        notify(target, friendNotify(1, account, null));
    }

    private Map<String, PacketProperty> friendsOf(String account) {
        return friends.computeIfAbsent(account, a -> new LinkedHashMap<>());
    }

    private static PacketProperty friendNotify(int kind, String account, String alias) {
        PacketProperty property = new PacketProperty();
        property.put(0, kind);
        property.put(4, account);
        if (alias != null) {
            property.put(8, alias);
        }
        return property;
    }

    private void notifyApplication(PacketProperty application) {
        notify(application.getString(6), copy(application));
        notify(application.getString(7), copy(application));
    }

    private static PacketProperty copy(PacketProperty source) {
        PacketProperty property = new PacketProperty();
        for (int tag : new int[]{0, 5, 6, 7, 9, 11, 12}) {
            if (source.has(tag)) {
                property.put(tag, source.getString(tag));
            }
        }
        return property;
    }

    private void notify(String account, PacketProperty notify) {
        PacketProperty property = new PacketProperty();
        for (int tag : new int[]{0, 4, 5, 6, 7, 8, 9, 10, 11, 12}) {
            if (notify.has(tag)) {
                property.put(tag, notify.getString(tag));
            }
        }
        notifications.computeIfAbsent(account, a -> new ArrayList<>()).add(property);
    }
}

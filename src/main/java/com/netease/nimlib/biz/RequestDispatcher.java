/*
 * Routes SDK requests through IMServer.handle for the signed-in account and wraps each reply in a
 * typed Response, then drains and applies the server's pending notifications for that account
 * before returning. Three entry points share exchange: send(Request) answers the request's
 * ResponseHolder, send(RequestTask) first requires ImLoginState to report logged in, and
 * sendWithCallback goes straight to the callback. Notifications update the friend database, the
 * application cache or system messages, then fan out to every registered V2NIMFriendListener.
 */
package com.netease.nimlib.biz;

import com.netease.nimlib.ImLoginState;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.callback.RequestCallback;
import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.request.friend.ClearApplicationRequest;
import com.netease.nimlib.biz.request.friend.DeleteApplicationRequest;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.friend.ClearApplicationResponse;
import com.netease.nimlib.biz.response.friend.DeleteApplicationResponse;
import com.netease.nimlib.biz.task.RequestTask;
import com.netease.nimlib.friend.FriendCache;
import com.netease.nimlib.friend.FriendDBHelper;
import com.netease.nimlib.friend.FriendInfo;
import com.netease.nimlib.invocation.ListenerRegistry;
import com.netease.nimlib.invocation.ResponseHolder;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.server.IMServer;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.v2.friend.model.AddApplicationEntity;

/**
 * Sends requests to the IM server over the account's link (link tasks only once the link is logged in), hands each response to its caller,
 * and applies the notifications the server sends the account.
 */
public final class RequestDispatcher {
    /**
     * A single eager instance; the class has no fields, so all state lives in NimCore, IMServer
     * and the stores it writes.
     */
    private static final RequestDispatcher INSTANCE = new RequestDispatcher();

    private RequestDispatcher() {
    }

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * The caller's holder gets success when the server accepts the request, else the server's code.
     * A request that needs no response is answered as soon as it is sent.
     */
    public void send(Request request) {
        // The exchange runs even when no holder waits, so the server still gets the request and
        // notifications are still applied.
        Response response = exchange(request);
        ResponseHolder holder = request.getHolder();
        if (holder == null) {
            return;
        }
        // A failed reply is hidden from a request that does not require a response: a failing code
        // with isRequireResponse false still delivers success(null).
        if (response.isSuccess() || !request.isRequireResponse()) {
            holder.success(null).deliver();
        } else {
            holder.error(response.getResCode(), "request failed: " + response.getResCode()).deliver();
        }
    }

    /**
     * A task goes over the IM link, so without a logged-in link it is refused (false) and never answered.
     */
    public boolean send(RequestTask task) {
        if (!ImLoginState.isLoggedIn()) {
            return false;
        }
        task.onResponse(exchange(task.request));
        return true;
    }

    /**
     * Unlike send(RequestTask), no login check is made, so the callback is always answered.
     */
    public void sendWithCallback(RequestCallback callback) {
        callback.onResponse(exchange(callback.request));
    }

    private Response exchange(Request request) {
        String account = NimCore.getAccount();
        // The server gets the current account, which may be null, with the request's service and
        // command ids and its packet values.
        IMServer.Reply reply = IMServer.getInstance().handle(account, request.getServiceId(), request.getCommandId(), request.toPacket().getValues());
        // Clear and delete application requests get their matching response subclasses; every
        // other request gets a plain Response.
        Response response = request instanceof ClearApplicationRequest ? new ClearApplicationResponse()
                : request instanceof DeleteApplicationRequest ? new DeleteApplicationResponse() : new Response();
        response.init(reply.code, reply.body);
        // Draining here means friend listeners fire before the caller receives its response.
        receive();
        return response;
    }

    /**
     * Applies the notifications the server holds for the signed-in account.
     */
    public void receive() {
        for (PacketProperty notify : IMServer.getInstance().drainNotifications(NimCore.getAccount())) {
            onNotify(notify);
        }
    }

    /**
     * Tag 0 is the kind: 1 friend added, 2 friend deleted, 3 friend info changed, 4 add application.
     */
    private void onNotify(PacketProperty notify) {
        // Kinds other than 1 to 4 fall through and are ignored.
        int kind = notify.getInteger(0);
        String account = notify.getString(4);
        if (kind == 1 || kind == 3) {
            // Added and changed friends are stored the same way before listeners hear of them;
            // only the listener method differs.
            FriendInfo friend = new FriendInfo(account, notify.getString(8), notify.getString(10), 1, 1);
            FriendDBHelper.save(friend);
            for (V2NIMFriendListener listener : ListenerRegistry.get(V2NIMFriendListener.class)) {
                if (kind == 1) {
                    listener.onFriendAdded(friend.toEntity());
                } else {
                    listener.onFriendInfoChanged(friend.toEntity());
                }
            }
        } else if (kind == 2) {
            // Deletion needs only the account from tag 4, and the stored friend is removed before
            // listeners are told.
            FriendDBHelper.delete(account);
            for (V2NIMFriendListener listener : ListenerRegistry.get(V2NIMFriendListener.class)) {
                listener.onFriendDeleted(account);
            }
        } else if (kind == 4) {
            // The three strings come from tags 5 to 7, the status from tag 9 and the timestamp
            // from tag 11.
            AddApplicationEntity application = new AddApplicationEntity(notify.getString(5), notify.getString(6), notify.getString(7),
                    V2NIMFriendAddApplicationStatus.typeOfValue(notify.getInteger(9)), notify.getLong(11));
            // The SDK option picks where the application is kept: the server-application cache, or
            // a local AddFriend system message built from applicant, recipient and timestamp;
            // listeners are told either way.
            if (NimCore.useServerApplications()) {
                FriendCache.putApplication(application);
            } else {
                MsgDBHelper.saveSystemMessage(SystemMessageType.AddFriend, application.getApplicantAccountId(), application.getRecipientAccountId(), application.getTimestamp());
            }
            for (V2NIMFriendListener listener : ListenerRegistry.get(V2NIMFriendListener.class)) {
                listener.onFriendAddApplication(application);
            }
        }
    }
}

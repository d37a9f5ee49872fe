/*
 * Implements the friend service API. Each call validates its arguments, then does one of two
 * things: it sends a request through RequestDispatcher, or it reads and updates local stores
 * (FriendDBHelper, FriendCache, MsgDBHelper). Results go out through a ResponseHolder obtained
 * from createHolder(). Friend-application calls branch on NimCore.useServerApplications(): in that
 * mode they combine server requests with the FriendCache copy, otherwise applications are
 * AddFriend system messages kept by MsgDBHelper. Friend queries load FriendInfo rows and turn them
 * into FriendEntity objects, let fillUserInfo attach user profiles asynchronously, and only then
 * deliver the list through replyFriends. Every API method except the two listener methods starts
 * with checkAvailable and stops there when it fails.
 */
package com.netease.nimlib.v2.friend;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.SessionSyncHelper;
import com.netease.nimlib.biz.callback.RequestCallback;
import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.request.friend.AddFriendRequest;
import com.netease.nimlib.biz.request.friend.ClearApplicationRequest;
import com.netease.nimlib.biz.request.friend.DeleteApplicationRequest;
import com.netease.nimlib.biz.request.friend.DeleteFriendRequest;
import com.netease.nimlib.biz.request.friend.SetFriendInfoRequest;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.friend.ClearApplicationResponse;
import com.netease.nimlib.biz.response.friend.DeleteApplicationResponse;
import com.netease.nimlib.friend.FriendCache;
import com.netease.nimlib.friend.FriendDBHelper;
import com.netease.nimlib.friend.FriendInfo;
import com.netease.nimlib.invocation.ListenerRegistry;
import com.netease.nimlib.invocation.ResponseHolder;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.util.CallbackUtils;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendAddApplicationQueryOption;
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendClearAddApplicationOption;
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendSearchOption;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendDeleteParams;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendSetParams;
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.v2.friend.model.AddApplicationEntity;
import com.netease.nimlib.v2.friend.model.AddApplicationResult;
import com.netease.nimlib.v2.friend.model.FriendEntity;
import com.netease.nimlib.v2.service.BaseService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 联系人service实现类
 */
public class FriendServiceImpl extends BaseService implements V2NIMFriendService {
    /**
     * Sends an add-friend request built from the target account, the numeric value of the params'
     * add mode and the postscript; nothing local changes here, the server's answer reaches the
     * holder attached to the request. The checks run in a fixed order (empty account, null params,
     * self) and each one ends the call before any request exists.
     */
    @Override
    public void addFriend(String accountId, V2NIMFriendAddParams params, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("addFriend")) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so a null account id is refused here as
        // well.
        if (TextUtils.isEmpty(accountId)) {
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountId isEmpty: " + accountId).deliver();
            return;
        }
        if (params == null) {
            android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "params == null");
            return;
        }
        // 加自己没意义，返回参数错误
        if (TextUtils.equals(accountId, NimCore.getAccount())) {
            // Both sides go through TextUtils.equals, which is null-safe; accountId is already
            // known to be non-empty at this point.
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "add self: " + accountId).deliver();
            return;
        }
        Request request = new AddFriendRequest(accountId, params.getAddMode().getValue(), params.getPostscript());
        // The holder is attached before sending so this call's reply is tied to the request, and
        // setRequireResponse(true) marks that a reply is expected.
        request.attach(this.createHolder());
        request.setRequireResponse(true);
        RequestDispatcher.getInstance().send(request);
    }

    /**
     * In server mode it sends a clear request and only touches local data after a successful
     * response: it saves the sync result, deletes AddFriend system messages and empties the cached
     * applications. A failed response leaves local data as it was. In local mode no request is
     * sent; only the AddFriend system messages are deleted, and success is delivered at once.
     */
    @Override
    public void clearAllAddApplication(V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("clearAllAddApplication")) {
            return;
        }
        // Created before the async request so the anonymous callback can capture it and answer
        // this call when the response arrives.
        ResponseHolder responseHolder = createHolder();
        if (NimCore.useServerApplications()) {
            // The timestamp comes from CallbackUtils.now() and the type is always ALL here,
            // whereas clearAllAddApplicationEx takes both from the caller's option.
            ClearApplicationRequest clearApplicationRequest = new ClearApplicationRequest(CallbackUtils.now(), V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_ALL.getValue());
            clearApplicationRequest.setRequireResponse(true);
            RequestDispatcher.getInstance().sendWithCallback(new RequestCallback(clearApplicationRequest) {
                @Override
                public void onResponse(Response response) {
                    // The base RequestCallback handling runs before the steps below.
                    super.onResponse(response);
                    if (!response.isSuccess()) {
                        android.support.v4.media.b.replyFailure(response, responseHolder);
                        return;
                    }
                    // A successful response to a ClearApplicationRequest is cast to
                    // ClearApplicationResponse so its result can be read.
                    ClearApplicationResponse clearApplicationResponse = (ClearApplicationResponse) response;
                    // The response's result is stored through SessionSyncHelper before the local
                    // copies are cleared, so both happen only on the success path.
                    SessionSyncHelper.saveResult(clearApplicationResponse.getResult());
                    // 清空系统消息
                    MsgDBHelper.clearSystemMessages(CollectionUtils.listOf(SystemMessageType.AddFriend));
                    FriendCache.clearApplications();
                    responseHolder.success(null).deliver();
                }
            });
        } else {
            // The local branch never touches FriendCache; only system messages hold applications
            // in this mode.
            MsgDBHelper.clearSystemMessages(CollectionUtils.listOf(SystemMessageType.AddFriend));
            responseHolder.success(null).deliver();
        }
    }

    /**
     * Works like clearAllAddApplication but takes the timestamp and type from the caller. The same
     * pair drives the server request and both local cleanups, clearAddFriendSystemMessages (which
     * also gets the own account) and FriendCache.clearApplicationsBefore, so server and local
     * state are cut by the same rule.
     */
    @Override
    public void clearAllAddApplicationEx(V2NIMFriendClearAddApplicationOption option, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("clearAllAddApplicationEx")) {
            return;
        }
        ResponseHolder responseHolder = createHolder();
        long operationTimeStamp = option.getTimestamp();
        V2NIMFriendAddApplicationType type = option.getType();
        if (NimCore.useServerApplications()) {
            // The LEGACY type is refused only in server mode; in local mode it goes straight to
            // the system-message cleanup.
            if (type == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_LEGACY) {
                android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, responseHolder, "type == V2NIM_FRIEND_ADD_APPLICATION_TYPE_LEGACY");
                return;
            }
            // Example: an option with timestamp 1000 and a non-legacy type sends
            // ClearApplicationRequest(1000, type.getValue()). On success the messages and cached
            // applications are cleared with the same 1000 and type.
            ClearApplicationRequest clearApplicationRequest = new ClearApplicationRequest(operationTimeStamp, type.getValue());
            clearApplicationRequest.setRequireResponse(true);
            RequestDispatcher.getInstance().sendWithCallback(new RequestCallback(clearApplicationRequest) {
                @Override
                public void onResponse(Response response) {
                    super.onResponse(response);
                    if (!response.isSuccess()) {
                        android.support.v4.media.b.replyFailure(response, responseHolder);
                        return;
                    }
                    ClearApplicationResponse clearApplicationResponse = (ClearApplicationResponse) response;
                    SessionSyncHelper.saveResult(clearApplicationResponse.getResult());
                    // 清空自己好友相关的系统消息
                    MsgDBHelper.clearAddFriendSystemMessages(operationTimeStamp, type, NimCore.getAccount());
                    FriendCache.clearApplicationsBefore(operationTimeStamp, type);
                    responseHolder.success(null).deliver();
                }
            });
        } else {
            MsgDBHelper.clearAddFriendSystemMessages(operationTimeStamp, type, NimCore.getAccount());
            responseHolder.success(null).deliver();
        }
    }

    /**
     * Validates the application: it must be non-null, both account ids must be set, one of them
     * must be the current account, and the timestamp must be positive. Then it removes the
     * application. In server mode an application without a serverId is dropped from FriendCache
     * only; otherwise a DeleteApplicationRequest goes out and the cache entry is removed after
     * success. In local mode the matching AddFriend system message is deleted.
     */
    @Override
    public void deleteAddApplication(V2NIMFriendAddApplication application, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("deleteAddApplication")) {
            return;
        }
        if (application == null) {
            NimApiLogger.warn("V2NIMFriendServiceRemote", "deleteAddApplication application == null");
            android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "application == null");
            return;
        }
        String applicantAccountId = application.getApplicantAccountId();
        String recipientAccountId = application.getRecipientAccountId();
        long timeStamp = application.getTimestamp();
        if (TextUtils.isEmpty(applicantAccountId)) {
            NimApiLogger.warn("V2NIMFriendServiceRemote", "deleteAddApplication application.applicantAccountId is empty");
            android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "application.applicantAccountId is empty");
            return;
        }
        if (TextUtils.isEmpty(recipientAccountId)) {
            NimApiLogger.warn("V2NIMFriendServiceRemote", "deleteAddApplication application.recipientAccountId is empty");
            android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "application.recipientAccountId is empty");
            return;
        }
        // The current account must be sender or receiver. Example: applicant "a" and recipient "b"
        // while logged in as "c" fails this check; logged in as "b" it passes.
        if (!TextUtils.equals(applicantAccountId, NimCore.getAccount()) && !TextUtils.equals(recipientAccountId, NimCore.getAccount())) {
            android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "application.applicantAccountId or application.recipientAccountId are not self");
            return;
        }
        // Zero and negative timestamps are refused; the local branch uses this value to find the
        // message to delete.
        if (timeStamp <= 0) {
            NimApiLogger.warn("V2NIMFriendServiceRemote", "deleteAddApplication application.timestamp is invalid");
            android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "application.timestamp is invalid");
            return;
        }
        if (NimCore.useServerApplications()) {
            String serverId = application.getServerId();
            ResponseHolder responseHolder = createHolder();
            if (TextUtils.isEmpty(serverId)) {
                // 有些application并没有serverId，直接删除本地缓存即可
                FriendCache.removeApplication(application);
                responseHolder.success(null).deliver();
                return;
            }
            DeleteApplicationRequest deleteApplicationRequest = new DeleteApplicationRequest(serverId);
            deleteApplicationRequest.setRequireResponse(true);
            RequestDispatcher.getInstance().sendWithCallback(new RequestCallback(deleteApplicationRequest) {
                @Override
                public void onResponse(Response response) {
                    super.onResponse(response);
                    if (!response.isSuccess()) {
                        android.support.v4.media.b.replyFailure(response, responseHolder);
                        return;
                    }
                    DeleteApplicationResponse deleteApplicationResponse = (DeleteApplicationResponse) response;
                    SessionSyncHelper.saveResult(deleteApplicationResponse.getResult());
                    // Removal uses the same serverId that was sent, and only after the server
                    // confirmed. On failure the cache keeps the entry.
                    FriendCache.removeApplicationByServerId(serverId);
                    responseHolder.success(null).deliver();
                }
            });
        } else {
            // The message is keyed by the other party. Example: applicant "me" and recipient "bob"
            // give "bob"; applicant "bob" and recipient "me" also give "bob".
            String fromAccountId = TextUtils.equals(applicantAccountId, NimCore.getAccount()) ? recipientAccountId : applicantAccountId;
            MsgDBHelper.deleteSystemMessage(SystemMessageType.AddFriend, fromAccountId, timeStamp);
            // Local deletion does not report whether a message was actually found; success is
            // delivered either way.
            createHolder().success(null).deliver();
        }
    }

    /**
     * Only AddApplicationEntity instances are accepted. The instanceof test is false for null, so
     * a null application is refused too. The call then sends an AddFriendRequest to the applicant
     * with the fixed mode value 3 and no postscript, and the server's answer goes to the attached
     * holder.
     */
    @Override
    public void acceptAddApplication(V2NIMFriendAddApplication application, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("acceptAddApplication")) {
            return;
        }
        if (!(application instanceof AddApplicationEntity)) {
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "application is invalid:" + application).deliver();
            return;
        }
        // 接受对方的好友申请
        Request request = new AddFriendRequest(application.getApplicantAccountId(), (byte) 3, null);
        request.attach(this.createHolder());
        request.setRequireResponse(true);
        RequestDispatcher.getInstance().send(request);
    }

    /**
     * Same path as acceptAddApplication but with mode value 4. The reject reason travels in the
     * third constructor argument, the slot addFriend uses for its postscript, and may be null.
     */
    @Override
    public void rejectAddApplication(V2NIMFriendAddApplication application, String rejectReason, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("rejectAddApplication")) {
            return;
        }
        if (!(application instanceof AddApplicationEntity)) {
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "application is invalid:" + application).deliver();
            return;
        }
        // 拒绝对方好友申请
        Request request = new AddFriendRequest(application.getApplicantAccountId(), (byte) 4, rejectReason);
        request.attach(this.createHolder());
        request.setRequireResponse(true);
        RequestDispatcher.getInstance().send(request);
    }

    /**
     * Refuses an empty account and the own account. A null params object is replaced by a default
     * one built with its builder. The request carries the target account and the delete-alias
     * flag.
     */
    @Override
    public void deleteFriend(String accountId, V2NIMFriendDeleteParams v2nimFriendDeleteParams, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("deleteFriend")) {
            return;
        }
        if (TextUtils.isEmpty(accountId)) {
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountId isEmpty: " + accountId).deliver();
            return;
        }
        if (TextUtils.equals(accountId, NimCore.getAccount())) {
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "delete self: " + accountId).deliver();
            return;
        }
        if (v2nimFriendDeleteParams == null) {
            // The default object supplies isDeleteAlias() below, so callers may pass null params.
            v2nimFriendDeleteParams = V2NIMFriendDeleteParams.V2NIMFriendDeleteParamsBuilder.builder().build();
        }
        Request request = new DeleteFriendRequest(accountId, v2nimFriendDeleteParams.isDeleteAlias());
        request.attach(this.createHolder());
        request.setRequireResponse(true);
        RequestDispatcher.getInstance().send(request);
    }

    /**
     * Answers from FriendCache alone, in both modes, and completes synchronously. It asks for one
     * row more than the limit to detect whether more pages remain.
     */
    @Override
    public void getAddApplicationList(V2NIMFriendAddApplicationQueryOption option, V2NIMSuccessCallback<V2NIMFriendAddApplicationResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("getAddApplicationList")) {
            return;
        }
        if (option == null) {
            android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "option == null");
            return;
        }
        V2NIMFriendAddApplicationType type = option.getType();
        List<V2NIMFriendAddApplicationStatus> status = option.getStatus();
        long offset = option.getOffset();
        int limit = option.getLimit();
        boolean finished = true;
        List<V2NIMFriendAddApplication> applications = FriendCache.queryApplications(type, status, offset, limit + 1);
        // Example: offset 0 and limit 20. If the cache returns 21 rows, the extra row is removed,
        // finished is false and the next offset is 0 + 20 = 20. If it returns 7 rows, finished
        // stays true.
        if (applications.size() > option.getLimit()) {
            applications.remove(applications.size() - 1);
            finished = false;
        }
        // When finished is true the returned offset is 0, not the end position, so callers must
        // check finished before paging further.
        long offsetLatest = finished ? 0L : option.getOffset() + applications.size();
        AddApplicationResult result = new AddApplicationResult(applications, offsetLatest, finished);
        createHolder().success(result).deliver();
    }

    /**
     * Server mode counts unread applications in FriendCache. Local mode counts distinct AddFriend
     * system messages still in init status, through MsgDBHelper.
     */
    @Override
    public void getAddApplicationUnreadCount(V2NIMSuccessCallback<Integer> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("getAddApplicationUnreadCount")) {
            return;
        }
        int unread;
        if (NimCore.useServerApplications()) {
            unread = FriendCache.getUnreadCount();
        } else {
            unread = MsgDBHelper.querySystemMessagesDistinctCount(SystemMessageType.AddFriend, SystemMessageStatus.init, true);
        }
        // Only a negative count is an error, reported as a database read failure; 0 is a normal
        // result and is delivered as success.
        if (unread < 0) {
            createHolder().fail(V2NIMErrorCode.V2NIM_ERROR_CODE_DATABASE_READ_FAILED).deliver();
            return;
        }
        createHolder().success(unread).deliver();
    }

    /**
     * Loads the requested friends in one batch and returns them in the order of accountIds. Ids
     * with no local row are dropped. The list then goes through fillUserInfo before it is
     * delivered.
     */
    @Override
    public void getFriendByIds(List<String> accountIds, V2NIMSuccessCallback<List<V2NIMFriend>> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("getFriendByIds")) {
            return;
        }
        if (CollectionUtils.isEmpty(accountIds)) {
            android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "accountIds isEmpty");
            return;
        }
        List<FriendInfo> friends = FriendDBHelper.queryFriendsBatch(accountIds);
        List<FriendEntity> friendEntities = CollectionUtils.collect(friends, true, new CollectionUtils.Transformer<FriendInfo, FriendEntity>() {
            @Override
            public FriendEntity transform(FriendInfo src) {
                return src.toEntity();
            }
        });
        //本地Fake一个map，方便后续匹配
        Map<String, FriendEntity> friendMap = new HashMap<>();
        // Each entity is indexed by its account id; if two rows share an id, the later one wins.
        for (FriendEntity friend : friendEntities) {
            friendMap.put(friend.getAccountId(), friend);
        }
        //按照accountIds的顺序接收返回值
        List<FriendEntity> result = new ArrayList<>();
        // Example: ids [c, a, x] with rows only for a and c give [c, a]. A repeated id such as [a,
        // a] yields the same entity twice.
        for (String accountId : accountIds) {
            //本地查询不到的丢弃
            if (friendMap.containsKey(accountId)) {
                result.add(friendMap.get(accountId));
            }
        }
        // Created before the async user lookup so the callback can deliver to this call.
        ResponseHolder responseHolder = createHolder();
        fillUserInfo(result, new CallbackUtils.Callback<Boolean>() {
            @Override
            public void onResult(Boolean r) {
                // The Boolean outcome is ignored, so the list is delivered even when no user
                // profiles could be attached.
                replyFriends(FriendServiceImpl.this, responseHolder, result);
            }
        });
    }

    /**
     * Converts every stored friend row to an entity, attaches user profiles and replies. With no
     * friends, fillUserInfo calls back at once and an empty list is delivered.
     */
    @Override
    public void getFriendList(V2NIMSuccessCallback<List<V2NIMFriend>> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("getFriendList")) {
            return;
        }
        List<FriendInfo> friends = FriendDBHelper.getFriends();
        ResponseHolder responseHolder = createHolder();
        List<FriendEntity> result = CollectionUtils.map(friends, new CollectionUtils.Transformer<FriendInfo, FriendEntity>() {
            @Override
            public FriendEntity transform(FriendInfo src) {
                return src.toEntity();
            }
        });
        fillUserInfo(result, new CallbackUtils.Callback<Boolean>() {
            @Override
            public void onResult(Boolean r) {
                replyFriends(FriendServiceImpl.this, responseHolder, result);
            }
        });
    }

    /**
     * Marks all applications read: the cached ones in server mode, the AddFriend system messages
     * in local mode. Success is delivered right after, without checking the store's outcome.
     */
    @Override
    public void setAddApplicationRead(V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("setAddApplicationRead")) {
            return;
        }
        // 所有联系人系统消息标记已读
        if (NimCore.useServerApplications()) {
            FriendCache.setAllRead(true);
        } else {
            MsgDBHelper.setAllSystemMessageRead(CollectionUtils.arrayToList(new SystemMessageType[]{SystemMessageType.AddFriend}));
        }
        createHolder().success(null).deliver();
    }

    /**
     * A null application means "mark all read" in both modes. In server mode a given application
     * goes straight to FriendCache.setRead without the account checks. In local mode the
     * application is validated first and then one system message is marked read.
     */
    @Override
    public void setAddApplicationReadEx(V2NIMFriendAddApplication application, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("setAddApplicationReadEx")) {
            return;
        }
        if (NimCore.useServerApplications()) {
            if (application == null) {
                // 标记所有申请为已读
                FriendCache.setAllRead(true);
            } else {
                FriendCache.setRead(application, true);
            }
        } else {
            // 标记好友相关的系统消息
            if (application == null) {
                // 标记所有申请为已读
                MsgDBHelper.setAllSystemMessageRead(CollectionUtils.arrayToList(new SystemMessageType[]{SystemMessageType.AddFriend}));
            } else {
                String applicantAccountId = application.getApplicantAccountId();
                String recipientAccountId = application.getRecipientAccountId();
                if (TextUtils.isEmpty(applicantAccountId)) {
                    NimApiLogger.warn("V2NIMFriendServiceRemote", "setAddApplicationReadEx application.applicantAccountId is empty");
                    android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "application.applicantAccountId is empty");
                    return;
                }
                if (TextUtils.isEmpty(recipientAccountId)) {
                    NimApiLogger.warn("V2NIMFriendServiceRemote", "setAddApplicationReadEx application.recipientAccountId is empty");
                    android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "application.recipientAccountId is empty");
                    return;
                }
                if (!TextUtils.equals(applicantAccountId, NimCore.getAccount()) && !TextUtils.equals(recipientAccountId, NimCore.getAccount())) {
                    android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "application.applicantAccountId or application.recipientAccountId are not self");
                    return;
                }
                // 保证applicantAccountId为自己，recipientAccountId为对方
                if (!TextUtils.equals(applicantAccountId, NimCore.getAccount())) {
                    String otherAccountId = applicantAccountId;
                    applicantAccountId = recipientAccountId;
                    recipientAccountId = otherAccountId;
                }
                // The own account comes first, the other party last, matching how the swap above
                // arranged them.
                MsgDBHelper.markSystemMessageRead(applicantAccountId, SystemMessageType.AddFriend, recipientAccountId);
            }
        }
        createHolder().success(null).deliver();
    }

    /**
     * Updates a friend's alias and/or server extension by sending a SetFriendInfoRequest built
     * from a PacketProperty. At least one of the two must be non-null. Only the fields that are
     * given go into the packet, so an omitted field is left out rather than cleared.
     */
    @Override
    public void setFriendInfo(String accountId, V2NIMFriendSetParams params, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("setFriendInfo")) {
            return;
        }
        if (TextUtils.isEmpty(accountId)) {
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountId isEmpty: " + accountId).deliver();
            return;
        }
        // Objects.equals is null-safe like the TextUtils.equals calls elsewhere; accountId is
        // already non-empty here.
        if (Objects.equals(accountId, NimCore.getAccount())) {
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountId can not be self: " + accountId).deliver();
            return;
        }
        if (params == null) {
            android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "params == null");
            return;
        }
        // Only null counts as missing. Example: alias "" with a null extension passes, and an
        // empty alias is put into the packet.
        if (params.getAlias() == null && params.getServerExtension() == null) {
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "params is invalid: " + params).deliver();
            return;
        }
        PacketProperty packetProperty = new PacketProperty();
        // The account is always put; the alias and extension keys below are added only when the
        // value is non-null.
        packetProperty.put(4, accountId);
        if (params.getAlias() != null) {
            packetProperty.put(8, params.getAlias());
        }
        if (params.getServerExtension() != null) {
            packetProperty.put(10, params.getServerExtension());
        }
        Request request = new SetFriendInfoRequest(packetProperty);
        request.attach(createHolder());
        RequestDispatcher.getInstance().send(request);
    }

    /**
     * Registers the listener with ListenerRegistry directly; unlike the API calls, there is no
     * availability check.
     */
    @Override
    public void addFriendListener(V2NIMFriendListener v2NIMFriendListener) {
        ListenerRegistry.register(v2NIMFriendListener);
    }

    /**
     * Reports each requested id as true or false. Every id starts as false, so ids with no stored
     * row stay false. A stored row counts as a friend only when its relation is 1 and its valid
     * flag is 1. Repeated ids collapse to a single map key.
     */
    @Override
    public void checkFriend(List<String> accountIds, V2NIMSuccessCallback<Map<String, Boolean>> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("checkFriend")) {
            return;
        }
        if (CollectionUtils.isEmpty(accountIds)) {
            android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "accountIds isEmpty");
            return;
        }
        Map<String, Boolean> result = new HashMap<>();
        for (String accountId : accountIds) {
            result.put(accountId, false);
        }
        List<FriendInfo> friendsBatch = FriendDBHelper.queryFriendsBatch(accountIds);
        for (FriendInfo friend : friendsBatch) {
            String account = friend.getAccount();
            // Example: ids [a, b] with only a stored, relation 1 and valid flag 1, give {a: true,
            // b: false}. If a's valid flag were 0, a would be false.
            boolean checkFriendRet = friend.getRelation() == 1 && friend.getValidFlag().intValue() == 1;
            result.put(account, checkFriendRet);
        }
        createHolder().success(result).deliver();
    }

    /**
     * Removes the listener through ListenerRegistry; there is no availability check here either.
     */
    @Override
    public void removeFriendListener(V2NIMFriendListener v2NIMFriendListener) {
        ListenerRegistry.unregister(v2NIMFriendListener);
    }

    /**
     * Requires a non-empty keyword and at least one of the two search flags. The database search
     * then runs, and the matches follow the same fill-and-reply path as getFriendList.
     */
    @Override
    public void searchFriendByOption(V2NIMFriendSearchOption option, V2NIMSuccessCallback<List<V2NIMFriend>> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkAvailable("searchFriendByOption")) {
            return;
        }
        if (option == null) {
            android.support.v4.media.b.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, createHolder(), "option == null");
            return;
        }
        if (TextUtils.isEmpty(option.getKeyword())) {
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "getKeyword isEmpty: " + option).deliver();
            return;
        }
        if (!option.isSearchAccountId() && !option.isSearchAlias()) {
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "isSearchAccountId&isSearchAlias false: " + option).deliver();
            return;
        }
        // searchFriends takes the alias flag before the account-id flag, the reverse of the order
        // the checks above read them.
        List<FriendInfo> friendInfos = FriendDBHelper.searchFriends(option.getKeyword(), option.isSearchAlias(), option.isSearchAccountId());
        List<FriendEntity> result = CollectionUtils.map(friendInfos, new CollectionUtils.Transformer<FriendInfo, FriendEntity>() {
            @Override
            public FriendEntity transform(FriendInfo src) {
                return src.toEntity();
            }
        });
        ResponseHolder responseHolder = createHolder();
        fillUserInfo(result, new CallbackUtils.Callback<Boolean>() {
            @Override
            public void onResult(Boolean r) {
                replyFriends(FriendServiceImpl.this, responseHolder, result);
            }
        });
    }

    /**
     * Each entity is mapped to itself to turn List<FriendEntity> into List<V2NIMFriend>; Java
     * generics are invariant, so the list cannot be passed as is. The result is delivered as
     * success.
     */
    private void sendFriends(ResponseHolder responseHolder, List<FriendEntity> friendInfoList) {
        responseHolder.success(CollectionUtils.map(friendInfoList, new CollectionUtils.Transformer<FriendEntity, V2NIMFriend>() {
            @Override
            public V2NIMFriend transform(FriendEntity friendEntity) {
                return friendEntity;
            }
        })).deliver();
    }

    /**
     * A static entry point that forwards to the private sendFriends on the given instance, used
     * from the anonymous callbacks.
     */
    public static void replyFriends(FriendServiceImpl instance, ResponseHolder responseHolder, List<FriendEntity> friendInfoList) {
        instance.sendFriends(responseHolder, friendInfoList);
    }

    /**
     * Attaches a V2NIMUser to each entity by account id, then reports through callback whether
     * that happened. A null or empty list reports FALSE at once, without calling the user service.
     * An empty user list or a lookup failure also reports FALSE and leaves the entities untouched.
     * Each path calls the callback exactly once.
     */
    public static void fillUserInfo(List<FriendEntity> friendEntityList, CallbackUtils.Callback<Boolean> callback) {
        if (CollectionUtils.isEmpty(friendEntityList)) {
            callback.onResult(Boolean.FALSE);
            return;
        }
        List<String> accountIds = CollectionUtils.map(friendEntityList, new CollectionUtils.Transformer<FriendEntity, String>() {
            @Override
            public String transform(FriendEntity src) {
                return src.getAccountId();
            }
        });
        V2NIMUserService nimUserService = NIMClient.getService(V2NIMUserService.class);
        nimUserService.getUserList(accountIds, new V2NIMSuccessCallback<List<V2NIMUser>>() {
            public void handleUsers(List<V2NIMUser> users) {
                // Returning before the matching loop means no entity gets setUser in this case.
                if (CollectionUtils.isEmpty(users)) {
                    callback.onResult(Boolean.FALSE);
                    return;
                }
                Map<String, V2NIMUser> userMap = new HashMap<>();
                for (V2NIMUser user : users) {
                    userMap.put(user.getAccountId(), user);
                }
                for (FriendEntity friend : friendEntityList) {
                    // userMap.get gives null for an account the service did not return, so such
                    // entities are set to a null user.
                    friend.setUser(userMap.get(friend.getAccountId()));
                }
                callback.onResult(Boolean.TRUE);
            }

            @Override
            public void onSuccess(List<V2NIMUser> data) {
                handleUsers(data);
            }
        }, new V2NIMFailureCallback() {
            @Override
            public void onFailure(V2NIMError error) {
                // The failure is only logged and turned into FALSE; the callers here still reply
                // with the unfilled list.
                NimApiLogger.error("V2NIMFriendServiceRemote", "getUserList " + error);
                callback.onResult(Boolean.FALSE);
            }
        });
    }
}

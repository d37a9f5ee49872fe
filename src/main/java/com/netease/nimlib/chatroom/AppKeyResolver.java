package com.netease.nimlib.chatroom;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.v2.chatroom.session.ChatRoomSession;

/**
 * 聊天室入口 appKey 解析器。
 */
public final class AppKeyResolver {

    /**
     * 解析 appKey。优先级：enterData &gt; 当前 chatRoomSession。返回空字符串表示无法解析。
     *
     * @param enterData 用户调用 enter 时携带的数据；可为 null
     * @return appKey 字符串，无法解析时返回空字符串
     */
    public static String resolveAppKey(@Nullable EnterChatRoomData enterData) {
        String appKey;
        // The enterData appKey is used only when non-empty. Otherwise the session fallback returns
        // "" rather than null.
        if (enterData != null && !TextUtils.isEmpty(enterData.getAppKey())) {
            appKey = enterData.getAppKey();
        } else {
            appKey = resolveAppKey(NimCore.getChatRoomSession());
        }
        return appKey;
    }

    /**
     * 仅基于给定 chatRoomSession 读取 appKey。
     *
     * @param chatRoomSession 当前会话
     * @return appKey 字符串，会话为空或无 appKey 时返回空字符串
     */
    public static String resolveAppKey(@Nullable ChatRoomSession chatRoomSession) {
        if (chatRoomSession == null) {
            return "";
        }
        // Normalizes a null or empty session appKey to "".
        return orEmpty(chatRoomSession.getAppKey());
    }

    private static String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}

/*
 * Static entry point for vendor push. It hands the push config and message handler to
 * MixPushManager and the manual-token callback to ManualTokenProvider. Token retrieval first fills
 * the shared MixPushManager context and status-bar config, but only where they are still unset,
 * then configures PushEnvironment. It then asks PushTokenProvider for a token and forwards it to
 * the callback only when the token is valid and of the requested type.
 */
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import androidx.annotation.Nullable;

import com.netease.nimlib.annotation.KeepMarker;
import com.netease.nimlib.environment.PushEnvironment;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.mixpush.ManualTokenProvider;
import com.netease.nimlib.mixpush.MixPushManager;
import com.netease.nimlib.mixpush.TokenListener;
import com.netease.nimlib.mixpush.model.PushToken;
import com.netease.nimlib.mixpush.token.PushTokenProvider;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 厂商推送 SDK 对外静态 api 接口
 */
@KeepMarker
public class NIMPushClient {


    private static final String TAG = "NIMPushClient";

    /**
     * 初始化 nim 推送客户端
     *
     * @param config 厂商推送的配置项
     */
    public static void initPush(MixPushConfig config) {
        MixPushManager.setMixPushConfig(config);
    }

    /**
     * 注册待手动传递 push token 的回调<br>
     *
     * @param callback 待手动传递 push token 接口回调
     */
    public static void registerManuallyProvidePushTokenCallback(IManualProvidePushTokenCallback callback) {
        ManualTokenProvider.register(callback);
    }

    /**
     * 注册厂商推送消息处理回调
     *
     * @param handler 厂商推送消息处理回调
     */
    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {
        MixPushManager.registerMessageHandler(handler);
    }

    /**
     * 获取指定厂商的推送 token
     *
     * @param context    上下文
     * @param config     通知栏显示等配置
     * @param requestPushType     指定厂商
     * @param callback   token获取成功回调
     */
    private static void getPushToken(Context context, StatusBarNotificationConfig config, int requestPushType, IMixPushCallback<String> callback) {
        // Without a callback the request is dropped before any shared state is touched.
        if (callback == null) {
            return;
        }
        // Earlier values win: context and status-bar config are stored only when absent, so a
        // later call with a different config does not replace them.
        if (MixPushManager.getContext() == null) {
            MixPushManager.setContext(context);
        }
        if (MixPushManager.getStatusBarConfig() == null) {
            MixPushManager.setStatusBarConfig(config);
        }
        // 设置到 PushEnvironment 中
        PushEnvironment.setup(context, MixPushManager.getStatusBarConfig());

        // Only success is reported; a null, invalid or mismatched token is just logged, and the
        // caller's callback is never called in that case.
        TokenListener tokenListener = new TokenListener() {
            @Override
            public void onToken(@Nullable PushToken pushToken) {
                if (pushToken == null || pushToken.isInvalid()) {
                    NimApiLogger.log(TAG, "getPushToken, reason: token null");
                    return;
                }
                if (pushToken.getTokenType() != requestPushType) {
                    NimApiLogger.log(TAG, "getPushToken, reason: token type not match");
                    return;
                }
                callback.onSuccess(pushToken.getToken());
            }
        };
        MixPushConfig mixPushConfig = MixPushManager.getMixPushConfig();
        // With auto selection on, requestPushType is not passed to the provider. Example:
        // requesting type 2 while the provider returns a type 3 token fails the check above, so no
        // token is delivered.
        if (mixPushConfig != null && mixPushConfig.autoSelectPushType) {
            PushTokenProvider.requestToken(context, tokenListener);
        } else {
            PushTokenProvider.requestToken(context, requestPushType, tokenListener);
        }
    }
}

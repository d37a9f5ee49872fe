/*
 * Runs one of four deferred three-argument calls picked by kind. Case 0 reaches an
 * OfflineLicenseHelper step by reflection, and cases 1 and 2 forward chatroom status and team
 * mute-mode changes to static dispatchers. The default posts a WebViewClient urlLoading message
 * over a Flutter BasicMessageChannel, built fresh on each run, with the client, view and URL as
 * its body. Nothing here catches failures from cases 1 and 2 or the default, so a
 * ClassCastException or NullPointerException leaves run().
 */
package androidx.media3.exoplayer.drm;

import android.webkit.WebView;

import com.google.common.util.concurrent.SettableFuture;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.v2.notification.SettingNotificationCenter;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import io.flutter.plugins.webviewflutter.d;
import io.flutter.plugins.webviewflutter.y_2;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import io.flutter.plugin.common.BasicMessageChannel;

import v4.ProxyApiRegistrar;
import v4.ReplyHandler;

/**
 * Runs one deferred three-argument call picked by kind. Each case relies on the constructor having
 * received types that match the kind.
 */
public final class p_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind is the second parameter, so callers pass the receiver or first argument before it.
     */
    public p_2(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects the deferred call; first, second and third hold its arguments.
        switch (this.kind) {
            case 0:
                // The session comes from second and the future from third. The helper's step (answer the session's
                // error, release a failed session and the manager) is called by its name.
                try {
                    java.lang.reflect.Method step = OfflineLicenseHelper.class.getDeclaredMethod(
                            "lambda$acquireFirstSessionOnHandlerThread$3", DrmSession.class, SettableFuture.class);
                    step.setAccessible(true);
                    // first is the receiver, so it must be an OfflineLicenseHelper. A lookup
                    // failure, or an exception thrown inside the step, is rethrown wrapped in
                    // IllegalStateException.
                    step.invoke(this.first, this.second, this.third);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                com.netease.nimlib.v2.chatroom.j.ChatroomEventDispatcher.dispatchStatus(
                        (CopyOnWriteArraySet) this.first,
                        (V2NIMChatroomStatus) this.second,
                        (V2NIMError) this.third);
                return;
            case 2:
                SettingNotificationCenter.notifyTeamMessageMuteModeChanged(
                        (String) this.first,
                        (V2NIMTeamType) this.second,
                        (V2NIMTeamMessageMuteMode) this.third);
                return;
            // Any kind other than 0, 1 or 2 lands here, so first must then be a client wrapper,
            // second a WebView and third a String.
            default:
                WebViewClientProxyApi.a_2 client = (WebViewClientProxyApi.a_2) this.first;
                WebView webView = (WebView) this.second;
                String url = (String) this.third;
                y_2 api = client.a;
                // The message body is a three-element list in the order client, view, URL.
                Object[] args = {client, webView, url};
                ReplyHandler replyHandler = new ReplyHandler(1);
                // No try surrounds these checks, so a null api, view or URL throws
                // NullPointerException out of run() before any channel is built.
                Objects.requireNonNull(api);
                Objects.requireNonNull(webView);
                Objects.requireNonNull(url);
                // registrar.a is passed as the channel's BinaryMessenger and registrar.a() as its
                // MessageCodec. The null last argument means no TaskQueue.
                d registrar = (ProxyApiRegistrar) api.a;
                Objects.requireNonNull(registrar);
                (new BasicMessageChannel<>(
                                registrar.a,
                                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.urlLoading",
                                registrar.a(),
                                null))
                        .send(CollectionsKt.listOf(args), new androidx.media3.common.j_2(replyHandler, 12));
                return;
        }
    }
}

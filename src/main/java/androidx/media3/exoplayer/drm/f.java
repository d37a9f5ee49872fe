package androidx.media3.exoplayer.drm;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.media3.common.j1_2;
import androidx.room.QueryInterceptorDatabase;

import com.netease.nimlib.j.ListenerNotifier;
import com.netease.nimlib.net.a.a.AnswerListener;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;
import com.netease.nimlib.v2.l.b.SearchIndexEntry;

import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import io.flutter.plugins.webviewflutter.y_2;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import io.flutter.plugin.common.BasicMessageChannel;

import v4.ProxyApiRegistrar;
import v4.ReplyHandler;

/**
 * Runs one deferred call picked by kind. Arguments are kept as Object and cast back in run(), so a
 * wrong type surfaces as ClassCastException only when the task runs, not when it is built.
 */
public final class f implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind comes second here, between first and second.
     */
    public f(Object first, int kind, Object second, Object third) {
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
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.first;
                ((DrmSessionEventListener) this.second).onDrmSessionManagerError(
                        dispatcher.windowIndex, dispatcher.mediaPeriodId, (Exception) this.third);
                return;
            case 1:
                // Room's lambda tells its private query callback of the statement, without running it again;
                // it is called by its name.
                try {
                    java.lang.reflect.Method report = QueryInterceptorDatabase.class.getDeclaredMethod(
                            "execSQL$lambda$12", QueryInterceptorDatabase.class, String.class, List.class);
                    report.setAccessible(true);
                    report.invoke(null, this.first, this.second, this.third);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 2:
                ListenerNotifier.logMessageState(
                        (SearchIndexEntry) this.first,
                        (V2NIMMessageSendingState) this.second,
                        (V2NIMMessageAttachmentUploadState) this.third);
                return;
            case 3:
                com.netease.nimlib.net.a.a.NetRequest.deliverAnswer(
                        (com.netease.nimlib.net.a.a.NetRequest) this.first, (AnswerListener) this.second, (String) this.third);
                return;
            case 4:
                com.netease.nimlib.v2.q.SessionStepLogger.logSessionStep(
                        (String) this.first, (SessionTypeEnum) this.second, (String) this.third);
                return;
            default:
                WebViewClientProxyApi.a_2 client = (WebViewClientProxyApi.a_2) this.first;
                WebView webView = (WebView) this.second;
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.third;
                y_2 api = client.a;
                Object[] args = {client, webView, webResourceRequest};
                ReplyHandler replyHandler = new ReplyHandler(1);
                // These requireNonNull calls throw NullPointerException for a null api, view or
                // request before any message is sent.
                Objects.requireNonNull(api);
                Objects.requireNonNull(webView);
                Objects.requireNonNull(webResourceRequest);
                io.flutter.plugins.webviewflutter.d registrar = (ProxyApiRegistrar) api.a;
                Objects.requireNonNull(registrar);
                (new BasicMessageChannel<>(
                                registrar.a,
                                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                                registrar.a(),
                                null))
                        .send(CollectionsKt.listOf(args), new j1_2(replyHandler, 8));
                return;
        }
    }
}

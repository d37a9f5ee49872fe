package androidx.media3.exoplayer.drm;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.media3.common.j1_2;
import androidx.room.QueryInterceptorDatabase;

import com.netease.nimlib.j.c_2;
import com.netease.nimlib.net.a.a.e_2;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;
import com.netease.nimlib.v2.l.b.d;

import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import io.flutter.plugins.webviewflutter.y_2;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import io.flutter.plugin.common.BasicMessageChannel;

import v4.ProxyApiRegistrar;
import v4.ReplyHandler;

/**
 * Runs one deferred call picked by a. Arguments are kept as Object and cast back in run(), so a
 * wrong type surfaces as ClassCastException only when the task runs, not when it is built.
 */
public final class f implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d_3;

    /**
     * The id comes second here; first is stored in b, and second and third go to c and d_3.
     */
    public f(Object first, int id, Object second, Object third) {
        this.a = id;
        this.b = first;
        this.c = second;
        this.d_3 = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // a selects the deferred call; b, c and d_3 hold its arguments.
        switch (this.a) {
            case 0:
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.b;
                ((DrmSessionEventListener) this.c).onDrmSessionManagerError(
                        dispatcher.windowIndex, dispatcher.mediaPeriodId, (Exception) this.d_3);
                return;
            case 1:
                // Room's lambda tells its private query callback of the statement, without running it again;
                // it is called by its name.
                try {
                    java.lang.reflect.Method report = QueryInterceptorDatabase.class.getDeclaredMethod(
                            "execSQL$lambda$12", QueryInterceptorDatabase.class, String.class, List.class);
                    report.setAccessible(true);
                    report.invoke(null, this.b, this.c, this.d_3);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 2:
                c_2.W(
                        (d) this.b,
                        (V2NIMMessageSendingState) this.c,
                        (V2NIMMessageAttachmentUploadState) this.d_3);
                return;
            case 3:
                com.netease.nimlib.net.a.a.d.c(
                        (com.netease.nimlib.net.a.a.d) this.b, (e_2) this.c, (String) this.d_3);
                return;
            case 4:
                com.netease.nimlib.v2.q.d.d(
                        (String) this.b, (SessionTypeEnum) this.c, (String) this.d_3);
                return;
            default:
                WebViewClientProxyApi.a_2 client = (WebViewClientProxyApi.a_2) this.b;
                WebView webView = (WebView) this.c;
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.d_3;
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

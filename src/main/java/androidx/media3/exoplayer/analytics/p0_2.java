/*
 * Wraps one target object behind twelve callback interfaces from media, Flutter, window, data
 * transport, tasks and messaging libraries, and each method casts target to the type it needs.
 * onMessage builds a Pigeon-style reply list and sends it through the given reply, while reply()
 * turns such a list into a Kotlin result for a Function1. Each instance suits only the interfaces
 * its target fits, and any other call throws ClassCastException at the cast.
 */
package androidx.media3.exoplayer.analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.media3.common.KotlinResults;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.extensions.core.util.function.Predicate;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.search.SearchBar;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.netease.nimlib.m.MessageUuidFilter;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.flutter.plugin.common.BasicMessageChannel;

import io.flutter.plugins.imagepicker.i_2;
import io.flutter.plugins.imagepicker.n_2;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import s4.CloseActionApiImpl;
import s4.Messages;

import v4.FlutterError2;
import v4.HttpAuthHandlerApiImpl;
import v4.MessageApiImpl;
import v4.PigeonErrors;
import v4.ProxyApiRegistrar;

import w4.ViewFinder;

/*
 * Forwards each callback to its target; for message handling, kind selects the handler.
 */
public final class p0_2 implements ListenerSet.Event, RequirementsWatcher.Listener, Predicate,
        SynchronizationGuard.CriticalSection, AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        Continuation, Transformer, Callbacks.Transformer, i_2.e_2, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply,
        ViewFinder.ViewMatcher {
    /**
     * Only onMessage() reads kind. Kinds 11, 12 and 13 pick fixed handlers, and every other value
     * goes to the WebView settings handler.
     */
    public final int kind;
    /**
     * Cast per method to an i_2 delegate, logger, class array, Pigeon API, Function1, event store,
     * event time, download manager, search bar, split rule, continuation or message list.
     */
    public final Object target;

    /**
     * The argument order is target then kind; only onMessage() reads kind, so other uses may pass
     * any value.
     */
    public p0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.flutter.plugins.imagepicker.i_2.e_2
    public void a(String path) {
        n_2.g_2 options;
        i_2 delegate = (i_2) this.target;
        // The pending options are read while holding delegate.l; the resize after the block runs
        // without that lock.
        synchronized (delegate.l) {
            i_2.f pending = delegate.k;
            // With no pending entry options stay null, and the path is passed on unchanged below.
            options = pending != null ? pending.a : null;
        }
        if (options != null) {
            // The result is checked below for null and for equality with path before the original
            // is removed.
            String resizedPath = delegate.c.a(path, options.a, options.b, options.c.intValue());
            // The resized copy replaces the original file.
            if (resizedPath != null && !resizedPath.equals(path)) {
                // The delete() result is ignored; when resizedPath is null the original stays and
                // null is what reaches delegate.d.
                new File(path).delete();
            }
            delegate.d(resizedPath);
            return;
        }
        delegate.d(path);
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object event) {
        // Converts a session event through EventGDTLogger.a using the held logger.
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) event);
    }

    @Override // w4.ViewFinder.ViewMatcher
    public boolean matches(View view) {
        // True if the view is an instance of any of the held classes.
        Class[] types = (Class[]) this.target;
        // An empty array matches no view, and a null view matches nothing because isInstance(null)
        // is false.
        for (Class type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public void onMessage(Object payload, BasicMessageChannel.Reply reply) {
        List result;
        // Each branch sets result to a one-element success list or to the wrapped error, and the
        // single reply after the switch sends it.
        switch (this.kind) {
            case 11: {
                Messages.CloseActionApi closeActionApi = (Messages.CloseActionApi) this.target;
                ArrayList<Object> wrapped = new ArrayList<>();
                try {
                    ((CloseActionApiImpl) closeActionApi).context.sendBroadcast(new Intent("close action"));
                    // Adding at index 0 of an empty list appends, giving [null] as the success
                    // reply for a call with no return value.
                    wrapped.add(0, null);
                    result = wrapped;
                } catch (Throwable error) {
                    result = PigeonErrors.wrapError(error);
                }
                break;
            }
            case 12: {
                io.flutter.plugins.webviewflutter.e_2 messageApi = (io.flutter.plugins.webviewflutter.e_2) this.target;
                // A null payload or a null first argument throws here, before the try, so it is
                // not wrapped and no reply is sent.
                Objects.requireNonNull(payload);
                Message message = (Message) Objects.requireNonNull(((List) payload).get(0));
                try {
                    // This cast sits inside the try, so a target of another type comes back as a
                    // wrapped error rather than an exception.
                    Objects.requireNonNull((MessageApiImpl) messageApi);
                    message.sendToTarget();
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable error) {
                    result = PigeonErrors.wrapError(error);
                }
                break;
            }
            case 13: {
                io.flutter.plugins.webviewflutter.m_2 authHandlerApi = (io.flutter.plugins.webviewflutter.m_2) this.target;
                Objects.requireNonNull(payload);
                HttpAuthHandler httpAuthHandler = (HttpAuthHandler) Objects.requireNonNull(((List) payload).get(0));
                try {
                    Objects.requireNonNull((HttpAuthHandlerApiImpl) authHandlerApi);
                    // The reply's single element is the handler's stored-credentials flag from
                    // useHttpAuthUsernamePassword().
                    result = CollectionsKt.listOf(Boolean.valueOf(httpAuthHandler.useHttpAuthUsernamePassword()));
                } catch (Throwable error) {
                    result = PigeonErrors.wrapError(error);
                }
                break;
            }
            default: {
                io.flutter.plugins.webviewflutter.x_2 webViewApi = (io.flutter.plugins.webviewflutter.x_2) this.target;
                List arguments = (List) Objects.requireNonNull(payload);
                WebView webView = (WebView) Objects.requireNonNull(arguments.get(0));
                // The unboxing cast and the null checks run outside the try, so a missing or
                // non-Long identifier throws instead of being wrapped.
                long identifier = (Long) Objects.requireNonNull(arguments.get(1));
                try {
                    // The instance manager comes from the registrar held by the WebViewProxyApi
                    // target.
                    io.flutter.plugins.webviewflutter.a_2 instanceManager =
                            ((ProxyApiRegistrar) ((WebViewProxyApi) webViewApi).a).instanceManager;
                    WebSettings settings = webView.getSettings();
                    Objects.requireNonNull(instanceManager);
                    Objects.requireNonNull(settings);
                    instanceManager.b(identifier, settings);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable error) {
                    result = PigeonErrors.wrapError(error);
                }
                break;
            }
        }
        // Every case reaches this line, so one reply is sent per message unless a check before a
        // try throws.
        reply.reply(result);
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public void reply(Object response) {
        Function1 callback = (Function1) this.target;
        // A response that is not a list, null included, yields the fixed channel-error failure at
        // the end.
        if (response instanceof List) {
            List list = (List) response;
            // A reply with more than one element carries an error.
            if (list.size() > 1) {
                String code = (String) Objects.requireNonNull(list.get(0));
                String message = (String) Objects.requireNonNull(list.get(1));
                // details is not null-checked here, unlike code and message.
                String details = (String) list.get(2);
                callback.invoke(KotlinResults.failure(new FlutterError2(code, message, details)));
                return;
            }
            // A list with zero or one element counts as success, with Unit as the value.
            callback.invoke(KotlinResults.success(Unit.INSTANCE));
            return;
        }
        callback.invoke(KotlinResults.failure(new FlutterError2("channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onLoadResource'.",
                "")));
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // The store's cleanUp() result becomes the critical section's result.
        return ((EventStore) this.target).cleanUp();
    }

    /**
     * Here target is the event time, and the keys-loaded event carries nothing else.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onDrmKeysLoaded((AnalyticsListener.EventTime) this.target);
    }

    @Override // androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int notMetRequirements) {
        // The manager's own watcher listener is private; it is called by its name.
        try {
            java.lang.reflect.Method changed = DownloadManager.class.getDeclaredMethod(
                    "onRequirementsStateChanged", RequirementsWatcher.class, int.class);
            changed.setAccessible(true);
            // An exception thrown by the private listener arrives wrapped as a reflective
            // exception and is rethrown as IllegalStateException.
            changed.invoke(this.target, requirementsWatcher, notMetRequirements);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turning touch exploration on makes the search bar focusable in touch mode, and turning it
     * off clears that.
     */
    @Override // androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar) this.target).setFocusableInTouchMode(enabled);
    }

    @Override // androidx.window.extensions.core.util.function.Predicate
    public boolean test(Object pair) {
        // pair must be an android.util.Pair of two activities; the rule matches if any filter
        // accepts them, so an empty filter set never matches.
        return ((SplitPairRule) this.target).getFilters().stream().anyMatch(filter -> filter.matchesActivityPair((Activity) ((Pair) pair).first, (Activity) ((Pair) pair).second));
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Passes the held success continuation and the task to CrashlyticsWorker.e and returns its
        // result.
        return CrashlyticsWorker.e((SuccessContinuation) this.target, task);
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public Object transform(Object item) {
        // Passes the held list and the message to MessageUuidFilter.hasUuidIn and returns its
        // answer.
        return MessageUuidFilter.hasUuidIn((List) this.target, (IMMessage) item);
    }
}

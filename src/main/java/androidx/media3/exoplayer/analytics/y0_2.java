/*
 * Captures a target and an int kind and acts as several Flutter and platform callbacks. onMessage
 * decodes a channel message list, runs one of six handlers chosen by kind and answers through the
 * reply, mostly turning failures into error lists; the billing branch also builds and caches a
 * billing client on first use before starting a connection. The other methods ignore kind: invoke
 * reports removed DRM keys, onComplete turns a location settings task into true, false or an
 * error, reply turns a channel answer into a Kotlin result, and callback and transform call
 * message helpers.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Context;
import android.net.http.SslCertificate;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.media3.common.KotlinResults;
import androidx.media3.common.b0;
import androidx.media3.common.util.ListenerSet;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.UserChoiceBillingListener;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.x0_2;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.session.MsgDBHelperB;
import com.telnetec.uri_content.ListResultCallback;

import errors.LocationErrorCode;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import location.LocationSettingsCheck;

import r4.BillingCallbackApi;
import r4.BillingChoiceMode;
import r4.BillingClientFactory;
import r4.BillingResultCallback;
import r4.BillingHostApi;
import r4.BillingHostApiImpl;
import r4.ConnectionListener;
import r4.PendingPurchasesConfig;
import r4.PurchasesUpdatedHandler;

import v4.CertificateApi;
import v4.FlutterError2;
import v4.PigeonErrors;
import v4.SettingsApi;

// Shared callback object; kind selects which channel handler onMessage runs for the captured target.
public final class y0_2 implements ListenerSet.Event, Callbacks.Transformer, Callbacks.ResultCallback, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply, OnCompleteListener {
    /**
     * Read by onMessage and by the switch in invoke; it must agree with the runtime type of
     * target.
     */
    public final int kind;
    public final Object target;

    public y0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // Each branch casts target to its own API type, so kind must match the object given to the
        // constructor. 3, 5, 6, 7 and 8 have their own branches; any other value falls to the
        // geolocation branch.
        switch (this.kind) {
            case 3: {
                com.telnetec.uri_content.m_2 plugin = (com.telnetec.uri_content.m_2) this.target;
                // A null message or a null element fails with NullPointerException before any work
                // starts, and a list with fewer than three elements fails on get.
                Objects.requireNonNull(obj);
                List list = (List) obj;
                Object uriArg = list.get(0);
                Objects.requireNonNull(uriArg);
                String uri = (String) uriArg;
                Object requestIdArg = list.get(1);
                Objects.requireNonNull(requestIdArg);
                // The cast requires a boxed Long; an Integer element would fail with
                // ClassCastException.
                long requestId = (Long) requestIdArg;
                Object bufferSizeArg = list.get(2);
                Objects.requireNonNull(bufferSizeArg);
                long bufferSize = (Long) bufferSizeArg;
                ListResultCallback listResultCallback = new ListResultCallback(reply);
                // The read runs as a coroutine launched with the plugin as its scope, so onMessage
                // returns at once and the answer goes out later through listResultCallback, which
                // wraps reply.
                BuildersKt.launch(plugin, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new com.telnetec.uri_content.s_2(plugin, requestId, bufferSize, listResultCallback, uri, null));
                return;
            }
            case 5: {
                io.flutter.plugins.googlesignin.d.b signInApi = (io.flutter.plugins.googlesignin.d.b) this.target;
                // Elements are not null-checked here, so email or the flag may arrive as null;
                // wrapped and reply are handed to the result object passed to the API call.
                ArrayList wrapped = new ArrayList();
                ArrayList args = (ArrayList) obj;
                String email = (String) args.get(0);
                Boolean shouldRecoverAuth = (Boolean) args.get(1);
                io.flutter.plugins.googlesignin.g_2 result = new io.flutter.plugins.googlesignin.g_2(wrapped, reply);
                ((io.flutter.plugins.googlesignin.a_2.b) signInApi).d(email, shouldRecoverAuth, result);
                return;
            }
            case 6: {
                io.flutter.plugins.pathprovider.a_2.b pathProviderApi = (io.flutter.plugins.pathprovider.a_2.b) this.target;
                ArrayList<Object> wrapped = new ArrayList<>();
                // The first element must already be the decoded directory type; a wrong type
                // throws here, outside the try, so it reaches the caller instead of the reply.
                io.flutter.plugins.pathprovider.a_2.d directory = (io.flutter.plugins.pathprovider.a_2.d) ((ArrayList) obj).get(0);
                try {
                    // On success the reply list holds the API result at index 0; any Throwable
                    // replaces the whole list with one built from the throwable.
                    wrapped.add(0, ((io.flutter.plugins.pathprovider.b) pathProviderApi).b(directory));
                } catch (Throwable th) {
                    wrapped = io.flutter.plugins.pathprovider.a_2.a(th);
                }
                // One reply is sent for either outcome of the lookup.
                reply.reply(wrapped);
                return;
            }
            case 7: {
                BillingHostApi channelCallable = (BillingHostApi) this.target;
                Objects.requireNonNull(obj);
                List list = (List) obj;
                Object obj2 = list.get(0);
                Objects.requireNonNull(obj2);
                // Index 0 is a Long passed on to ConnectionListener unchanged, index 1 the billing
                // choice mode and index 2 the pending purchases setting.
                long longValue = (Long) obj2;
                Object obj3 = list.get(1);
                Objects.requireNonNull(obj3);
                BillingChoiceMode mode = (BillingChoiceMode) obj3;
                Object obj4 = list.get(2);
                Objects.requireNonNull(obj4);
                PendingPurchasesConfig enablePendingPurchaseValue = (PendingPurchasesConfig) obj4;
                BillingResultCallback callback = new BillingResultCallback(reply);
                BillingHostApiImpl platformCallable = (BillingHostApiImpl) channelCallable;
                // A client is built only when none is cached; later messages reuse it and just
                // start a new connection, so a different mode or pending purchases setting in a
                // later message has no effect.
                if (platformCallable.billingClient == null) {
                    BillingClientFactory clientFactory = platformCallable.clientFactory;
                    Context context = platformCallable.context;
                    BillingCallbackApi callbackApi = platformCallable.callbackApi;
                    Objects.requireNonNull(clientFactory);
                    com.android.billingclient.api.e_2.a_2 builder = new com.android.billingclient.api.e_2.a_2(context);
                    boolean enabled = enablePendingPurchaseValue.enabled;
                    // The pending purchases flag is wrapped unconditionally, so builder.a is
                    // non-null by the time the checks below run.
                    builder.a = new l_2(enabled);
                    // ALTERNATIVE_BILLING_ONLY sets the e flag, USER_CHOICE_BILLING installs a
                    // user choice listener built around callbackApi, and PLAY_BILLING_ONLY leaves
                    // the builder as it is.
                    switch (mode) {
                        case ALTERNATIVE_BILLING_ONLY:
                            builder.e = true;
                            break;
                        case USER_CHOICE_BILLING:
                            builder.d = new b0(callbackApi, 7);
                            break;
                        case PLAY_BILLING_ONLY:
                            break;
                        default:
                            mode.toString();
                            break;
                    }
                    builder.c = new PurchasesUpdatedHandler(callbackApi);
                    // Each validation failure passes its message to f.i and returns without
                    // building a client or replying on the channel, so billingClient stays null
                    // and the next message starts the build again.
                    if (context == null) {
                        androidx.collection.f.i("Please provide a valid Context.");
                        return;
                    }
                    com.android.billingclient.api.f billingClient;
                    if (builder.c == null) {
                        if (builder.d != null) {
                            androidx.collection.f.i("Please provide a valid listener for Google Play Billing purchases updates when enabling User Choice Billing.");
                            return;
                        }
                        if (!builder.e) {
                            androidx.collection.f.i("Please provide a valid listener for purchases updates.");
                            return;
                        }
                        // The boolean from builder.a() picks x0_2 or f; both receive the same
                        // arguments in every branch below.
                        billingClient = builder.a() ? new x0_2(context, builder) : new com.android.billingclient.api.f(context, builder);
                    } else {
                        if (builder.a == null) {
                            androidx.collection.f.i("Pending purchases for one-time products must be supported.");
                            return;
                        }
                        Objects.requireNonNull(builder.a);
                        if (builder.c != null) {
                            UserChoiceBillingListener userChoiceListener = builder.d;
                            l_2 pendingParams = builder.a;
                            PurchasesUpdatedListener purchasesListener = builder.c;
                            // With a purchases listener set, the constructor form depends on
                            // whether the mode switch installed a user choice listener:
                            // USER_CHOICE_BILLING reaches the five-argument form, the other modes
                            // the four-argument form.
                            if (userChoiceListener == null) {
                                billingClient = builder.a() ? new x0_2(pendingParams, context, purchasesListener, builder)
                                        : new com.android.billingclient.api.f(pendingParams, context, purchasesListener, builder);
                            } else {
                                UserChoiceBillingListener userChoiceListener2 = builder.d;
                                billingClient = builder.a() ? new x0_2(pendingParams, context, purchasesListener, userChoiceListener2, builder)
                                        : new com.android.billingclient.api.f(pendingParams, context, purchasesListener, userChoiceListener2, builder);
                            }
                        } else {
                            l_2 pendingParams = builder.a;
                            billingClient = builder.a() ? new x0_2(pendingParams, context, builder)
                                    : new com.android.billingclient.api.f(pendingParams, context, builder);
                        }
                    }
                    platformCallable.billingClient = billingClient;
                }
                try {
                    // A connection is started for every message, whether the client was just built
                    // or cached; the listener receives the impl, the channel callback and the Long
                    // from index 0.
                    platformCallable.billingClient.g(new ConnectionListener(platformCallable, callback, longValue));
                } catch (RuntimeException e) {
                    // A runtime failure while starting is answered on the channel as an error with
                    // the exception message and stack trace instead of propagating out of
                    // onMessage.
                    callback.error(new FlutterError2("error", e.getMessage(), Log.getStackTraceString(e)));
                }
                return;
            }
            case 8: {
                io.flutter.plugins.webviewflutter.p_2 sslCertificateApi = (io.flutter.plugins.webviewflutter.p_2) this.target;
                Objects.requireNonNull(obj);
                Object certificateArg = ((List) obj).get(0);
                Objects.requireNonNull(certificateArg);
                SslCertificate sslCertificate = (SslCertificate) certificateArg;
                List result;
                try {
                    Objects.requireNonNull((CertificateApi) sslCertificateApi);
                    // The reply holds one element: the not-before date as epoch milliseconds, or
                    // null when the certificate reports no such date.
                    Date validNotBeforeDate = sslCertificate.getValidNotBeforeDate();
                    result = CollectionsKt.listOf(validNotBeforeDate != null
                            ? Long.valueOf(validNotBeforeDate.getTime()) : null);
                } catch (Throwable th) {
                    // A Throwable inside this block, such as a null api, is turned into an error
                    // list, so such failures still produce a reply.
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                return;
            }
            default: {
                io.flutter.plugins.webviewflutter.v_2 webSettingsApi = (io.flutter.plugins.webviewflutter.v_2) this.target;
                Objects.requireNonNull(obj);
                List list = (List) obj;
                Object settingsArg = list.get(0);
                Objects.requireNonNull(settingsArg);
                WebSettings webSettings = (WebSettings) settingsArg;
                Object enabledArg = list.get(1);
                Objects.requireNonNull(enabledArg);
                boolean enabled = (Boolean) enabledArg;
                List result;
                try {
                    Objects.requireNonNull((SettingsApi) webSettingsApi);
                    webSettings.setGeolocationEnabled(enabled);
                    // The Object cast selects the single-element listOf, so the reply is a
                    // one-element list holding null rather than the varargs form given a null
                    // array.
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                return;
            }
        }
    }

    @Override
    public final void invoke(Object listener) {
        // kind is ignored here. Every instance dispatches the same analytics event, using target
        // as the event time.
        switch (this.kind) {
            default:
                ((AnalyticsListener) listener).onDrmKeysRemoved((AnalyticsListener.EventTime) this.target);
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        LocationSettingsCheck settingsCheck = (LocationSettingsCheck) this.target;
        // A failed task and a missing response give the same error: locationServicesDisabled's
        // string form and description, with no details.
        if (!task.isSuccessful()) {
            MethodChannel.Result resultCallback = settingsCheck.result;
            LocationErrorCode errorCode = LocationErrorCode.locationServicesDisabled;
            resultCallback.error(errorCode.toString(), errorCode.toDescription(), null);
            return;
        }
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) task.getResult();
        if (locationSettingsResponse == null) {
            MethodChannel.Result resultCallback = settingsCheck.result;
            LocationErrorCode errorCode = LocationErrorCode.locationServicesDisabled;
            resultCallback.error(errorCode.toString(), errorCode.toDescription(), null);
            return;
        }
        LocationSettingsStates locationSettingsStates = locationSettingsResponse.getLocationSettingsStates();
        // A null states object counts as neither provider usable; the answer is true when either
        // is usable, so GPS off with network location on still yields true.
        boolean gpsUsable = locationSettingsStates != null && locationSettingsStates.isGpsUsable();
        boolean networkUsable = locationSettingsStates != null && locationSettingsStates.isNetworkLocationUsable();
        settingsCheck.result.success(Boolean.valueOf(gpsUsable || networkUsable));
    }

    @Override
    public final void callback(Object items) {
        // target is the set being changed and items the collection handed to the callback.
        MsgDBHelperB.removeFromSet((HashSet) this.target, (Collection) items);
    }

    @Override
    public final void reply(Object response) {
        Function1 callback = (Function1) this.target;
        // A list longer than one is read as code, message and details and reported as a failure; a
        // shorter list, empty included, is success with Unit; any non-list answer, null included,
        // is a channel error naming the onScaleChanged channel.
        if (response instanceof List) {
            List list = (List) response;
            if (list.size() > 1) {
                Object codeArg = list.get(0);
                // Code and message must be non-null strings; details may be null.
                Objects.requireNonNull(codeArg);
                String code = (String) codeArg;
                Object messageArg = list.get(1);
                Objects.requireNonNull(messageArg);
                String message = (String) messageArg;
                String details = (String) list.get(2);
                callback.invoke(KotlinResults.failure(new FlutterError2(code, message, details)));
                return;
            }
            callback.invoke(KotlinResults.success(Unit.INSTANCE));
            return;
        }
        callback.invoke(KotlinResults.failure(new FlutterError2("channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onScaleChanged'.",
                "")));
    }

    @Override
    public final Object transform(Object item) {
        // target is the captured list and item the packet property checked against it; the
        // transform result is whatever contains returns.
        return com.netease.nimlib.biz.c.j.SessionAckHelper.contains((ArrayList) this.target, (PacketProperty) item);
    }
}

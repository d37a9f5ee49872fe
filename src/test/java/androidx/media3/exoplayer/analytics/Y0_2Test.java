/*
 * Each test gives y0_2 a real plugin or SDK object and an integer type, then checks what the
 * wrapper does with it. Handler cases go through send, which registers y0_2 on a channel named
 * after the type and sends an argument list over the same messenger. Other cases call one y0_2
 * face directly: onComplete for location-settings tasks, reply for a Dart-bound reply, and
 * callback or transform for the list helpers.
 */
package androidx.media3.exoplayer.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Looper;
import android.webkit.WebView;

import androidx.media3.common.KotlinResults;
import androidx.media3.common.b0;

import com.android.billingclient.api.r_2;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.tasks.Tasks;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.telnetec.uri_content.m_2;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.pathprovider.a_2;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import location.LocationSettingsCheck;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import r4.BillingCallbackApi;
import r4.BillingChoiceMode;
import r4.BillingHostApiImpl;
import r4.BillingResultInfo;
import r4.PendingPurchasesConfig;
import v4.CertificateApi;
import v4.FlutterError2;
import v4.SettingsApi;

/** y0_2's Pigeon handlers through a FlutterEngine's messenger, its reply decoder, listener event and callbacks. */
@RunWith(RobolectricTestRunner.class)
public class Y0_2Test {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BinaryMessenger messenger = new FlutterEngine(context).getDartExecutor();

    private Object send(Object api, int type, Object... args) throws InterruptedException {
        // Handlers live on the messenger under the channel name, so the second channel object with
        // that name reaches the handler just set.
        new BasicMessageChannel<>(messenger, "channel" + type, StandardMessageCodec.INSTANCE, null).setMessageHandler(new y0_2(api, type));
        Object[] reply = new Object[1];
        CountDownLatch replied = new CountDownLatch(1);
        new BasicMessageChannel<>(messenger, "channel" + type, StandardMessageCodec.INSTANCE, null).send(new ArrayList<>(Arrays.asList(args)), r -> {
            reply[0] = r;
            replied.countDown();
        });
        // Waits up to five seconds for the reply; on timeout reply[0] stays null.
        replied.await(5, TimeUnit.SECONDS);
        return reply[0];
    }

    @Test
    public void pigeonHandlers() throws Exception {
        m_2 uriContent = new m_2();
        // Before a content resolver is set, type 3 answers an error list whose second item is the
        // exception's string form.
        assertEquals("java.lang.Exception: ContentResolver is null", ((List) send(uriContent, 3, "content://media/1", 5L, 2L)).get(1));
        uriContent.contentResolver = context.getContentResolver();
        // Once the resolver can open the URI, the reply is a one-null success. The request is kept
        // under 5, with 2 as its second value, matching the arguments sent.
        shadowOf(uriContent.contentResolver).registerInputStream(Uri.parse("content://media/1"), new ByteArrayInputStream(new byte[] {4, 2}));
        assertEquals(Collections.singletonList(null), send(uriContent, 3, "content://media/1", 5L, 2L));
        assertEquals(2, (int) uriContent.requests.get(5L).getSecond());

        io.flutter.plugins.googlesignin.a_2.b signIn = new io.flutter.plugins.googlesignin.a_2.b();
        // With no signed-in account, type 5 fails with an exception code and a message naming the
        // account that has no access token.
        assertEquals(Arrays.asList("exception", "No access token for ann@example.com."),
                ((List) send(signIn, 5, "ann@example.com", false)).subList(0, 2));

        // Type 6 with the pictures directory answers the app's external Pictures path inside a
        // list, which is itself wrapped in the reply list.
        io.flutter.plugins.pathprovider.b pathProvider = new io.flutter.plugins.pathprovider.b();
        pathProvider.a_4 = context;
        assertEquals(Collections.singletonList(Collections.singletonList(context.getExternalFilesDir("Pictures").getAbsolutePath())),
                send(pathProvider, 6, a_2.d.PICTURES));

        SslCertificate certificate = new SslCertificate("CN=a", "CN=b", new Date(5000), new Date(9000));
        // Type 8 reads the certificate's not-before date, so the 5000 ms start comes back as a
        // long.
        assertEquals(Collections.singletonList(5000L), send(new CertificateApi(), 8, certificate));
        WebView webView = new WebView(context);
        // Type 9 applies the boolean to the WebView settings, and Robolectric's settings fake must
        // then report geolocation enabled.
        assertEquals(Collections.singletonList(null), send(new SettingsApi(), 9, webView.getSettings(), true));
        assertTrue(((org.robolectric.fakes.RoboWebSettings) webView.getSettings()).getGeolocationEnabled());
    }

    @Test
    public void inAppPurchaseStartConnectionAndUserChoice() throws Exception {
        // The billing host gets its context, a callback API on this test's messenger and a client
        // factory before any call.
        BillingHostApiImpl billing = new BillingHostApiImpl();
        billing.context = context;
        billing.callbackApi = new BillingCallbackApi(messenger);
        billing.clientFactory = new r4.BillingClientFactory();
        // Type 7 starts a connection in user-choice mode, and the client's response code 3 comes
        // back inside the result info.
        BillingResultInfo unpaid = (BillingResultInfo) ((List) send(billing, 7, 1L, BillingChoiceMode.USER_CHOICE_BILLING, new PendingPurchasesConfig(false))).get(0);
        assertEquals(3L, unpaid.responseCode);

        List<Object> messages = new ArrayList<>();
        new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling",
                StandardMessageCodec.INSTANCE, null).setMessageHandler((message, reply) -> messages.add(message));
        // Starting in user-choice mode must install a b0 listener on the client. Invoking it with
        // a choice built from a token must send exactly one message on the alternative-billing
        // channel.
        assertTrue(billing.billingClient.userChoiceBillingListener instanceof b0);
        billing.billingClient.userChoiceBillingListener.onUserSelectedAlternativeBilling(
                new r_2(new JSONObject("{\"externalTransactionToken\":\"t\"}"), new ArrayList<>()));
        assertEquals(1, messages.size());
    }

    @Test
    public void locationSettingsCheck() {
        List<Object> answers = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override public void success(Object value) { answers.add(value); }
            @Override public void error(String code, String message, Object details) { answers.add(code); }
            @Override public void notImplemented() { }
        };
        // A failed task and a null response both report the LOCATION_SERVICES_DISABLED error code.
        // A response with states answers true here, and one with null states answers false.
        Object[][] cases = {
            {Tasks.forException(new Exception("off")), "LOCATION_SERVICES_DISABLED"},
            {Tasks.forResult(null), "LOCATION_SERVICES_DISABLED"},
            {Tasks.forResult(new LocationSettingsResponse(new LocationSettingsStates(false, true))), true},
            {Tasks.forResult(new LocationSettingsResponse(null)), false},
        };
        for (Object[] c : cases) {
            // All cases share one result, so each case checks only the last answer added.
            new y0_2(new LocationSettingsCheck(result), 0).onComplete((com.google.android.gms.tasks.Task) c[0]);
            assertEquals(c[1], answers.get(answers.size() - 1));
        }
    }

    @Test
    public void onScaleChangedReplyDecoder() {
        List<Object> results = new ArrayList<>();
        kotlin.jvm.functions.Function1<Object, Object> callback = results::add;
        // The three replies are a one-null success, an error triple with null details and a null
        // reply, which must decode to channel-error.
        for (Object answer : new Object[] {Collections.singletonList(null), Arrays.asList("code", "msg", null), null}) {
            new y0_2(callback, 0).reply(answer);
        }
        assertEquals(kotlin.Unit.INSTANCE, KotlinResults.getOrNull(results.get(0)));
        FlutterError2 error = (FlutterError2) KotlinResults.exceptionOrNull(results.get(1));
        assertEquals(Arrays.asList("code", "msg", null), Arrays.asList(error.code, error.getMessage(), error.details));
        assertEquals("channel-error", ((FlutterError2) KotlinResults.exceptionOrNull(results.get(2))).code);
    }

    @Test
    public void eventAndImCallbacks() {
        assertEquals(Collections.singletonList(Arrays.asList("onDrmKeysRemoved", PlayerEvents.INSTANCE.getEventTime())),
                PlayerEvents.INSTANCE.raise(AnalyticsListener.EVENT_DRM_KEYS_REMOVED, new y0_2(PlayerEvents.INSTANCE.getEventTime(), 0)));

        HashSet<Object> set = new HashSet<>(Arrays.asList("a", "b"));
        // The callback removes the batch's items from the set, leaving only "b".
        new y0_2(set, 0).callback(Collections.singletonList("a"));
        assertEquals(Collections.singleton("b"), set);

        PacketProperty property = new PacketProperty();
        // transform answers whether the property is in the list y0_2 was built with.
        assertEquals(true, new y0_2(new ArrayList<>(Collections.singletonList(property)), 0).transform(property));
        assertEquals(false, new y0_2(new ArrayList<>(), 0).transform(property));
    }
}

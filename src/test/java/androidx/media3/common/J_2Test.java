/*
 * Exercises j_2 as a Flutter message handler, as a reply decoder, as a billing result listener and
 * as a media3 listener event, with the kind number passed alongside the target object choosing the
 * role. Most tests register a j_2 on a Pigeon channel name and send an argument list through the
 * same messenger. They then check the reply list: one element for a result, or code, message and
 * details for an error. send waits on a latch while idling the main looper, since some handlers
 * answer from another thread or post to the main thread. The decoder and event tests call j_2
 * directly and inspect what reaches the callback or the listener.
 */
package androidx.media3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;

import com.android.billingclient.api.f;
import com.android.billingclient.api.i_2;
import com.google.firebase.FirebaseApp;

import firebase.FirebaseAppList;
import firebase.FirebaseAppsLoader;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import r4.BillingHostApiImpl;
import r4.BillingResultMessage;
import r4.ProductType;
import r4.PurchasesResponseInfo;
import urllauncher.UrlLauncher;
import v4.FlutterError2;

/** j_2's in_app_purchase, url_launcher and firebase_core handlers, its urlLoading reply decoder and its listener event. */
@RunWith(RobolectricTestRunner.class)
public class J_2Test {
  /**
   * One engine's DartExecutor per test instance; every send registers both its handler and its
   * sender on this same messenger.
   */
  private final BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();

  /** Sends args to a j_2 handler on its channel and waits for the reply, which may come from another thread. */
  private Object send(String channel, Object api, int kind, Object... args) throws Exception {
    // Registering on the same channel name replaces any handler left over from an earlier send.
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).setMessageHandler(new j_2(api, kind));
    Object[] reply = new Object[1];
    CountDownLatch done = new CountDownLatch(1);
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).send(new ArrayList<>(Arrays.asList(args)), r -> {
      reply[0] = r;
      done.countDown();
    });
    // Up to 500 waits of 10 ms, about five seconds, idling the main looper between them so that
    // replies posted to the main thread are delivered; on timeout the method returns null.
    for (int i = 0; i < 500 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    return reply[0];
  }

  /** An activity on a device where nothing handles the intent. */
  public static class NoBrowserActivity extends Activity {
    /**
     * Throws as the platform does when no activity can handle the intent, which drives the
     * launcher's false answer.
     */
    @Override public void startActivity(Intent intent) {
      throw new android.content.ActivityNotFoundException();
    }
  }

  private static Object unbox(Object result) throws Exception {
    // kotlin.Result is an inline class. The callbacks receive it boxed, and unbox-impl returns the
    // wrapped value: the success value itself or a Result.Failure holding the exception.
    return Result.class.getMethod("unbox-impl").invoke(result);
  }

  @Test
  public void inAppPurchase() throws Exception {
    String channel = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseApi.queryPurchasesAsync";
    BillingHostApiImpl api = new BillingHostApiImpl();
    // No billing client is set yet, so the call fails before any query.
    List<?> noClient = (List<?>) send(channel, api, 7, ProductType.INAPP);
    // An error triple (kotlin.* classes load outside Robolectric's sandbox, so the code is the error's class name here).
    assertEquals(3, noClient.size());
    assertTrue(((String) noClient.get(1)).endsWith("BillingClient is unset. Try reconnecting."));

    // f(null, null) gives a client with nothing behind it; the query still answers, with response
    // code -1 and no purchases.
    api.billingClient = new f(null, null);
    PurchasesResponseInfo unpaid = (PurchasesResponseInfo) ((List<?>) send(channel, api, 7, ProductType.SUBS)).get(0);
    assertEquals(-1L, unpaid.billingResult.responseCode);
    assertEquals(Collections.emptyList(), unpaid.purchases);
    // Runs whatever the query posted to the main looper before the next step.
    shadowOf(Looper.getMainLooper()).idle();

    List<Object> replies = new ArrayList<>();
    // Kind 8 forwards a purchases result as one message through the reply handed to the a_2;
    // replies collects every message sent.
    new j_2(new kotlin.jvm.internal.a_2((BasicMessageChannel.Reply<Object>) replies::add, 1), 8).onPurchasesResult(new i_2(3, "unavailable"));
    BillingResultMessage message = (BillingResultMessage) ((List<?>) replies.get(0)).get(0);
    // The response code arrives as a long, and the token that i_2 was never given comes through as
    // an empty string.
    assertEquals(Arrays.asList(3L, "unavailable", ""), Arrays.asList(message.billingResult.responseCode, message.billingResult.debugMessage, message.externalTransactionToken));
  }

  @Test
  public void urlLauncherLaunchUrl() throws Exception {
    String channel = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp";
    UrlLauncher launcher = new UrlLauncher();
    // Without an activity, the reply's first element is the error code NO_ACTIVITY.
    assertEquals("NO_ACTIVITY", ((List<?>) send(channel, launcher, 9, "https://example.test", Collections.emptyMap())).get(0));

    launcher.activity = Robolectric.buildActivity(Activity.class).get();
    HashMap<String, String> headers = new HashMap<>();
    headers.put("Authorization", "token");
    // A single true means the intent was started.
    assertEquals(Collections.singletonList(true), send(channel, launcher, 9, "https://example.test/a", headers));
    Intent started = shadowOf(launcher.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("https://example.test/a", started.getDataString());
    // The headers travel as a Bundle under the browser headers extra, with one string per header
    // name.
    assertEquals("token", started.getBundleExtra("com.android.browser.headers").getString("Authorization"));

    launcher.activity = Robolectric.buildActivity(NoBrowserActivity.class).get();
    // Null headers are accepted. The activity throws on start, so the answer is false rather than
    // an error.
    assertEquals(Collections.singletonList(false), send(channel, launcher, 9, "https://example.test/b", null));
  }

  @Test
  public void videoPlayerPositionReportsTheBufferedPosition() throws Exception {
    long[] buffered = {-1};
    // Only a(long) records anything; the other callbacks play no part in this test.
    io.flutter.plugins.videoplayer.i_2 callbacks = new io.flutter.plugins.videoplayer.i_2() {
      @Override public void onInitialized(int width, int height, long durationInMs, int rotation) { }
      @Override public void onCompleted() { }
      @Override public void onError(String code, String message, Object details) { }
      @Override public void a(long bufferedPosition) {
        buffered[0] = bufferedPosition;
      }
    };
    androidx.media3.exoplayer.ExoPlayer exoPlayer =
        new androidx.media3.exoplayer.ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
    io.flutter.plugins.videoplayer.k_2 plugin = new io.flutter.plugins.videoplayer.k_2();
    // Registered under id 1, the id sent with the first position request. The overridden a builds
    // its listener with a null producer.
    plugin.a.put(1L, new io.flutter.plugins.videoplayer.g_2(callbacks, MediaItem.fromUri("asset:///clip.mp4"), null, null, () -> exoPlayer) {
      @Override public io.flutter.plugins.videoplayer.ExoPlayerEventListener a(androidx.media3.exoplayer.ExoPlayer player, io.flutter.view.TextureRegistry.SurfaceProducer producer) {
        return new io.flutter.plugins.videoplayer.texture.TextureExoPlayerEventListener(player, null);
      }
    });
    // Seeking before any media is prepared still sets the position the handler reads, 1500 ms.
    exoPlayer.seekTo(1500);
    String channel = "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.position";
    // The position handler answers the current position and also reports the buffered position
    // through the callbacks.
    assertEquals(Collections.singletonList(1500L), send(channel, plugin, 5, 1L));
    assertEquals(exoPlayer.getBufferedPosition(), buffered[0]);
    // No player is registered under 2, so the reply is an error whose code is the exception's
    // class name.
    assertEquals("IllegalStateException", ((List<?>) send(channel, plugin, 5, 2L)).get(0));
    exoPlayer.release();
  }

  @Test
  public void firebaseCoreAppListing() throws Exception {
    // Initializing the default app gives the listing exactly one entry to report.
    FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), "[DEFAULT]");
    List<?> reply = (List<?>) send("dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeCore",
        new FirebaseAppsLoader(RuntimeEnvironment.getApplication()), 6);
    // The first reply element is the list of app infos, and its first entry is the default app.
    assertEquals("[DEFAULT]", ((FirebaseAppList.FirebaseAppInfo) ((List<?>) reply.get(0)).get(0)).name);
  }

  @Test
  public void urlLoadingReplyDecoder() throws Exception {
    List<Object> results = new ArrayList<>();
    kotlin.jvm.functions.Function1<Object, Object> callback = results::add;
    // Three answers: a one-element list for success, a three-element list for a Dart-side error,
    // and null for a channel that gave no reply.
    for (Object answer : new Object[] {Collections.singletonList(null), Arrays.asList("code", "msg", "details"), null}) {
      // Kind 12 decodes the answer and passes a kotlin.Result to the callback. A new j_2 is made
      // per answer, each adding one entry to results in order.
      new j_2(callback, 12).reply(answer);
    }
    assertEquals(kotlin.Unit.INSTANCE, unbox(results.get(0)));
    FlutterError2 error = (FlutterError2) ((Result.Failure) unbox(results.get(1))).exception;
    assertEquals(Arrays.asList("code", "msg", "details"), Arrays.asList(error.code, error.getMessage(), error.details));
    // A null answer turns into a FlutterError2 with code channel-error rather than a success.
    assertEquals("channel-error", ((FlutterError2) ((Result.Failure) unbox(results.get(2))).exception).code);
  }

  @Test
  public void listenerEventReachesTheListener() {
    SimpleBasePlayer.State state = new SimpleBasePlayer.State.Builder()
        .setPlaybackSuppressionReason(Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS).build();
    int[] seen = {-1};
    // The no-op iteration-finished callback is enough, since only event delivery is checked.
    ListenerSet<Object> listeners = new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT, (l, flags) -> { });
    listeners.add(new Player.Listener() {
      @Override public void onPlaybackSuppressionReasonChanged(int reason) { seen[0] = reason; }
    });
    // j_2 with kind 0 is the event body: it reads the suppression reason from state and calls the
    // listener. The test thread is the main looper's thread, so delivery happens before sendEvent
    // returns.
    listeners.sendEvent(Player.EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED, new j_2(state, 0));
    assertEquals(Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS, seen[0]);
  }
}

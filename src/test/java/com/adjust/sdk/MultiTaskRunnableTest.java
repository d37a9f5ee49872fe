/*
 * Exercises MultiTaskRunnable, one class whose int selector picks among unrelated jobs. The jobs
 * tested here are purchase verification on ActivityHandler, setting the session timeout on the
 * analytics plugin, and forwarding a WebView client-certificate request to Dart. Each test builds
 * a real target and the arguments that selector expects, runs the runnable on the test thread, and
 * then checks the target's state or what arrived on the other side.
 */
package com.adjust.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.ClientCertRequest;
import android.webkit.WebView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import v4.ProxyApiRegistrar;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskRunnableTest {
  @Test
  public void purchaseVerificationReachesTheActivityHandler() {
    List<AdjustPurchaseVerificationResult> results = new ArrayList<>();
    new MultiTaskRunnable(new ActivityHandler(), 0, new AdjustPlayStorePurchase(),
        (OnPurchaseVerificationFinishedListener) results::add).run();
    // With nothing verified, the result reaches the listener with status not_verified.
    assertEquals("not_verified", results.get(0).verificationStatus);
  }

  @Test
  public void firebaseAnalyticsSessionTimeoutCompletesTheTask() {
    io.flutter.plugins.firebase.analytics.c_2 plugin = new io.flutter.plugins.firebase.analytics.c_2();
    plugin.a = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    // {arguments, error the task ends with}
    Object[][] cases = {
        {Map.of("milliseconds", 5000), null},
        {Map.of(), NullPointerException.class},
        {Map.of("milliseconds", "5000"), ClassCastException.class},
    };
    // Each case gets a fresh TaskCompletionSource, and the task must complete either way. A
    // well-formed map finishes with no error, a missing key with NullPointerException and a string
    // value with ClassCastException.
    for (Object[] c : cases) {
      TaskCompletionSource<Void> task = new TaskCompletionSource<>();
      new MultiTaskRunnable(plugin, 1, c[0], task).run();
      assertTrue(task.getTask().isComplete());
      Exception error = task.getTask().getException();
      assertEquals(c[1], error == null ? null : error.getClass());
    }
    // Only the first case succeeds, so the timeout left behind is its 5000 ms, and the failing
    // cases don't change it.
    assertEquals(5000, plugin.a.sessionTimeoutMillis);
  }

  @Test
  public void clientCertRequestIsSentToDartInOrder() {
    FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
    List<Object> received = new ArrayList<>();
    // The handler registered on this Pigeon channel receives what the client sends to Dart. It
    // records each message and replies with an empty list so the call completes.
    new BasicMessageChannel<Object>(engine.getDartExecutor(),
        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
        StandardMessageCodec.INSTANCE, null).setMessageHandler((message, reply) -> {
          received.add(message);
          reply.reply(List.of());
        });
    WebViewClientProxyApi.a_2 client = new WebViewClientProxyApi.a_2(new WebViewClientProxyApi(new ProxyApiRegistrar(engine.getDartExecutor())));
    WebView webView = new WebView(RuntimeEnvironment.getApplication());
    ClientCertRequest request = new ClientCertRequest() {
      @Override public String[] getKeyTypes() { return null; }
      @Override public Principal[] getPrincipals() { return null; }
      @Override public String getHost() { return "example.test"; }
      @Override public int getPort() { return 443; }
      @Override public void proceed(PrivateKey privateKey, X509Certificate[] chain) { }
      @Override public void ignore() { }
      @Override public void cancel() { }
    };

    new MultiTaskRunnable(client, 2, webView, request).run();
    // Exactly one message arrives, and it is a single list holding the client, the WebView and the
    // request in that order.
    assertEquals(List.of(List.of(client, webView, request)), received);
  }
}

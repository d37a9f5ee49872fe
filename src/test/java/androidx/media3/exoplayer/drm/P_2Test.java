/*
 * Runs p_2 with four kinds of targets and a numeric selector. Selectors 1 and 2 deliver a chat
 * room status change and a team mute change to registered IM listeners. Selector 0 answers a first
 * DRM session's error through a future and releases only the failed session. Selector 3 sends a
 * urlLoading message over a Flutter engine's Dart executor. Each test observes delivery through a
 * recording list, a future or a messenger handler.
 */
package androidx.media3.exoplayer.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Pair;
import android.webkit.WebView;

import com.google.common.util.concurrent.SettableFuture;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus;
import com.netease.nimlib.sdk.v2.setting.V2NIMSettingListener;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.v2.notification.SettingNotificationCenter;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v4.ProxyApiRegistrar;

/** p_2's deferred calls: OfflineLicenseHelper's first-session step, the chat room status and team mute events, the urlLoading call. */
@RunWith(RobolectricTestRunner.class)
public class P_2Test {
  @Test
  public void imEventsReachTheirListeners() {
    List<Object> seen = new ArrayList<>();
    CopyOnWriteArraySet<Callbacks.ResultCallback> chatroom = new CopyOnWriteArraySet<>();
    // Every chat room callback appends its argument to seen, so seen.get(0) is the first delivered
    // result.
    chatroom.add(seen::add);
    V2NIMError error = new V2NIMError(408, "timeout");
    // The status and the 408 error are expected to arrive together as one Pair.
    new p_2(chatroom, 1, V2NIMChatroomStatus.V2NIM_CHATROOM_STATUS_DISCONNECTED, error).run();
    assertEquals(Pair.create(V2NIMChatroomStatus.V2NIM_CHATROOM_STATUS_DISCONNECTED, error), seen.get(0));

    V2NIMSettingListener listener = new V2NIMSettingListener() {
      @Override public void onTeamMessageMuteModeChanged(String teamId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode muteMode) {
        seen.add(teamId + " " + teamType);
      }
      @Override public void onP2PMessageMuteModeChanged(String accountId, V2NIMP2PMessageMuteMode muteMode) { }
      @Override public void onPushMobileOnDesktopOnline(boolean need) { }
    };
    // The listener is registered only around the run and removed afterwards, so the static
    // notification center keeps no listener from this test.
    SettingNotificationCenter.addListener(listener);
    // With selector 2 the first argument is the team id; the mute mode stays null because this
    // listener ignores it.
    new p_2("team1", 2, V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER, null).run();
    SettingNotificationCenter.removeListener(listener);
    assertEquals("team1 V2NIM_TEAM_TYPE_SUPER", seen.get(1));
  }

  @Test
  public void firstSessionAnswersItsErrorAndOnlyAFailedOneIsReleased() throws Exception {
    DrmSessionEventListener.EventDispatcher dispatcher = new DrmSessionEventListener.EventDispatcher();
    OfflineLicenseHelper helper = new OfflineLicenseHelper(
        new DefaultDrmSessionManager.Builder().build(new LocalMediaDrmCallback(new byte[0])), dispatcher);
    DrmSession.DrmSessionException error = new DrmSession.DrmSessionException(new Exception("no keys"), 0);
    List<Object> released = new ArrayList<>();
    // One session reports STATE_ERROR and one reports STATE_OPENED_WITH_KEYS, and each is run
    // through selector 0 with its own future.
    for (int state : new int[] {DrmSession.STATE_ERROR, DrmSession.STATE_OPENED_WITH_KEYS}) {
      DrmSession session = (DrmSession) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
          new Class<?>[] {DrmSession.class}, (proxy, method, args) -> {
            if (method.getName().equals("release")) {
              released.add(args[0]);
            }
            // getState returns the loop's state and getError returns the shared exception, so both
            // sessions expose the same error.
            return method.getName().equals("getState") ? state : method.getName().equals("getError") ? error : null;
          });
      SettableFuture<Object> future = SettableFuture.create();
      new p_2(helper, 0, session, future).run();
      // In both states the future is expected to hold that exact error instance.
      assertSame(error, future.get());
    }
    // Exactly one release, made with the helper's dispatcher, shows that only one of the two
    // sessions was released.
    assertEquals(List.of(dispatcher), released);
  }

  @Test
  public void urlLoadingReachesTheMessenger() {
    BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();
    List<Object> sent = new ArrayList<>();
    messenger.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.urlLoading", (message, reply) -> {
      sent.add(message);
      // The handler replies with a three-element list; the test checks only the message that was
      // sent, not how that reply is decoded.
      reply.reply(Arrays.asList("code", "msg", null));
    });
    WebViewClientProxyApi.a_2 client = new WebViewClientProxyApi.a_2(new WebViewClientProxyApi(new ProxyApiRegistrar(messenger)));
    WebView webView = new WebView(RuntimeEnvironment.getApplication());
    // The expected message lists the client, the view and the URL in that order.
    new p_2(client, 3, webView, "https://example.test").run();
    assertEquals(Arrays.asList(client, webView, "https://example.test"), sent.get(0));
  }
}

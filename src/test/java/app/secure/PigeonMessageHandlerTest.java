/*
 * Checks PigeonMessageHandler by sending one message on the WebSettings.pigeon_newInstance channel
 * of a real engine messenger. The decode helper installs the wanted answer as that channel's
 * handler and sends a one-element list. It then reduces what the callback got to the number of
 * results plus either the success value or the FlutterError2 code.
 */
package app.secure;

import static org.junit.Assert.assertEquals;

import androidx.media3.common.KotlinResults;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import v4.FlutterError2;

/** The WebSettings.pigeon_newInstance reply decoder: each decoded Result reaches its caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class PigeonMessageHandlerTest {
  private static final String CHANNEL = "dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance";
  private final BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();

  /** Sends to Dart, whose side answers answer (nobody listens when answer is null); gives what the callback got. */
  private String decode(Object answer) {
    // A null handler removes any earlier one, so the send finds no listener and the reply comes
    // back null.
    messenger.setMessageHandler(CHANNEL, answer == null ? null : (message, reply) -> reply.reply(answer));
    List<Object> results = new ArrayList<>();
    // The callback must have run before send returns, because results.get(0) is read right away
    // and would throw on an empty list.
    new BasicMessageChannel<>(messenger, CHANNEL, StandardMessageCodec.INSTANCE, null)
        .send(Collections.singletonList(1L), new PigeonMessageHandler(results::add));
    FlutterError2 error = (FlutterError2) KotlinResults.exceptionOrNull(results.get(0));
    // Putting results.size() in the string also shows that the callback fired exactly once.
    return results.size() + " " + (error == null ? KotlinResults.getOrNull(results.get(0)) : error.code);
  }

  @Test
  public void decodesItsReply() {
    Object[][] cases = {
        {Collections.singletonList(null), "1 kotlin.Unit"},               // success
        {Arrays.asList("code", "message", "details"), "1 code"},          // error triple
        {null, "1 channel-error"},                                        // channel error: nobody listens
    };
    for (Object[] c : cases) {
      // The case's own answer is the assertion message, so a failure names which case broke.
      assertEquals(String.valueOf(c[0]), c[1], decode(c[0]));
    }
  }
}

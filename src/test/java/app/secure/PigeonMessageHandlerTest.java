package app.secure;

import static org.junit.Assert.assertEquals;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The WebSettings.pigeon_newInstance reply decoder. Its caller passes no callback, so the decoded Result is dropped;
 * what shows is which reply it reads as an error triple (code, message, details as Strings).
 */
@RunWith(RobolectricTestRunner.class)
public class PigeonMessageHandlerTest {
  private static final String CHANNEL = "dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance";
  private final BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();

  /** Sends to Dart, whose side answers answer (nobody listens when answer is null). */
  private String decode(Object answer) {
    messenger.setMessageHandler(CHANNEL, answer == null ? null : (message, reply) -> reply.reply(answer));
    try {
      new BasicMessageChannel<>(messenger, CHANNEL, StandardMessageCodec.INSTANCE, null)
          .send(Collections.singletonList(1L), new PigeonMessageHandler());
      return "ok";
    } catch (RuntimeException e) {
      return e.getClass().getSimpleName();
    }
  }

  @Test
  public void decodesItsReply() {
    Object[][] cases = {
        {Collections.singletonList(null), "ok"},            // success
        {Collections.emptyList(), "ok"},                    // success
        {Arrays.asList("code", "message", "details"), "ok"}, // error triple
        {new ArrayList<>(Arrays.asList("code", "message")), "IndexOutOfBoundsException"}, // read as a triple
        {Arrays.asList(404L, "message", "details"), "ClassCastException"}, // the code is read as a String
        {null, "ok"},                                       // channel error: nobody listens
        {"not a list", "ok"},                               // channel error
    };
    for (Object[] c : cases) {
      assertEquals(String.valueOf(c[0]), c[1], decode(c[0]));
    }
  }
}

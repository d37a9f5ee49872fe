/*
 * Checks the uri_content result adapters by routing each one through a Flutter
 * BasicMessageChannel. The handler installed by call wraps the channel reply in an adapter and
 * feeds it a Kotlin result, and the test reads back what Dart would receive. A success must reply
 * a one-element list, and a FlutterError2 failure must reply its code, message and details as a
 * three-element list. The other tests call the same classes directly with a different int
 * argument. Those variants act as a result forwarder, a collection-element formatter and
 * ContentData copy functions.
 */
package com.telnetec.uri_content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.media3.common.KotlinResults;

import com.telnetec.uri_content.model.ContentData;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import r4.BillingResultInfo;
import v4.FlutterError2;
import v4.ValueHolder;

/** The uri_content callbacks: each result becomes the Pigeon reply the Dart call waits for. */
@RunWith(RobolectricTestRunner.class)
public class UriContentAdaptersTest {
  /**
   * The handler and the sender share this one channel. The call helper reads answer[0] straight
   * after send, so it relies on the handler and the reply both running before send returns.
   */
  private final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
      new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor(),
      "dev.flutter.pigeon.uri_content.UriContentHostApi.call", StandardMessageCodec.INSTANCE, null);

  /** A Dart call whose handler answers later through the adapter made from its reply, fed result. */
  private Object call(Function<BasicMessageChannel.Reply<Object>, Function1> adapter, Object result) {
    // Each call replaces the previous handler, so one channel serves every case in turn. The
    // incoming message is ignored and only the fed result decides the reply.
    channel.setMessageHandler((message, reply) -> adapter.apply(reply).invoke(result));
    // A one-slot array lets the reply lambda write out a value it could not assign to a local. The
    // slot stays null if no reply ever arrives.
    Object[] answer = new Object[1];
    channel.send(Collections.emptyList(), r -> answer[0] = r);
    return answer[0];
  }

  @Test
  public void successAndFailureBecomeTheirReplies() {
    // One failure is shared by every case. Its three FlutterError2 fields are expected back, in
    // order, as errorReply.
    Object failed = KotlinResults.failure(new FlutterError2("read-error", "no such file", "content://x"));
    List<Object> errorReply = Arrays.asList("read-error", "no such file", "content://x");
    BillingResultInfo info = new BillingResultInfo();
    // ListResultCallback drops its success value, so "dropped" replies a list holding only null.
    // The other three adapters echo their value back. The int argument picks the variant: 0 for
    // the first two and 1 for ErrorMessageAdapter.
    Object[][] cases = {
        // adapter, success result, its reply
        {(Function<BasicMessageChannel.Reply<Object>, Function1>) ListResultCallback::new, "dropped", Collections.singletonList(null)},
        {(Function<BasicMessageChannel.Reply<Object>, Function1>) r -> new LongListResultAdapter(r, 0), 42L, Collections.singletonList(42L)},
        {(Function<BasicMessageChannel.Reply<Object>, Function1>) r -> new ResultCallbackAdapter(r, 0), "bytes", Collections.singletonList("bytes")},
        {(Function<BasicMessageChannel.Reply<Object>, Function1>) r -> new ErrorMessageAdapter(r, 1), info, Collections.singletonList(info)},
    };
    // Every adapter is tried with both outcomes. So whatever the variant, each must turn a failure
    // into the same three-element error list.
    for (Object[] c : cases) {
      // The rows are typed Object[][], so the adapter factory needs an unchecked cast back to its
      // function type.
      Function<BasicMessageChannel.Reply<Object>, Function1> adapter = (Function<BasicMessageChannel.Reply<Object>, Function1>) c[0];
      assertEquals(c[2], call(adapter, KotlinResults.success(c[1])));
      assertEquals(errorReply, call(adapter, failed));
    }
  }

  @Test
  public void otherVariants() {
    List<Object> handed = new ArrayList<>();
    Object result = KotlinResults.success("v");
    // With 1, ResultCallbackAdapter takes a plain Function1 instead of a channel reply. It passes
    // on the whole result wrapped in a ValueHolder, so assertSame expects the Result object
    // itself, not "v".
    new ResultCallbackAdapter((Function1<Object, Object>) handed::add, 1).invoke(result);
    assertSame(result, ((ValueHolder<?>) handed.get(0)).result);

    // An empty Kotlin AbstractCollection needs only getSize and iterator. The formatter below uses
    // the collection only to compare an element against it.
    AbstractCollection<Object> collection = new AbstractCollection<Object>() {
      @Override public int getSize() { return 0; }
      @Override public java.util.Iterator<Object> iterator() { return Collections.emptyIterator(); }
    };
    // With 1, LongListResultAdapter formats one element the way a collection's toString does. The
    // collection itself prints as "(this Collection)", other values print as their string, and
    // null prints as "null".
    LongListResultAdapter element = new LongListResultAdapter(collection, 1);
    assertEquals("(this Collection)", element.invoke(collection));
    assertEquals("7", element.invoke(7));
    assertEquals("null", element.invoke(null));
  }

  @Test
  public void contentDataCopies() {
    byte[] old = {1};
    byte[] fresh = {2, 3};
    // The constructor order is a, b, c, d, bytes, error, matching the fields the assertions read.
    ContentData data = new ContentData("uri", "job", 3L, "name", old, "earlier");
    // ContentBytesUpdater replaces only the bytes and keeps every other field, including the
    // earlier error. assertSame shows that the new array is held as given, not copied.
    ContentData loaded = (ContentData) new ContentBytesUpdater(fresh).invoke(data);
    assertEquals(Arrays.asList("uri", "job", 3L, "name", "earlier"), Arrays.asList(loaded.a, loaded.b, loaded.c, loaded.d, loaded.error));
    assertSame(fresh, loaded.bytes);

    // ErrorMessageAdapter with 0 and a Throwable records a failure. The bytes become null and
    // error becomes the throwable's class name and message. Field b is kept unchanged.
    ContentData failed = (ContentData) new ErrorMessageAdapter(new IllegalStateException("denied"), 0).invoke(data);
    assertNull(failed.bytes);
    assertEquals("java.lang.IllegalStateException: denied", failed.error);
    assertEquals("job", failed.b);

    // ContentResetFunction(0) clears b and bytes but keeps a, c, d and the earlier error. With 1
    // it is a different function that returns Unit.
    ContentData reset = (ContentData) new ContentResetFunction(0).invoke(data);
    assertArrayEquals(new Object[] {"uri", null, 3L, "name", null, "earlier"}, new Object[] {reset.a, reset.b, reset.c, reset.d, reset.bytes, reset.error});
    assertSame(kotlin.Unit.INSTANCE, new ContentResetFunction(1).invoke(data));
  }
}

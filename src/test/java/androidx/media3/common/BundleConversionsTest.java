/*
 * Checks that each pair of Function objects turns a media3 value into a Bundle and back into an
 * equal value, and that one g_2 kind reads the future held by a ClosingFuture. Each table row
 * holds the value, the to-Bundle function and the from-Bundle function. Where the value's class
 * has its own toBundle method, the row calls it directly.
 */
package androidx.media3.common;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.text.Cue;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each conversion pair (to a Bundle, back from it) round-trips through the real media3. */
@RunWith(RobolectricTestRunner.class)
public class BundleConversionsTest {
  /**
   * The exact class check rejects anything but a plain Bundle; equality then relies on each type's
   * equals, so a field lost in either direction fails here.
   */
  private static void roundTrip(Object value, Function toBundle, Function fromBundle) {
    Object bundle = toBundle.apply(value);
    assertEquals(Bundle.class, bundle.getClass());
    assertEquals(value, fromBundle.apply(bundle));
  }

  @Test
  public void bundleRoundTrips() {
    Format format = new Format.Builder().setId("v1").setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(640).build();
    TrackGroup group = new TrackGroup("g", format);
    // The same classes appear with different kind numbers, so each row pins which kind serves
    // which type.
    Object[][] table = {
      {format, (Function) f -> ((Format) f).toBundle(), new p1_2()},
      {new Label("en", "English"), new b(0), new a_2(0)},
      {new Tracks.Group(group, false, new int[] {C.FORMAT_HANDLED}, new boolean[] {true}), new b(1), new d(1)},
      {new StreamKey(1, 2, 3), new d(0), new f(0)},
      {new TrackSelectionOverride(group, ImmutableList.of(0)), (Function) o -> ((TrackSelectionOverride) o).toBundle(), new a_2(1)},
      {group, new f(2), new g_2(1)},
      {new Cue.Builder().setText("hi").setLine(2f, Cue.LINE_TYPE_NUMBER).build(), new f(1), new e_2(1)},
      {new MediaItem.SubtitleConfiguration.Builder(Uri.parse("file:///s.vtt")).setLanguage("en").build(), new e_2(0), new g_2(0)},
      {new Timeline.Period().set(null, null, 0, 5_000_000L, 0), (Function) p -> ((Timeline.Period) p).toBundle(), new o1(0)},
    };
    for (Object[] row : table) {
      roundTrip(row[0], (Function) row[1], (Function) row[2]);
    }
  }

  @Test
  public void combinerInputIsTheClosingFuturesOwnFuture() throws Exception {
    // g_2 with kind 2 applied to a ClosingFuture gives a Future whose value is the wrapped "v".
    assertEquals("v", ((Future<?>) new g_2(2).apply(ClosingFuture.from(Futures.immediateFuture("v")))).get());
  }
}

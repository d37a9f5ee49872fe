/*
 * Checks that VideoSourceWrapper forwards its track, buffer and format calls to the
 * VideoSourceImpl held in its delegate field. A dynamic proxy serves as the delegate: it records
 * each method name with its first argument and returns fixed values. An anonymous subclass answers
 * the abstract lifecycle and position methods itself, so those never reach the proxy.
 */
package media.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.media.MediaFormat;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import track.MediaTrack;

@RunWith(RobolectricTestRunner.class)
public class VideoSourceWrapperTest {
  @Test
  public void handsItsCallsToTheDelegate() {
    List<String> calls = new ArrayList<>();
    MediaFormat format = new MediaFormat();
    double[] matrix = {1, 0, 0, 1};
    VideoSourceImpl delegate = (VideoSourceImpl) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {VideoSourceImpl.class}, (proxy, method, args) -> {
          // Methods with no arguments get args as null and record only their name, so the getters
          // log just their names.
          calls.add(method.getName() + (args == null ? "" : " " + args[0]));
          switch (method.getName()) {
            case "getTrackFormat": return format;
            case "getOrientation": return 90;
            case "getTransformMatrix": return matrix;
            default: return null;
          }
        });
    // These overrides answer locally, so every call the proxy records comes from a forwarding
    // method of the wrapper.
    VideoSourceWrapper wrapper = new VideoSourceWrapper() {
          @Override public void initialize() { }
          @Override public void release() { }
          @Override public boolean isInitialized() { return true; }
          @Override public boolean isTrackSelected(MediaTrack mediaTrack) { return false; }
          @Override public boolean isEndOfStream() { return false; }
          @Override public long getPositionUs() { return 0; }
          @Override public long getDurationUs() { return 0; }
        };
    // The wrapper forwards to whatever this field holds, so setting it directly is enough to route
    // its calls to the proxy.
    wrapper.delegate = delegate;
    VideoSource.Sample sample = new VideoSource.Sample();

    wrapper.selectTrack(MediaTrack.VIDEO);
    wrapper.deselectTrack(MediaTrack.AUDIO);
    wrapper.queueInputBuffer(sample);
    assertSame(format, wrapper.getTrackFormat(MediaTrack.VIDEO));
    assertEquals(90, wrapper.getOrientation());
    assertArrayEquals(matrix, wrapper.getTransformMatrix(), 0);
    assertEquals("selectTrack VIDEO", calls.get(0));
    assertEquals("deselectTrack AUDIO", calls.get(1));
    assertEquals("queueInputBuffer " + sample, calls.get(2));
    // Six calls means the three commands and the three getters each reached the delegate exactly
    // once.
    assertEquals(6, calls.size());
  }
}

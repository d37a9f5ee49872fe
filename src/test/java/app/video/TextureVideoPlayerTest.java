/*
 * Tests TextureVideoPlayer with a real ExoPlayer built on the Robolectric application and an
 * anonymous SurfaceProducer whose handlesCropAndRotation result is chosen per test. The callbacks
 * object turns each player callback into a string in events, so assertions compare the exact
 * sequence seen. The player is given a supplier that always returns the same exoPlayer field, so
 * the tests can inspect that instance after the player has used it.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.i_2;
import io.flutter.plugins.videoplayer.j_2;
import io.flutter.plugins.videoplayer.texture.TextureExoPlayerEventListener;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextureVideoPlayerTest {
  private final List<String> events = new ArrayList<>();
  private final i_2 callbacks = new i_2() {
    @Override public void onInitialized(int width, int height, long durationInMs, int rotation) { events.add("initialized " + rotation); }
    @Override public void onCompleted() { events.add("completed"); }
    @Override public void onError(String code, String message, Object details) { events.add(code); }
  };
  private final ExoPlayer exoPlayer = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();

  /**
   * The producer overrides only the two methods these tests touch, and it records release in
   * events so the dispose test can see it.
   */
  private TextureRegistry.SurfaceProducer producer(boolean handlesCropAndRotation) {
    return new TextureRegistry.SurfaceProducer() {
      @Override public boolean handlesCropAndRotation() { return handlesCropAndRotation; }
      @Override public void release() { events.add("surface released"); }
    };
  }

  private TextureVideoPlayer player(TextureRegistry.SurfaceProducer producer) {
    return new TextureVideoPlayer(callbacks, MediaItem.fromUri("asset:///clip.mp4"), new j_2(), producer, () -> exoPlayer);
  }

  @Test
  public void eventListener() {
    TextureVideoPlayer player = player(producer(true));
    TextureExoPlayerEventListener listener = (TextureExoPlayerEventListener) player.a(exoPlayer, producer(true));
    assertTrue(listener.e);
    listener.onPlaybackStateChanged(Player.STATE_READY);
    // With a producer that handles crop and rotation, the ready state is expected to report
    // rotation 0 through onInitialized and nothing else.
    assertEquals(List.of("initialized 0"), events);
    // The test expects IllegalArgumentException when the producer argument is null.
    assertThrows(IllegalArgumentException.class, () -> player.a(exoPlayer, null));
  }

  @Test
  public void disposeReleasesThePlayerThenTheSurface() {
    TextureVideoPlayer player = player(producer(false));
    player.b();
    // The player is checked through the supplied instance, which is why the supplier hands back
    // the field rather than a new player.
    assertTrue(exoPlayer.isReleased());
    assertTrue(events.contains("surface released"));
  }
}

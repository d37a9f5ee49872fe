/*
 * Video player variant that draws into a Flutter texture surface producer. It gives the base class
 * an event listener built around the ExoPlayer and the producer. On disposal it runs the base
 * teardown before releasing b.
 */
package app.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.f;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.ExoPlayerEventListener;
import io.flutter.plugins.videoplayer.g_2;
import io.flutter.plugins.videoplayer.i_2;
import io.flutter.plugins.videoplayer.j_2;
import io.flutter.plugins.videoplayer.texture.TextureExoPlayerEventListener;
import io.flutter.view.TextureRegistry;

public final class TextureVideoPlayer extends g_2 implements TextureRegistry.SurfaceProducer.Callback {
  public boolean isPrepared;

  @NonNull
  @Override
  public final ExoPlayerEventListener a(@NonNull ExoPlayer exoPlayer, @Nullable TextureRegistry.SurfaceProducer surfaceProducer) {
    // The producer is required, and its handlesCropAndRotation flag is stored in the new
    // listener's e field.
    if (surfaceProducer != null) {
      boolean handlesCropAndRotation = surfaceProducer.handlesCropAndRotation();
      TextureExoPlayerEventListener listener = new TextureExoPlayerEventListener(exoPlayer, a);
      listener.e = handlesCropAndRotation;
      return listener;
    } else {
      // Without a producer, a message goes to f.i and the method then returns null.
      f.i("surfaceProducer cannot be null to create an ExoPlayerEventListener for TextureVideoPlayer.");
    }
    return null;
  }

  @Override
  public final void b() {
    super.b();
    b.release();
  }

  /**
   * All arguments go to the superclass unchanged.
   */
  public TextureVideoPlayer(i_2 callbacks, MediaItem mediaItem, j_2 options, TextureRegistry.SurfaceProducer surfaceProducer, g_2.a_2 playerProvider) {
    super(callbacks, mediaItem, options, surfaceProducer, playerProvider);
  }
}

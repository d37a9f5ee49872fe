// Stand-in for the video_player_android plug-in's VideoPlayerCallbacks (obfuscated i_2): the player's events for Dart.
package io.flutter.plugins.videoplayer;

public interface i_2 {
    void onInitialized(int width, int height, long durationInMs, int rotationCorrectionInDegrees);

    void onCompleted();

    void onError(String code, String message, Object details);

    /** The buffered position, in milliseconds, as the player reports it; implementers that pass it on override this. */
    default void a(long bufferedPosition) {
    }
}

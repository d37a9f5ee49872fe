/*
 * A contract for processing 16-bit samples from one ShortBuffer into another.
 */
package app.audio;

import androidx.annotation.NonNull;

import java.nio.ShortBuffer;

public interface SampleProcessor {
  int scaleLength(int length);

  void process(@NonNull ShortBuffer inputBuffer, @NonNull ShortBuffer outputBuffer);
}

/*
 * Expands mono 16-bit samples to stereo by writing each input sample twice, so the output needs
 * twice the input length.
 */
package app.audio;

import androidx.annotation.NonNull;

import java.nio.ShortBuffer;

public final class ChannelDuplicator implements SampleProcessor {
  @Override
  public int scaleLength(int length) {
    return 2 * length;
  }

  @Override
  public void process(@NonNull ShortBuffer inputBuffer, @NonNull ShortBuffer outputBuffer) {
    // Copies only what fits: 5 inputs with 8 free output slots copy 4.
    int length = Math.min(inputBuffer.remaining(), outputBuffer.remaining() / 2);
    for (int i = 0; i < length; i++) {
      var sample = inputBuffer.get();
      outputBuffer.put(sample);
      outputBuffer.put(sample);
    }
  }
}

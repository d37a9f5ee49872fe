package app.audio;

import androidx.annotation.NonNull;

import java.nio.ShortBuffer;

/**
 * A sample processor that passes through the input samples unchanged.
 */
public final class PassThroughProcessor implements SampleProcessor {
  @Override
  public int scaleLength(int length) {
    return length;
  }

  @Override
  public void process(@NonNull ShortBuffer inputBuffer, @NonNull ShortBuffer outputBuffer) {
    // Throws BufferOverflowException if output has less room than input remaining.
    outputBuffer.put(inputBuffer);
  }
}

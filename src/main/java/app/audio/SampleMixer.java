/*
 * Downmixes interleaved stereo 16-bit samples to mono. It reads two samples for each output sample
 * and combines them with a nonlinear mix rather than an average.
 */
package app.audio;

import androidx.annotation.NonNull;

import java.nio.ShortBuffer;

public final class SampleMixer implements SampleProcessor {
  @Override
  public int scaleLength(int length) {
    return length / 2;
  }

  @Override
  public void process(@NonNull ShortBuffer inputBuffer, @NonNull ShortBuffer outputBuffer) {
    int length = Math.min(inputBuffer.remaining() / 2, outputBuffer.remaining());
    for (int i = 0; i < length; i++) {
      // Mixes the two samples of a frame into one, working on unsigned 16-bit values.
      final int a = inputBuffer.get() + 32768;
      final int b = inputBuffer.get() + 32768;
      int mixed;
      if (a < 32768 || b < 32768) {
        mixed = a * b / 32768;
      } else {
        // The long cast keeps a*b, which can reach 65535*65535, from overflowing int.
        mixed = (int) (2 * (a + b) - ((long) a * b / 32768) - 65536);
      }
      // Two full-scale samples, a=b=65535, give 65536, which is one past the 16-bit range, so the
      // value is clamped.
      if (mixed == 65536) {
        mixed = 65535;
      }
      outputBuffer.put((short) (mixed - 32768));
    }
  }
}

/*
 * Checks three SampleProcessor implementations through one helper that sizes the output with
 * scaleLength and then calls process.
 */
package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ShortBuffer;

import org.junit.Test;

public class SampleProcessorsTest {
  private static short[] run(SampleProcessor processor, short[] input) {
    // The output buffer is exactly scaleLength(input.length) long, so out.array() returns the
    // whole buffer, including any slots that process left at zero.
    ShortBuffer out = ShortBuffer.allocate(processor.scaleLength(input.length));
    processor.process(ShortBuffer.wrap(input), out);
    return out.array();
  }

  @Test
  public void mixerMixesEachStereoFrameIntoOneSample() {
    SampleMixer mixer = new SampleMixer();
    // A stereo frame is two samples, so 4 input samples give 2 outputs, and the 8 samples below
    // give 4.
    assertEquals(2, mixer.scaleLength(4));
    // Silence stays silent; the loudest frame reaches full scale without overflowing.
    short[] out = run(mixer, new short[] {0, 0, 32767, 32767, -32768, -32768, 16384, -16384});
    assertArrayEquals(new short[] {0, 32767, -32768, -8192}, out);
  }

  @Test
  public void duplicatorWritesEachSampleTwice() {
    ChannelDuplicator duplicator = new ChannelDuplicator();
    // Doubling: 3 samples in and 6 out, each sample repeated in place.
    assertEquals(6, duplicator.scaleLength(3));
    assertArrayEquals(new short[] {1, 1, -2, -2, 3, 3}, run(duplicator, new short[] {1, -2, 3}));
  }

  @Test
  public void passThroughCopies() {
    PassThroughProcessor passThrough = new PassThroughProcessor();
    assertEquals(3, passThrough.scaleLength(3));
    assertArrayEquals(new short[] {7, -8, 9}, run(passThrough, new short[] {7, -8, 9}));
  }
}

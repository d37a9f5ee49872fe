/*
 * Checks AudioContextAndroid's conversion to platform AudioAttributes and its value equality over
 * all six constructor arguments.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.media.AudioAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioContextAndroidTest {
  @Test
  public void toAudioAttributesCarriesUsageAndContentType() {
    AudioContextAndroid context = new AudioContextAndroid(true, false,
        AudioAttributes.CONTENT_TYPE_MUSIC, AudioAttributes.USAGE_MEDIA, 1, 0);
    // Only usage and content type are checked after conversion; the other four arguments are not
    // asserted here.
    AudioAttributes attributes = context.toAudioAttributes();
    assertEquals(AudioAttributes.USAGE_MEDIA, attributes.getUsage());
    assertEquals(AudioAttributes.CONTENT_TYPE_MUSIC, attributes.getContentType());
  }

  @Test
  public void equalityCoversAllSixFields() {
    // Each inequality below changes exactly one of base's six positions, for example the first
    // boolean from true to false, so a field left out of equals would let one of them pass as
    // equal.
    AudioContextAndroid base = new AudioContextAndroid(true, false, 2, 1, 1, 0);
    assertEquals(base, new AudioContextAndroid(true, false, 2, 1, 1, 0));
    // Equal objects must give equal hash codes, as the Object contract requires.
    assertEquals(base.hashCode(), new AudioContextAndroid(true, false, 2, 1, 1, 0).hashCode());
    assertNotEquals(base, new AudioContextAndroid(false, false, 2, 1, 1, 0));
    assertNotEquals(base, new AudioContextAndroid(true, true, 2, 1, 1, 0));
    assertNotEquals(base, new AudioContextAndroid(true, false, 3, 1, 1, 0));
    assertNotEquals(base, new AudioContextAndroid(true, false, 2, 2, 1, 0));
    assertNotEquals(base, new AudioContextAndroid(true, false, 2, 1, 2, 0));
    assertNotEquals(base, new AudioContextAndroid(true, false, 2, 1, 1, 3));
  }
}

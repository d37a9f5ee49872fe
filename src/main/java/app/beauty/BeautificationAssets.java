/*
 * Holds one constant: the face beautification bundle's path under the graphics directory.
 */
package app.beauty;

import android.support.v4.media.c_2;

import java.io.File;

public final class BeautificationAssets {
  public static final String bundlePath =
      c_2.concat(new StringBuilder("graphics"), File.separator, "face_beautification.bundle");
}

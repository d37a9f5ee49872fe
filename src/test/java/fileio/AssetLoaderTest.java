/*
 * Checks that AssetLoader.loadBytes falls back from the app's assets to a plain file path. For a
 * blank path, or one found in neither place, it must give null rather than throw.
 */
package fileio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetLoaderTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void readsAFilePathWhenNoAssetHasIt() throws Exception {
    // A temporary file lies outside the assets, so only the file-path branch can find it.
    File file = File.createTempFile("bundle", ".bin");
    Files.write(file.toPath(), new byte[] {1, 2, 3});
    assertArrayEquals(new byte[] {1, 2, 3}, AssetLoader.loadBytes(context, file.getPath()));
  }

  @Test
  public void givesNullForABlankOrMissingPath() {
    assertNull(AssetLoader.loadBytes(context, " "));
    assertNull(AssetLoader.loadBytes(context, "no/such/bundle.bundle"));
  }
}

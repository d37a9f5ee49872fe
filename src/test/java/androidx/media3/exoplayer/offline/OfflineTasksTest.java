/*
 * Drives the compression, cursor-paging, analytics-reset and library-callback steps by building
 * TaskRunnable and DispatchRunnable objects directly and calling run() on the test thread, so each
 * result can be checked as soon as run returns. Compression and cursor calls answer through a
 * Reply, which records the value, the error code and how many answers arrived. The analytics step
 * and the library steps report through a task, a future or a listener instead. The compression
 * tests need format key 0 put into SessionRegistry.cache first. The cursor test keeps one
 * CursorHandler across calls because the open cursors live in that handler between pages.
 */
package androidx.media3.exoplayer.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.media3.common.MediaItem;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.Reply;
import app.registry.SessionRegistry;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;

import compress.CommonFormat;
import compress.WorkTask;

import database.CursorHandler;

import io.flutter.plugin.common.MethodCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import operation.PendingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineTasksTest {
  /**
   * Builds a 200x100 opaque bitmap of random colours and encodes it as JPEG at the given quality;
   * the noise keeps the encoded size sensitive to quality, which the size comparison in the list
   * test relies on.
   */
  private static byte[] jpeg(int quality) {
    Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    // Seed 1 makes the pixels, and so the encoded bytes, the same on every run.
    java.util.Random random = new java.util.Random(1);
    for (int x = 0; x < 200; x++) {
      for (int y = 0; y < 100; y++) {
        // 0xff000000 forces full alpha, and nextInt(0xffffff) gives each pixel an RGB value below
        // 0xffffff.
        bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
    return out.toByteArray();
  }

  /**
   * Wraps args in a "compress" MethodCall and runs it with case 9 on the test thread, so the Reply
   * is read only after run returns; file picks TaskRunnable for the path-based argument list and
   * DispatchRunnable for the byte-array one.
   */
  private static Reply run(boolean file, List<Object> args) {
    Reply reply = new Reply();
    WorkTask task = new WorkTask(new MethodCall("compress", args), reply);
    Runnable runnable = file
        ? new TaskRunnable(9, task, RuntimeEnvironment.getApplication())
        : new DispatchRunnable(9, task, RuntimeEnvironment.getApplication());
    runnable.run();
    return reply;
  }

  @Test
  public void compressWithListScalesToTheMinimumSizeAtTheQuality() {
    // Format key 0 maps to JPEG here, and the calls below pass 0 in their format position.
    SessionRegistry.cache.put(0, new CommonFormat(Bitmap.CompressFormat.JPEG));
    byte[] source = jpeg(100);
    // bytes, minWidth, minHeight, quality, rotate, autoCorrectionAngle, format, keepExif, inSampleSize
    byte[] high = (byte[]) run(false, Arrays.asList(source, 50, 25, 95, 0, false, 0, false, 1)).value;
    // Same source and target size as the call above, with quality 10 instead of 95.
    byte[] low = (byte[]) run(false, Arrays.asList(source, 50, 25, 10, 0, false, 0, false, 1)).value;
    Bitmap result = BitmapFactory.decodeByteArray(low, 0, low.length);
    // From the 200x100 source with minimum 50x25, the decoded result is expected at exactly 50x25,
    // the same 2:1 shape.
    assertEquals(50, result.getWidth());
    assertEquals(25, result.getHeight());
    assertTrue(low.length < high.length);
    // Format 7 was never put in the cache: the call must still answer exactly once, with a null
    // value.
    Reply unknown = run(false, Arrays.asList(source, 50, 25, 95, 0, false, 7, false, 1));
    assertEquals(1, unknown.answers);
    assertNull(unknown.value);
  }

  @Test
  public void compressWithFileAndGetFileWritesTheTargetRotated() throws Exception {
    SessionRegistry.cache.put(0, new CommonFormat(Bitmap.CompressFormat.JPEG));
    File dir = RuntimeEnvironment.getApplication().getCacheDir();
    File source = new File(dir, "source.jpg");
    try (FileOutputStream out = new FileOutputStream(source)) {
      out.write(jpeg(100));
    }
    File target = new File(dir, "target.jpg");
    // path, minWidth, minHeight, quality, targetPath, rotate, autoCorrectionAngle, format, keepExif, inSampleSize, retries
    Reply reply = run(true, Arrays.asList(source.getPath(), 100, 50, 80, target.getPath(), 90, true, 0, false, 1, 0));
    // Trace: the 200x100 source is sized to 100x50 and then rotated 90 degrees, which swaps the
    // sides to 50 wide and 100 tall; the reply's value is the target path.
    assertEquals(target.getPath(), reply.value);
    byte[] written = java.nio.file.Files.readAllBytes(target.toPath());
    Bitmap result = BitmapFactory.decodeByteArray(written, 0, written.length);
    assertEquals(50, result.getWidth());
    assertEquals(100, result.getHeight());
    // The source file must still exist after compression.
    assertTrue(source.exists());
    File none = new File(dir, "none.jpg");
    // With format 5, the reply value is null and no target file is created.
    assertNull(run(true, Arrays.asList(source.getPath(), 100, 50, 80, none.getPath(), 0, false, 5, false, 1, 0)).value);
    assertFalse(none.exists());
  }

  /**
   * Kind 5 runs the call through DispatchRunnable with case 5, and any other kind through
   * TaskRunnable with case 3; the same handler must be passed every time, since it keeps the open
   * cursors between calls.
   */
  private static Reply cursorCall(CursorHandler handler, int kind, Map<String, Object> args) {
    Reply reply = new Reply();
    PendingResult result = new PendingResult(new MethodCall("cursor", args), reply);
    (kind == 5 ? new DispatchRunnable(5, handler, result) : new TaskRunnable(3, handler, result)).run();
    return reply;
  }

  /**
   * Turns alternating key and value arguments into a map; an odd count makes pairs[i + 1] throw
   * ArrayIndexOutOfBoundsException.
   */
  private static Map<String, Object> args(Object... pairs) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < pairs.length; i += 2) {
      map.put((String) pairs[i], pairs[i + 1]);
    }
    return map;
  }

  @Test
  @SuppressWarnings("unchecked")
  public void cursorNextPagesUntilTheEndAndCancelCloses() {
    CursorHandler handler = new CursorHandler(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.db").getPath());
    handler.database.execSQL("CREATE TABLE IF NOT EXISTS t (n INTEGER)");
    // The database file stays in the cache dir, so the table is emptied before inserting, which
    // leaves exactly the rows 1 to 5.
    handler.database.execSQL("DELETE FROM t");
    for (int i = 1; i <= 5; i++) {
      handler.database.execSQL("INSERT INTO t VALUES (?)", new Object[] {i});
    }
    // With page size 2, the five rows split as [1, 2], [3, 4] and [5]; the first call opens the
    // cursor and returns its id.
    Map<String, Object> query = args("sql", "SELECT n FROM t ORDER BY n", "cursorPageSize", 2);
    Map<String, Object> first = (Map<String, Object>) cursorCall(handler, 5, query).value;
    int id = (Integer) first.get("cursorId");

    Map<String, Object> second = (Map<String, Object>) cursorCall(handler, 3, args("cursorId", id)).value;
    // Integer columns come back as Long, so the expected rows are lists of long values.
    assertEquals(Arrays.asList(Arrays.asList(3L), Arrays.asList(4L)), second.get("rows"));
    assertEquals(id, second.get("cursorId"));
    Map<String, Object> last = (Map<String, Object>) cursorCall(handler, 3, args("cursorId", id)).value;
    assertEquals(Arrays.asList(Arrays.asList(5L)), last.get("rows"));
    // The last page carries no cursorId, and the handler has already dropped the cursor by then.
    assertFalse(last.containsKey("cursorId"));
    assertTrue(handler.cursors.isEmpty());

    Reply unknown = cursorCall(handler, 3, args("cursorId", id));
    // The id of a finished cursor is no longer known, so the call answers with the error code
    // sqlite_error.
    assertEquals("sqlite_error", unknown.errorCode);

    int other = (Integer) ((Map<String, Object>) cursorCall(handler, 5, query).value).get("cursorId");
    // cancel set to true closes a freshly opened cursor: one answer, a null value, and no cursor
    // left open.
    Reply cancel = cursorCall(handler, 3, args("cursorId", other, "cancel", true));
    assertEquals(1, cancel.answers);
    assertNull(cancel.value);
    assertTrue(handler.cursors.isEmpty());
  }

  @Test
  public void resetAnalyticsDataCompletesTheTask() {
    io.flutter.plugins.firebase.analytics.c_2 plugin = new io.flutter.plugins.firebase.analytics.c_2();
    plugin.a = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    // A user property is set first so that case 6 has something to clear; the run must complete
    // the task successfully and leave no user properties.
    plugin.a.setUserProperty("tier", "gold");
    TaskCompletionSource<Object> task = new TaskCompletionSource<>();
    new DispatchRunnable(6, plugin, task).run();
    assertTrue(task.getTask().isSuccessful());
    assertTrue(plugin.a.userProperties.isEmpty());
  }

  @Test
  public void libraryStepsRun() throws Exception {
    List<Object> heard = new ArrayList<>();
    DownloadHelper helper = DownloadHelper.forMediaItem(RuntimeEnvironment.getApplication(), MediaItem.fromUri("a.mp4"));
    helper.prepare(new DownloadHelper.Callback() {
      @Override public void onPrepared(DownloadHelper h) { }
      @Override public void onPrepareError(DownloadHelper h, IOException e) { heard.add(e); }
    });
    IOException error = new IOException("offline");
    // Case 0 must pass this error to the helper's onPrepareError callback, and nothing else is
    // recorded.
    new TaskRunnable(0, helper, error).run();
    assertEquals(List.of(error), heard);

    // The executor argument discards every command it is given.
    WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(),
        new WorkerParameters.RuntimeExtras(), 0, 0, command -> { }, null, null, null, null);
    ConstraintTrackingWorker worker = new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(), parameters);
    ListenableFuture<ListenableWorker.Result> result = worker.startWork();
    // Case 2 with an already successful future must complete the future that startWork returned
    // with that same success result.
    new TaskRunnable(2, worker, Futures.immediateFuture(ListenableWorker.Result.success())).run();
    assertEquals(ListenableWorker.Result.success(), Futures.getDone(result));
  }
}

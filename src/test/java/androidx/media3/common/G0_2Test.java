/*
 * Drives g0_2 instances synchronously through run() and checks what each kind reaches. Kind 7 runs
 * SQL over a TransactionHandler and answers through a recording Reply. Kinds 0 and 3 pass work
 * into media3's SimpleBasePlayer and Room's query interceptor. Kind 8 logs to Crashlytics and
 * completes a task, and kind 9 asks for the notification permission. Each test builds its inputs,
 * runs one g0_2, then reads the objects it touched: the transaction ids on the handler, the
 * listener list, a task's outcome or the Crashlytics log. The transaction test depends on call
 * order, since each step reads the id state the step before left behind.
 */
package androidx.media3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.room.QueryInterceptorDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import h3.TransactionHandler;
import i3.MethodCallOperation;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugins.firebase.messaging.i_2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.Reply;

/** g0_2's sqflite execute in a transaction, crashlytics log and messaging requestPermission. */
@RunWith(RobolectricTestRunner.class)
public class G0_2Test {
  /**
   * inTransaction is typed Object so the same helper can send either true or false, the two values
   * these tests use.
   */
  private static Map<String, Object> args(String sql, Object inTransaction) {
    Map<String, Object> map = new HashMap<>();
    map.put("sql", sql);
    map.put("inTransaction", inTransaction);
    return map;
  }

  /**
   * Runs a kind-7 g0_2 for an execute call on db and returns the Reply. run() completes the work
   * here, so the Reply already holds the answer or the error when this returns.
   */
  private static Reply execute(TransactionHandler db, Map<String, Object> arguments) {
    Reply reply = new Reply();
    new g0_2(7, db, new MethodCallOperation(new MethodCall("execute", arguments), reply)).run();
    return reply;
  }

  @Test
  public void executeInsideATransaction() {
    // SQLiteDatabase.create(null) opens an in-memory database, so table t exists only for this
    // test.
    TransactionHandler db = new TransactionHandler(SQLiteDatabase.create(null));
    // Starting the counter at 4 makes the next transaction 5, as the first assertion expects; the
    // failing statement later takes 6.
    db.lastTransactionId = 4;
    // a new transaction answers its id and stays current
    assertEquals(Collections.singletonMap("transactionId", 5), execute(db, args("CREATE TABLE t (a)", true)).value);
    assertEquals(Integer.valueOf(5), db.currentTransactionId);
    // an explicit false clears it after success
    Reply done = execute(db, args("INSERT INTO t VALUES (1)", false));
    // Exactly one reply came back, a success carrying a null value.
    assertEquals(1, done.answers);
    assertNull(done.value);
    assertNull(db.currentTransactionId);
    // a failed statement drops the transaction it opened
    Reply failed = execute(db, args("INSERT INTO missing VALUES (1)", true));
    assertEquals("sqlite_error", failed.errorCode);
    // lastTransactionId still reads 6 after the failure, so the dropped transaction's id is not
    // handed back.
    assertEquals(6, db.lastTransactionId);
    assertNull(db.currentTransactionId);
  }

  @Test
  public void libraryLambdas() {
    // kind 0: the finished operation leaves the pending ones, then the new state reaches the listeners
    SimpleBasePlayer.State[] state = {new SimpleBasePlayer.State.Builder().setAvailableCommands(new Player.Commands.Builder().add(Player.COMMAND_PLAY_PAUSE).build()).build()};
    SettableFuture<Object> pending = SettableFuture.create();
    SimpleBasePlayer player = new SimpleBasePlayer(Looper.getMainLooper()) {
      @Override protected State getState() { return state[0]; }
      // Returning the never-set future keeps the play-when-ready operation pending until g0_2
      // runs.
      @Override protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) { return pending; }
    };
    // Started before the listener is added, so the listener hears only what changes when the
    // operation finishes.
    player.setPlayWhenReady(true);
    List<Object> heard = new ArrayList<>();
    player.addListener(new Player.Listener() {
      @Override public void onRepeatModeChanged(int repeatMode) { heard.add(repeatMode); }
    });
    // The new state keeps playWhenReady at the requested true and changes the repeat mode to ALL.
    // Only the repeat mode change reaches the list, because the listener overrides no other
    // callback.
    state[0] = state[0].buildUpon().setPlayWhenReady(true, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST).setRepeatMode(Player.REPEAT_MODE_ALL).build();
    new g0_2(0, player, pending).run();
    // kind 3: Room's query callback hears the query, which does not run again
    SupportSQLiteDatabase db = (SupportSQLiteDatabase) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {SupportSQLiteDatabase.class}, (p, m, a) -> heard.add(m.getName()));
    // Runnable::run runs the query callback on the calling thread. The callback records the SQL
    // joined with its argument list, which is empty here, giving "SELECT 1[]".
    new g0_2(3, new QueryInterceptorDatabase(db, Runnable::run, (sql, args) -> heard.add(sql + args)), "SELECT 1").run();
    assertEquals(List.of(Player.REPEAT_MODE_ALL, "SELECT 1[]"), heard);
  }

  @Test
  public void crashlyticsLogAndTaskError() {
    TaskCompletionSource<Object> logged = new TaskCompletionSource<>();
    new g0_2(8, Collections.singletonMap("message", "line"), logged).run();
    assertTrue(logged.getTask().isSuccessful());
    // Reads the newest entry, since the same Crashlytics instance may already hold earlier lines.
    assertEquals("line", FirebaseCrashlytics.getInstance().logged.get(FirebaseCrashlytics.getInstance().logged.size() - 1));

    TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
    // With no message key, the failure comes back as the task's exception rather than being thrown
    // out of run().
    new g0_2(8, Collections.emptyMap(), failed).run();
    assertTrue(failed.getTask().getException() instanceof NullPointerException);
  }

  @Test
  public void messagingRequestPermission() {
    io.flutter.plugins.firebase.messaging.a_2.a = RuntimeEnvironment.getApplication();
    i_2 plugin = new i_2();
    // no activity: error
    Task<Object> noActivity = requestPermission(plugin);
    // c is still unset here, so the task fails with this message instead of asking.
    assertEquals("Unable to detect current Android Activity.", noActivity.getException().getMessage());
    // with an activity: asked once, answered through the permission result
    plugin.c = Robolectric.buildActivity(Activity.class).setup().get();
    Task<Object> asked = requestPermission(plugin);
    // A second request while the first is open fails at once, and the first stays pending.
    assertEquals("A request for permissions is already running, please wait for it to finish before doing another request.",
        requestPermission(plugin).getException().getMessage());
    // 0 in the results array is PackageManager.PERMISSION_GRANTED, so the pending task answers
    // status 1.
    plugin.j.onRequestPermissionsResult(240, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {0});
    assertEquals(Collections.singletonMap("authorizationStatus", 1), asked.getResult());
    // granted already: status 1 at once
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    // A fresh i_2 with no activity still succeeds, so an already granted permission is answered
    // before any activity is needed.
    assertEquals(Collections.singletonMap("authorizationStatus", 1), requestPermission(new i_2()).getResult());
  }

  /**
   * Returns the task rather than its result, because the request may finish only after a later
   * permission result.
   */
  private static Task<Object> requestPermission(i_2 plugin) {
    TaskCompletionSource<Object> source = new TaskCompletionSource<>();
    new g0_2(9, plugin, source).run();
    return source.getTask();
  }
}

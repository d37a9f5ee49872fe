/*
 * Runs i_2 and j_2 directly as Runnables and checks that the results they carry reach
 * activity-result and profile-installer callbacks. The first test uses an ActivityResultRegistry
 * whose onLaunch runs them inline, so each launch has already delivered its result when it
 * returns. The second test uses a DeviceProfileWriter with an inline executor and a
 * DiagnosticsCallback that records code and data.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** i_2 and j_2 as the activity's result registry and ProfileInstaller post them. */
@RunWith(RobolectricTestRunner.class)
public class ActivityResultRunnablesTest {

    @Test
    public void synchronousResultAndLaunchFailureReachTheCallback() {
        List<Object> results = new ArrayList<>();
        ActivityResultRegistry registry = new ActivityResultRegistry() {
            @Override
            public <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input,
                    ActivityOptionsCompat options) {
                // StartIntentSenderForResult launches take the failure path with a
                // SendIntentException, and every other contract takes the synchronous-result path.
                if (contract instanceof ActivityResultContracts.StartIntentSenderForResult) {
                    // The test expects this to deliver a RESULT_CANCELED ActivityResult whose data
                    // carries the exception.
                    new j_2(this, requestCode, new IntentSender.SendIntentException("gone"), 0).run();
                } else {
                    new i_2(this, requestCode, new ActivityResultContract.SynchronousResult<>("now"), 0).run();
                }
            }
        };
        // parseResult would give "parsed". The test instead requires "now" from the
        // SynchronousResult, so the intent path must never run.
        registry.register("sync", new ActivityResultContract<String, String>() {
            @Override
            public android.content.Intent createIntent(android.content.Context context, String input) {
                return new android.content.Intent();
            }

            @Override
            public String parseResult(int resultCode, android.content.Intent intent) {
                return "parsed";
            }
        }, results::add).launch("in");
        // The IntentSender is never sent, because onLaunch answers the request with the exception
        // first.
        registry.register("sender", new ActivityResultContracts.StartIntentSenderForResult(), results::add)
                .launch(new IntentSenderRequest.Builder(android.app.PendingIntent.getActivity(
                        org.robolectric.RuntimeEnvironment.getApplication(), 0, new android.content.Intent(),
                        android.app.PendingIntent.FLAG_IMMUTABLE).getIntentSender()).build());

        assertEquals("now", results.get(0));
        ActivityResult failure = (ActivityResult) results.get(1);
        assertEquals(Activity.RESULT_CANCELED, failure.getResultCode());
        // The exception is read back as a Serializable extra under EXTRA_SEND_INTENT_EXCEPTION,
        // and its message must still be "gone".
        assertEquals("gone", ((Exception) failure.getData().getSerializableExtra(
                ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION)).getMessage());
    }

    @Test
    public void diagnosticsReachTheCallback() {
        List<Object> seen = new ArrayList<>();
        ProfileInstaller.DiagnosticsCallback callback = new ProfileInstaller.DiagnosticsCallback() {
            @Override
            public void onDiagnosticReceived(int code, Object data) {
            }

            @Override
            public void onResultReceived(int code, Object data) {
                seen.add(code);
                seen.add(data);
            }
        };
        // Runnable::run executes posted work on the calling thread, so the callback has recorded
        // everything before the assertion.
        DeviceProfileWriter writer = new DeviceProfileWriter(null, Runnable::run, callback, "apk", "p", "m", new File("x"));
        Object data = new Object();
        // With selector 1, one instance holds the writer and the other holds the callback
        // directly. Each must reach onResultReceived with its code and data.
        new i_2(writer, ProfileInstaller.RESULT_IO_EXCEPTION, data, 1).run();
        new j_2(callback, ProfileInstaller.RESULT_INSTALL_SUCCESS, "ok", 1).run();

        // The writer-based run comes first, so its pair precedes the direct one.
        assertEquals(List.of(ProfileInstaller.RESULT_IO_EXCEPTION, data, ProfileInstaller.RESULT_INSTALL_SUCCESS, "ok"), seen);
    }
}

/*
 * Defers a result delivery to run(). Kind 0 reports a failed IntentSender launch to the registry
 * as RESULT_CANCELED for request code second. Any other kind passes second and third straight to a
 * ProfileInstaller diagnostics callback held in first.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.profileinstaller.ProfileInstaller;

public final class j_2 implements Runnable {
    public final int second;
    public final Object third;
    // selects the action run() performs
    public final int kind;
    public final Object first;

    /**
     * The selector is the last argument, and run() casts first and third to the chosen case's
     * types.
     */
    public j_2(Object first, int second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // dispatchResult carries only a result code and an Intent. So the exception
                // travels inside the Intent under EXTRA_SEND_INTENT_EXCEPTION, next to the
                // intent-sender request action.
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.third;
                ((ActivityResultRegistry) this.first).dispatchResult(this.second, Activity.RESULT_CANCELED, new Intent()
                        .setAction(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                        .putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION, sendIntentException));
                return;
            // Any kind other than 0.
            default:
                ((ProfileInstaller.DiagnosticsCallback) this.first).onResultReceived(this.second, this.third);
                return;
        }
    }
}

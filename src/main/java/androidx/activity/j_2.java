package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.profileinstaller.ProfileInstaller;

public final class j_2 implements Runnable {
    public final int b;
    public final Object d;
    // selects the action run() performs
    public final int a;
    public final Object c;

    /**
     * The selector is the last argument; obj, i and obj2 fill c, b and d, and run() casts c and d
     * to the chosen case's types.
     */
    public j_2(Object obj, int i, Object obj2, int i2) {
        this.a = i2;
        this.c = obj;
        this.b = i;
        this.d = obj2;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                Object obj = this.c;
                int i = this.b;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.d;
                ((ActivityResultRegistry) obj).dispatchResult(i, Activity.RESULT_CANCELED, new Intent()
                        .setAction(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                        .putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION, sendIntentException));
                return;
            // Any a other than 0.
            default:
                ((ProfileInstaller.DiagnosticsCallback) this.c).onResultReceived(this.b, this.d);
                return;
        }
    }
}

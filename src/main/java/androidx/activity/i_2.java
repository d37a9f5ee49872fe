/*
 * Defers one of two result deliveries to run(). Kind 0 hands an ActivityResultRegistry the value
 * of a synchronous contract result under request code second. Every other kind passes second and
 * third to the diagnostics callback held inside a DeviceProfileWriter.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

public final class i_2 implements Runnable {
    public final int second;
    public final Object third;
    // selects the action run() performs
    public final int kind;
    public final Object first;

    /**
     * Argument order differs from field order, and the last int selects the branch.
     */
    public i_2(Object first, int second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The result's value is read when run() executes, not when the object is built.
                ActivityResultContract.SynchronousResult synchronousResult = (ActivityResultContract.SynchronousResult) this.third;
                ((ActivityResultRegistry) this.first).dispatchResult(this.second, synchronousResult.getValue());
                return;
            // Every non-zero kind runs this branch.
            default:
                try {
                    // mDiagnostics is private, so it is read by reflection. A missing field or a
                    // failed access is rethrown as IllegalStateException wrapping the cause.
                    java.lang.reflect.Field diagnostics = DeviceProfileWriter.class.getDeclaredField("mDiagnostics");
                    diagnostics.setAccessible(true);
                    ((ProfileInstaller.DiagnosticsCallback) diagnostics.get(this.first)).onResultReceived(this.second, this.third);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
        }
    }
}

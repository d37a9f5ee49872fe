package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

public final class i_2 implements Runnable {
    public final int b;
    public final Object d;
    // selects the action run() performs
    public final int a;
    public final Object c;

    /**
     * Argument order differs from field order: obj goes to c, i to b, obj2 to d, and the last int
     * selects the branch.
     */
    public i_2(Object obj, int i, Object obj2, int i2) {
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
                ActivityResultContract.SynchronousResult synchronousResult = (ActivityResultContract.SynchronousResult) this.d;
                ((ActivityResultRegistry) obj).dispatchResult(i, synchronousResult.getValue());
                return;
            // Every non-zero a runs this branch.
            default:
                try {
                    java.lang.reflect.Field diagnostics = DeviceProfileWriter.class.getDeclaredField("mDiagnostics");
                    diagnostics.setAccessible(true);
                    ((ProfileInstaller.DiagnosticsCallback) diagnostics.get(this.c)).onResultReceived(this.b, this.d);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
        }
    }
}

package androidx.media3.datasource;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class b implements Supplier {
    // Selects which value get() supplies.
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Kind 0 makes DataSourceBitmapLoader's default executor; any other value reaches the default branch.
        switch (this.kind) {
            case 0:
                return MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
            // Nothing is cached, so every call for these kinds returns a new, separate lock.
            default:
                return new ReentrantReadWriteLock();
        }
    }
}

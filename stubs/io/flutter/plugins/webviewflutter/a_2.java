// Stand-in for webview_flutter_android's InstanceManager: the host objects by the identifiers Dart gave them, and what
// its periodic cleanup reads: the weak references the collector cleared, the instances by identifier, the registrar
// its removals go out through, the handler and task of the cleanup and its interval.
package io.flutter.plugins.webviewflutter;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map<Long, Object> instances = new HashMap<>();
    /** The same map, under the name the handlers remove from. */
    public final Map<Long, Object> d = instances;
    public d a;
    public final Map<Long, Object> c = new HashMap<>();
    public final ReferenceQueue<Object> e = new ReferenceQueue<>();
    public final Map<WeakReference<Object>, Long> f = new HashMap<>();
    public final Handler g = new Handler(Looper.getMainLooper());
    public Runnable h = () -> { };
    public boolean j;
    public long k = 3000L;

    /**
     * Fills only the strong map; the plug-in's manager also records a weak reference and the
     * instance's identifier.
     */
    public void b(long identifier, Object instance) {
        instances.put(identifier, instance);
    }

    /** The instance under the identifier, or null. */
    public Object c(long identifier) {
        return instances.get(identifier);
    }
}

// Stand-in for webview_flutter_android's InstanceManager: the host objects by the identifiers Dart gave them.
package io.flutter.plugins.webviewflutter;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map<Long, Object> instances = new HashMap<>();
    /** The same map, under the name the handlers remove from. */
    public final Map<Long, Object> d = instances;

    public void b(long identifier, Object instance) {
        instances.put(identifier, instance);
    }

    /** The instance under the identifier, or null. */
    public Object c(long identifier) {
        return instances.get(identifier);
    }
}

package registry;

import java.util.HashMap;

/** The resources the renderer has registered, by name. */
public final class ResourceRegistry {
    public static final HashMap<String, Object> entries = new HashMap<>();

    private ResourceRegistry() {
    }
}

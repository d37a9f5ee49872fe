/*
 * One static map shared by every caller; ResourceManager.reset empties it.
 */
package sdk;

import java.util.HashMap;

/** The items loaded into the SDK, by bundle path. */
public final class SdkCache {
    public static final HashMap<String, Integer> cache = new HashMap<>();
}

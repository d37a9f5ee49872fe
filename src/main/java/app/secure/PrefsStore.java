/*
 * Copies every SharedPreferences entry into a target store, then empties the source. Each value is
 * written with the putter that matches its runtime type. The source is cleared only after the
 * target's synchronous commit reports success, so a failed write throws and leaves the source
 * untouched.
 */
package app.secure;

import android.content.SharedPreferences;

import androidx.security.crypto.MasterKey;

import java.util.Map;
import java.util.Set;

public class PrefsStore {

    public SharedPreferences prefs;

    /**
     * Moves every entry of the store's prefs into target; target holds them before they leave the store's prefs.
     */
    @SuppressWarnings("unchecked")
    public static void migrate(PrefsStore store, MasterKey masterKey, SharedPreferences target) {
        SharedPreferences.Editor editor = target.edit();
        // An empty source commits an empty edit and then clears nothing.
        for (Map.Entry<String, ?> entry : store.prefs.getAll().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Set) {
                // The set is passed on as it is, and SharedPreferences string sets only ever hold
                // Strings.
                editor.putStringSet(key, (Set<String>) value);
            }
        }
        if (!editor.commit()) {
            throw new IllegalStateException("migrated prefs were not written");
        }
        store.prefs.edit().clear().commit();
    }
}

/*
 * Acts as the continuation of an earlier step. On success it copies data into the encrypted
 * preferences, switches the owner over to them and sets a migrated flag in the legacy preferences.
 * If migration fails or the earlier step reports an error, the owner keeps the legacy preferences.
 * Every path ends with callback.onSuccess(null).
 */
package app.secure;

import android.content.SharedPreferences;

import androidx.security.crypto.MasterKey;

public final class PrefsMigrator implements Callback<Void, Exception> {

    public final PrefsStore owner;
    public final MasterKey masterKey;
    public final SharedPreferences legacyPrefs;
    public final SharedPreferences encryptedPrefs;
    public final ResultCallback callback;

    public PrefsMigrator(
            PrefsStore owner,
            MasterKey masterKey,
            SharedPreferences encryptedPrefs,
            SharedPreferences legacyPrefs,
            ResultCallback callback) {
        this.owner = owner;
        this.masterKey = masterKey;
        this.encryptedPrefs = encryptedPrefs;
        this.legacyPrefs = legacyPrefs;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Void success) {
        try {
            PrefsStore.migrate(owner, masterKey, encryptedPrefs);
            // Switching happens only after migrate returns, so a throwing migrate leaves
            // owner.prefs on the legacy store.
            owner.prefs = encryptedPrefs;
            SharedPreferences.Editor editor = legacyPrefs.edit();
            editor.putBoolean("ENCRYPTED_PREFERENCES_MIGRATED", true);
            // commit writes synchronously, so the flag is stored before the caller is notified.
            editor.commit();
            callback.onSuccess(null);
        } catch (Exception e) {
            // This also covers a failure after the switch above, such as in edit or commit, by
            // reverting to legacy prefs; the flag may then be unset.
            owner.prefs = legacyPrefs;
            callback.onSuccess(null);
        }
    }

    @Override
    public final void onError(Exception error) {
        // The earlier step's error is not passed on: the caller still gets success, just with the
        // unencrypted store.
        owner.prefs = legacyPrefs;
        callback.onSuccess(null);
    }
}

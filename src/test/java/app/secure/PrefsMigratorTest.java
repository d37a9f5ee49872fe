/*
 * Checks both outcomes of PrefsMigrator moving data from the legacy shared preferences file to the
 * encrypted one. Each test gets fresh stores: the legacy file is seeded with a string and an int,
 * and the PrefsStore owner is pointed at it. The test then calls onSuccess or onError directly,
 * and the answers list collects every value the migrator passes on, so each test can count them.
 */
package app.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsMigratorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences legacy = context.getSharedPreferences("legacy", Context.MODE_PRIVATE);
    private final SharedPreferences encrypted = context.getSharedPreferences("encrypted", Context.MODE_PRIVATE);
    private final PrefsStore owner = new PrefsStore();
    private final List<Object> answers = new ArrayList<>();
    private final PrefsMigrator migrator = new PrefsMigrator(owner, null, encrypted, legacy, answers::add);

    {
        // commit, not apply, so the seed data is on disk before the test body reads either file.
        legacy.edit().putString("token", "abc").putInt("count", 3).commit();
        owner.prefs = legacy;
    }

    @Test
    public void successMovesThePrefsAndMarksThemMigrated() {
        migrator.onSuccess(null);
        assertSame(encrypted, owner.prefs);
        assertEquals("abc", encrypted.getString("token", null));
        assertEquals(3, encrypted.getInt("count", 0));
        assertFalse(legacy.contains("token"));
        // The marker key is expected in the legacy file, while the moved keys are gone from it.
        assertTrue(legacy.getBoolean("ENCRYPTED_PREFERENCES_MIGRATED", false));
        assertEquals(1, answers.size());
    }

    @Test
    public void anErrorKeepsTheLegacyPrefsThenAnswers() {
        migrator.onError(new Exception("no key"));
        assertSame(legacy, owner.prefs);
        assertEquals("abc", legacy.getString("token", null));
        assertFalse(encrypted.contains("token"));
        // The failure path answers exactly once, the same as the success path.
        assertEquals(1, answers.size());
    }
}

/*
 * Expects each f1_2 to supply a non-empty string and two instances to give different strings.
 */
package androidx.media3.exoplayer.analytics

import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class F1_2Test {
    @Test
    fun eachSessionIdIsNewAndNonEmpty() {
        val first = f1_2().get() as String
        assertTrue(first.isNotEmpty())
        assertNotEquals(first, f1_2().get())
    }
}

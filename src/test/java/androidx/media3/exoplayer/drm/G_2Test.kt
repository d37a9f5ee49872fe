/*
 * Exercises g_2 against two library objects. The first is a BasePreloadManager whose internal
 * hooks only record media ids. It adds items with ranks 1 and 2, invalidates, runs g_2 for the
 * first source and idles the main looper, then expects both ids in rank order. The second expects
 * selector 4 to leave the given exception as the core's only non-fatal.
 */
package androidx.media3.exoplayer.drm

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** drm.g_2's library steps: the preload manager's step after a source preloaded, Crashlytics' non-fatal write. */
@RunWith(RobolectricTestRunner::class)
class G_2Test {
    @Test
    fun preloadCompletedStartsTheNextSource() {
        val preloaded = mutableListOf<String>()
        // Ranks are compared by natural order, so a with rank 1 comes before b with rank 2, and
        // every source targets the source-prepared stage.
        val manager = object : BasePreloadManager<Int>(compareBy { it },
            TargetPreloadStatusControl { DefaultPreloadManager.Status(DefaultPreloadManager.Status.STAGE_SOURCE_PREPARED) },
            DefaultMediaSourceFactory(RuntimeEnvironment.getApplication())) {
            // Only this hook records anything, so the preloaded list shows exactly which sources
            // the manager asked to preload and in what order.
            override fun preloadSourceInternal(source: MediaSource, startPositionsUs: Long) { preloaded += source.mediaItem.mediaId }
            override fun clearSourceInternal(source: MediaSource) {}
            override fun releaseSourceInternal(source: MediaSource) {}
        }
        val (a, b) = listOf("a", "b").map { MediaItem.Builder().setMediaId(it).setUri("$it.mp4").build() }
        manager.add(a, 1)
        manager.add(b, 2)
        manager.invalidate()
        // getMediaSource is asserted non-null because a must already be registered by the add call
        // above.
        g_2(1, manager, manager.getMediaSource(a)!!).run()
        // Work posted to the main looper runs only when Robolectric idles it, so this step must
        // come before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "b"), preloaded)
    }

    @Test
    fun nonFatalIsWrittenByTheCapturedCore() {
        val core = CrashlyticsCore()
        val error = IllegalStateException("late")
        g_2(4, core, error).run()
        assertEquals(listOf(error), core.nonFatals)
    }
}

/*
 * Expects f0_2 to act as the load-started event carrying its load info and media data, and as a
 * supportive-answer callback that stores the answer in a one-slot array and wakes both a latch and
 * a semaphore.
 */
package androidx.media3.exoplayer.analytics

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class F0_2Test {
    @Test
    fun loadEventReachesTheListenerWithItsInfoAndData() {
        // Load info with id 1, a data spec and start time 0; only equality of what arrives is
        // compared.
        val info = LoadEventInfo(1L, DataSpec(Uri.parse("https://example.invalid/a.mp4")), 0L)
        val data = MediaLoadData(C.DATA_TYPE_MEDIA)
        val calls = PlayerEvents.raise(AnalyticsListener.EVENT_LOAD_STARTED, f0_2(PlayerEvents.eventTime, info, data))
        assertEquals(listOf(listOf("onLoadStarted", PlayerEvents.eventTime, info, data)), calls)
    }

    @Test
    fun theSupportiveAnswerIsKeptAndTheWaiterWoken() {
        val answer = arrayOfNulls<Boolean>(1)
        val latch = CountDownLatch(1)
        val semaphore = Semaphore(0)
        // One call must store false rather than leave the slot null, count the latch down from 1
        // to 0 and release a single permit.
        f0_2(answer, latch, semaphore).onObtainedSupportive(false)
        assertEquals(listOf(false, 0L, 1), listOf(answer[0], latch.count, semaphore.availablePermits()))
    }
}

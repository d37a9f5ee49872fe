/*
 * Tests w0_2 in three roles: the upstream-discarded analytics event, the completion listener of an
 * in-app review request, and a task that records a batch's success in an Uploader's event store.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.C
import androidx.media3.exoplayer.source.MediaLoadData
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.testing.FakeReviewManager
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import q3.InAppReviewHandler

@RunWith(RobolectricTestRunner::class)
class W0_2Test {
    @Test
    fun invokeReachesTheUpstreamDiscardedCallbackWithTheEventTimeAndLoadData() {
        val data = MediaLoadData(C.DATA_TYPE_MEDIA)
        val calls = PlayerEvents.raise(AnalyticsListener.EVENT_UPSTREAM_DISCARDED, w0_2(PlayerEvents.eventTime, data))
        assertEquals(listOf(listOf("onUpstreamDiscarded", PlayerEvents.eventTime, data)), calls)
    }

    @Test
    fun isAvailableIsTrueWithAReviewInfoElseFalse() {
        // The main looper is idled so any work the fake request posted runs before its task is
        // used.
        val request = FakeReviewManager(RuntimeEnvironment.getApplication()).requestReviewFlow()
        shadowOf(Looper.getMainLooper()).idle()
        // A successful request answers true and stores its review info on the handler. A failed
        // task answers false, leaves reviewInfo null and reports no error code.
        for ((task, available) in listOf(request to true, Tasks.forException<Any>(IllegalStateException("no review")) to false)) {
            val handler = InAppReviewHandler()
            val answers = mutableListOf<Any?>()
            w0_2(handler, object : MethodChannel.Result {
                override fun success(result: Any?) { answers += result }
                override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answers += errorCode }
                override fun notImplemented() {}
            }).onComplete(task)
            assertEquals(listOf(available), answers)
            if (available) assertSame(request.result, handler.reviewInfo) else assertNull(handler.reviewInfo)
        }
    }

    @Test
    fun executeRecordsTheBatchsSuccessInTheStore() {
        val calls = mutableListOf<List<Any?>>()
        val batch = listOf("event")
        // execute returns null, and the store log must show recordSuccess called once with the
        // same batch.
        assertNull(w0_2(PlayerEvents.uploader(calls, null), batch).execute())
        assertEquals(listOf(listOf("recordSuccess", batch)), calls)
    }
}

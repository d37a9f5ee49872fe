/*
 * Tests the two channels of ChannelMaintenance against a DartExecutor, with a method channel
 * handler answering on the Dart side. postChannel carries BackgroundPost items, which are sent as
 * method calls whose arguments are the payload as JSON followed by the extra arguments.
 * cleanupChannel carries task ids, whose entries leave the three caches only after two seconds
 * have passed since lastPostTime.
 */
package com.dralera.background_downloader

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChannelMaintenanceTest {

    /**
     * Polls for up to five seconds, idling the main looper on each pass so callbacks posted there
     * get to run.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun postSendsTheJsonPayloadAndRunsOnDoneWhenTheAnswerIsFalse() {
        val messenger = DartExecutor()
        val calls = mutableListOf<MethodCall>()
        var answer = false
        MethodChannel(messenger, "bg").setMethodCallHandler { call, result -> calls += call; result.success(answer) }
        // The channel stored in GlobalChannels uses the same name as the payload and the handler
        // registered above.
        BackgroundDownloader.GlobalChannels.channels["bg"] = MethodChannel(messenger, "bg")

        // Each pair is the answer Dart gives and whether onDone should run: a false answer runs
        // it, a true answer does not.
        for ((given, onDoneRuns) in listOf(false to true, true to false)) {
            answer = given
            var done = false
            val sent = calls.size
            ChannelMaintenance.postChannel.trySend(
                BackgroundPost(PostPayload("bg"), arrayListOf("a", 1), "statusUpdate") { done = true })
            waitFor { calls.size > sent && done == onDoneRuns }
            ShadowLooper.idleMainLooper()
            assertEquals("statusUpdate", calls.last().method)
            assertEquals(listOf("""{"channel":"bg"}""", "a", 1), calls.last().arguments)
            assertEquals(onDoneRuns, done)
        }
    }

    @Test
    fun cleanupRemovesTheKeysTwoSecondsAfterTheLastPost() {
        val caches = listOf(BackgroundDownloader.primaryCache, BackgroundDownloader.secondaryCache,
            BackgroundDownloader.tertiaryCache)
        caches.forEach { it["task-1"] = "entry" }
        // With lastPostTime 1500 ms ago and a two-second rule, removal is due about 500 ms later.
        // After 200 ms the keys must therefore still be present.
        ChannelMaintenance.lastPostTime = System.currentTimeMillis() - 1500
        ChannelMaintenance.cleanupChannel.trySend("task-1")
        Thread.sleep(200)
        assertTrue(caches.all { "task-1" in it })
        waitFor { caches.none { "task-1" in it } }
        assertTrue(caches.none { "task-1" in it })
        assertTrue(System.currentTimeMillis() - ChannelMaintenance.lastPostTime >= 2000)
    }
}

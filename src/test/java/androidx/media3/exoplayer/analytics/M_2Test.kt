/*
 * Exercises two uses of m_2. With an event time it is a ListenerSet event whose integer kind picks
 * the AnalyticsListener callback. With a session id and type it is a transform that compares an
 * ack's session against that id.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.DeviceInfo
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.SessionAckInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class M_2Test {
    @Test
    fun eachKindReachesItsCallbackWithTheEventTimeAndArgument() {
        val error = IllegalStateException("sink")
        val device = DeviceInfo.Builder(DeviceInfo.PLAYBACK_TYPE_REMOTE).setMaxVolume(5).build()
        for ((kind, flag, arg, callback) in listOf(
            listOf(0, AnalyticsListener.EVENT_AUDIO_SINK_ERROR, error, "onAudioSinkError"),
            listOf(1, AnalyticsListener.EVENT_DEVICE_INFO_CHANGED, device, "onDeviceInfoChanged"))) {
            // Kind 0 must map to onAudioSinkError and kind 1 to onDeviceInfoChanged; a wrong
            // mapping shows up as a different method name in the recorded call.
            val calls = PlayerEvents.raise(flag as Int, m_2(kind as Int, PlayerEvents.eventTime, arg))
            assertEquals(listOf(listOf(callback, PlayerEvents.eventTime, arg)), calls)
        }
    }

    @Test
    fun transformTellsWhetherTheAckIsTheSessions() {
        for ((ack, mine) in listOf(SessionAckInfo("s1", 5L) to true, SessionAckInfo("s2", 5L) to false)) {
            // Both acks carry the same second value, so only the session string decides: "s1"
            // matches the transform's id and "s2" does not.
            assertEquals(mine, m_2(0, "s1", SessionTypeEnum.values()[0]).transform(ack))
        }
    }
}

/*
 * Expects g_2 in three event kinds, each reaching its own analytics callback with the event time
 * and one argument, and as a batch callback that maps each id in the batch to one fixed
 * join-action status.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.MediaLoadData
import com.netease.nimlib.database.a.GatheredItemMap
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class G_2Test {
    @Test
    fun eachKindReachesItsCallbackWithTheEventTimeAndArgument() {
        val commands = Player.Commands.Builder().add(Player.COMMAND_PLAY_PAUSE).build()
        val data = MediaLoadData(C.DATA_TYPE_MEDIA)
        val error = IllegalStateException("drm")
        // Each row is kind, event flag, argument and expected callback name; the rows are untyped
        // lists, hence the casts below.
        for ((kind, flag, arg, callback) in listOf(
            listOf(0, Player.EVENT_AVAILABLE_COMMANDS_CHANGED, commands, "onAvailableCommandsChanged"),
            listOf(1, AnalyticsListener.EVENT_DOWNSTREAM_FORMAT_CHANGED, data, "onDownstreamFormatChanged"),
            listOf(2, AnalyticsListener.EVENT_DRM_SESSION_MANAGER_ERROR, error, "onDrmSessionManagerError"))) {
            val calls = PlayerEvents.raise(flag as Int, g_2(kind as Int, PlayerEvents.eventTime, arg))
            assertEquals(listOf(listOf(callback, PlayerEvents.eventTime, arg)), calls)
        }
    }

    @Test
    fun callbackGivesEachJoinActionTheStatus() {
        val statuses = GatheredItemMap()
        val agreed = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_AGREED
        // Kind 0 with a map and a status must set that status for every id in the batch.
        g_2(0, statuses, agreed).callback(listOf("a1", "a2"))
        assertEquals(mapOf("a1" to agreed, "a2" to agreed), statuses)
    }
}

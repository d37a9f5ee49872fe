/*
 * Tests FloatViewHolder's drag handling and foregroundRetryLoop directly, without the plugin. The
 * drag test adds a holder to the window manager with layout params from
 * FloatWindows.createLayoutParams. It checks that the finger's movement is added to the params and
 * saved to pos.sp on release. The loop test registers a launcher activity and shows that the loop
 * starts it in a new task with a toast, but only while ServiceFlags.enabled is set.
 */
package com.dream.float_window

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManager
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FloatWindowTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * ServiceFlags.enabled is static, so it is reset after every test to keep one test's value
     * from reaching the next.
     */
    @After
    fun clearFlag() {
        ServiceFlags.enabled = false
    }

    private fun event(action: Int, x: Float, y: Float): MotionEvent {
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, action, x, y, 0)
    }

    private fun prefs() = context.getSharedPreferences("pos.sp", Context.MODE_PRIVATE)

    @Test
    fun aDragMovesTheWindowAndSavesThePositionOnRelease() {
        val holder = FloatViewHolder(context)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = FloatWindows.createLayoutParams(context).apply { x = 100; y = 200 }
        windowManager.addView(holder, params)
        var clicks = 0
        holder.setOnMoveHolderClickListener(object : FloatViewHolder.OnMoveHolderClickListener {
            override fun onHolderClick(context: Context) { clicks++ }
        })

        // Returning true shows the holder consumed DOWN, which a view in a window needs in order
        // to receive the rest of the gesture.
        assertTrue(holder.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10f, 10f)))
        holder.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40f, 30f))
        holder.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 40f, 30f))

        // The finger moved from (10, 10) to (40, 30), a delta of (30, 20). Added to the start
        // position (100, 200), that gives (130, 220).
        assertEquals(130, params.x)
        assertEquals(220, params.y)
        assertEquals(130, prefs().getInt("FLOAT_VIEW_X", -1))
        assertEquals(220, prefs().getInt("FLOAT_VIEW_Y", -1))
        // A move this large counts as a drag, so release saves the position without a click.
        assertEquals(0, clicks)
    }

    @Test
    fun foregroundRetryLoopStartsTheLauncherIntentWhileTheFlagIsSet() = runTest {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        shadowOf(context.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = context.packageName; name = "app.MainActivity" }
        })
        ServiceFlags.enabled = true
        foregroundRetryLoop(context)
        val started = shadowOf(context as Application).nextStartedActivity
        assertEquals("app.MainActivity", started.component?.className)
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from an application context,
        // not an activity.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertNotNull(ShadowToast.getLatestToast())

        ServiceFlags.enabled = false
        foregroundRetryLoop(context)
        // With the flag cleared, the loop starts nothing.
        assertNull(shadowOf(context).nextStartedActivity)
    }
}

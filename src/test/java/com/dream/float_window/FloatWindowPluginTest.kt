/*
 * Runs the float_window plugin end to end through MainActivity. The show call adds a
 * FloatViewHolder window at the position saved in pos.sp, a tap on it starts the app's launcher
 * activity, and close removes the window. ServiceFlags.enabled follows the window, true while it
 * is shown and false after close. FloatWindows.currentHolder gives the test the live holder.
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
import app.MainActivity
import app.Reply
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FloatWindowPluginTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * A down and an up only one pixel apart should count as a tap, not a drag.
     */
    private fun tap(holder: FloatViewHolder) {
        val now = SystemClock.uptimeMillis()
        holder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        holder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 6f, 6f, 0))
    }

    @Test
    fun showAddsTheInflatedViewAtTheSavedPositionATapBringsTheAppToFrontAndCloseRemovesIt() {
        context.getSharedPreferences("pos.sp", Context.MODE_PRIVATE).edit()
            .putInt("FLOAT_VIEW_X", 40).putInt("FLOAT_VIEW_Y", 70).commit()
        // Robolectric resolves no launcher activity on its own, so one is registered for this
        // package for the tap to start.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        shadowOf(context.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = context.packageName; name = "app.MainActivity" }
        })

        assertEquals(true, Reply.call(activity, "float_window", "show", null).value)
        // Idling the main looper lets work posted during show finish before currentHolder is read.
        ShadowLooper.idleMainLooper()
        val holder = FloatWindows.currentHolder!!
        assertEquals(1, holder.childCount)
        assertTrue(holder.measuredWidth > 0 && holder.measuredHeight > 0)
        val params = holder.layoutParams as WindowManager.LayoutParams
        assertEquals(40, params.x)
        assertEquals(70, params.y)
        assertTrue(ServiceFlags.enabled)

        tap(holder)
        // The looper is given a full second so that any delayed start has run before the started
        // activity is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("app.MainActivity", shadowOf(context).nextStartedActivity.component?.className)

        assertEquals(true, Reply.call(activity, "float_window", "close", null).value)
        assertNull(FloatWindows.currentHolder)
        assertNull(holder.parent)
        assertFalse(ServiceFlags.enabled)
        // Advancing six seconds drains work still scheduled after close before the test ends.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS)
    }
}

/*
 * Holds the shared state of the floating window and the actions behind it. createLayoutParams
 * builds overlay-window parameters whose start position comes from the coordinates FloatViewHolder
 * saved, or else from a fraction of the screen size. clickListener is what installListenerLoop
 * puts on currentHolder; a tap starts foregroundRetryLoop, which calls bringToFront repeatedly.
 * bringToFront finds this app's task among the running tasks and moves it to the front. If that
 * throws, it shows a toast asking for the background pop-up permission.
 */
package com.dream.float_window

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal object FloatWindows {

    /**
     * Each tap starts its own coroutine in a fresh MainScope, so quick taps run several retry
     * loops at once.
     */
    val clickListener = object : FloatViewHolder.OnMoveHolderClickListener {
        override fun onHolderClick(context: Context) {
            MainScope().launch {
                foregroundRetryLoop(context)
            }
        }
    }

    fun bringToFront(context: Context) {
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val tasks = am.getRunningTasks(100)
            // Only the first task whose top activity belongs to this package is moved. The loop
            // then stops, and if none matches nothing happens.
            for (task in tasks) {
                if (task.topActivity?.packageName == context.packageName) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android Q the task's taskId is used; older versions use the
                        // deprecated id field.
                        am.moveTaskToFront(task.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                    } else {
                        @Suppress("Deprecation")
                        am.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME)
                    }
                    break
                }
            }
        } catch (_: Exception) {
            // Any exception from the task lookup or the move lands here, and the user sees this
            // toast instead.
            Toast.makeText(
                context,
                "Please grant permission to the App background pop-up page in the system settings.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Read by installListenerLoop. While null, no tap listener is installed.
     */
    var currentHolder: FloatViewHolder? = null

    fun createLayoutParams(context: Context): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //Allow content to overlap the cutout area.
                layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        } else {
            // TYPE_APPLICATION_OVERLAY is used from Android O on; older versions use TYPE_PHONE.
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams.packageName = context.packageName
        // NOT_FOCUSABLE leaves key input with the windows below. NOT_TOUCH_MODAL sends touches
        // outside this window to the windows behind it.
        layoutParams.flags =
            layoutParams.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED


        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.format = PixelFormat.TRANSPARENT
        //The x, y attribute is an offset based on the gravity attribute. The default gravity of the window is the top left. The offset is also measured from the top left.
        //For example, x, y is currently 0, 0, indicating that the upper left corner of the window occupies the upper left corner of the screen
        //The last saved position is restored, if any.
        val preferences: SharedPreferences = context.getSharedPreferences("pos.sp", Context.MODE_PRIVATE)
        // The default x is a third of the width and the default y a quarter of the height. A 1080
        // x 2400 screen gives 1080/2*2/3 = 360 and 2400/2*1/2 = 600.
        layoutParams.x = preferences.getInt("FLOAT_VIEW_X", (getScreenSize(context)[0] * 1f / 2f * 2 / 3).toInt())
        layoutParams.y = preferences.getInt("FLOAT_VIEW_Y", (getScreenSize(context)[1] * 1f / 2f * 1 / 2).toInt())
        return layoutParams
    }

    /**
     * Returns [width, height] in pixels from the default display's metrics.
     */
    private fun getScreenSize(context: Context): IntArray {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outPoint = IntArray(2)
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        outPoint[0] = displayMetrics.widthPixels
        outPoint[1] = displayMetrics.heightPixels
        return outPoint
    }
}

/*
 * Hosts a view in an overlay window that the finger drags around the screen, and reports taps.
 * dispatchTouchEvent sees every event first and compares the raw down and up positions to detect a
 * tap. The inner drag listener moves the window by each move's delta through WindowManager and
 * saves the final position to the "pos.sp" preferences, which FloatWindows reads back. The view
 * must be added through WindowManager so that its layoutParams are WindowManager.LayoutParams.
 */
package com.dream.float_window

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.edit
import kotlin.math.abs

internal class FloatViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val windowManager: WindowManager? =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    var downX = 0f
    var downY = 0f

    init {
        setOnTouchListener(DragListener())
    }

    /**
     * Tap detection happens here, ahead of children and the touch listener. The event is always
     * passed on, so the drag still happens.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX; downY = ev.rawY
            }
            MotionEvent.ACTION_UP -> {
                val upX = ev.rawX; val upY = ev.rawY
                @Suppress("SpellCheckingInspection")
                if (abs(upX - downX) <= 5 && abs(upY - downY) <= 5)
                    moveHolderClickListener?.onHolderClick(context)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * While null, taps are ignored.
     */
    private var moveHolderClickListener: OnMoveHolderClickListener? = null

    fun setOnMoveHolderClickListener(listener: OnMoveHolderClickListener?) {
        moveHolderClickListener = listener
    }

    interface OnMoveHolderClickListener {
        fun onHolderClick(context: Context)
    }

    private inner class DragListener : OnTouchListener {
        private var lastRawX = 0
        private var lastRawY = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // The cast fails if the view was not attached with WindowManager.LayoutParams.
            val params = layoutParams as WindowManager.LayoutParams
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawX = event.rawX.toInt()
                    lastRawY = event.rawY.toInt()
                }

                MotionEvent.ACTION_MOVE -> {
                    val rawX = event.rawX.toInt()
                    val rawY = event.rawY.toInt()
                    // The deltas are measured from the previous event, not from the down point.
                    // Last x 300 and now 310 gives dx 10, so params.x grows by 10, and 310 becomes
                    // the base for the next move.
                    val dx = rawX - lastRawX
                    val dy = rawY - lastRawY
                    lastRawX = rawX
                    lastRawY = rawY
                    params.x += dx
                    params.y += dy
                    windowManager?.updateViewLayout(v, params)
                }

                MotionEvent.ACTION_UP -> {
                    // The keys and file name must match the ones createLayoutParams reads, or the
                    // position is not restored.
                    context.getSharedPreferences("pos.sp", Context.MODE_PRIVATE)
                        .edit {
                            putInt("FLOAT_VIEW_X", params.x)
                            putInt("FLOAT_VIEW_Y", params.y)
                        }
                }
            }
            // Consumed, so the move and up events that follow a down reach this listener too.
            return true
        }
    }
}

/*
 * Puts the shared tap listener on the current holder, if there is one.
 */
package com.dream.float_window

internal suspend fun installListenerLoop() {
        FloatWindows.currentHolder?.setOnMoveHolderClickListener(FloatWindows.clickListener)
}

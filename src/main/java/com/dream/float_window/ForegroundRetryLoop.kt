/*
 * Retries bringToFront at 100 ms gaps while ServiceFlags.enabled stays true. It then starts the
 * launch intent and shows a toast after five seconds if the flag is still set.
 */
package com.dream.float_window

import android.content.Context
import android.content.Intent
import android.widget.Toast
import kotlinx.coroutines.delay

// Tries up to 5 times to bring the app's task to the front while the flag stays set
internal suspend fun foregroundRetryLoop(context: Context) {
    var count = 0
    while (count < 5) {
        FloatWindows.bringToFront(context)
        
        delay(100)
        // Clearing the flag ends the retries early and skips both the relaunch and the toast.
        if (ServiceFlags.enabled) count++ else break
    }

    if (ServiceFlags.enabled) {
        val targetIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // NEW_TASK is required because the context may not be an activity.
        targetIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        context.startActivity(targetIntent)
    }

    delay(5000)
    if (ServiceFlags.enabled)
        Toast.makeText(
            context,
            "Please grant permission to the App background pop-up page in the system settings.",
            Toast.LENGTH_LONG
        ).show()
}

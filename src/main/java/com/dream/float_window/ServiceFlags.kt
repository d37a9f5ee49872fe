package com.dream.float_window

/**
 * While true, foregroundRetryLoop keeps retrying, relaunches the app and shows its toast.
 */
internal object ServiceFlags {
    var enabled = false
}

// Stand-in for the background_downloader Flutter plug-in's DeferredMethodResult: completes the deferred with the
// Dart side's answer, true only when it answers true.
package com.dralera.background_downloader

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CompletableDeferred

class DeferredMethodResult(private val deferred: CompletableDeferred<Boolean>) : MethodChannel.Result {
    override fun success(result: Any?) {
        deferred.complete(result == true)
    }

    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        deferred.complete(false)
    }

    override fun notImplemented() {
        deferred.complete(false)
    }
}

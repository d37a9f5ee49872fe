/*
 * Adapts a Pigeon BasicMessageChannel reply to a callback that takes Result<Unit>. The caller gets
 * one of three outcomes: success, a FlutterError2 carrying the reply's code, message and details,
 * or a channel error. kind changes nothing except the channel name written into the channel-error
 * message.
 */
package androidx.media3.common

import io.flutter.plugin.common.BasicMessageChannel
import v4.FlutterError2

/**
 * Decodes the reply of a webview Pigeon call for [target], the caller's callback: kind 26 is
 * JavaScriptChannel.postMessage, any other WebViewClient.requestLoading.
 */
class j1_2(@JvmField val target: Any?, @JvmField val kind: Int) : BasicMessageChannel.Reply<Any?> {
    override fun reply(response: Any?) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Result<Unit>) -> Unit
        // A list of more than one entry is an error triple; a shorter list is success, anything else a channel error.
        if (response is List<*>) {
            if (response.size > 1) {
                // Entries 0 and 1 must be non-null Strings or the cast throws, while entry 2 may
                // be null.
                callback(Result.failure(FlutterError2(response[0] as String, response[1] as String, response[2] as String?)))
            } else {
                callback(Result.success(Unit))
            }
        } else {
            // A non-list reply, null included, lands here. Kind 26 names
            // JavaScriptChannel.postMessage, and every other kind value names
            // WebViewClient.requestLoading.
            callback(
                Result.failure(
                    FlutterError2(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android." +
                            (if (kind == 26) "JavaScriptChannel.postMessage" else "WebViewClient.requestLoading") + "'.",
                        "",
                    )
                )
            )
        }
    }
}

// Stand-in for webview_flutter_android's Pigeon codec holder: the codec its Flutter API calls use, made on first use.
package io.flutter.plugins.webviewflutter

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

object b {
    @JvmField
    val c: Lazy<MessageCodec<Any?>> = lazy { StandardMessageCodec.INSTANCE }
}

// Stand-in for the background_downloader Flutter plug-in's BackgroundDownloader: its task caches, the channels it
// holds for background posts, and its skip-await flag.
package com.dralera.background_downloader

import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ConcurrentHashMap

object BackgroundDownloader {
    val primaryCache: MutableMap<String, Any> = ConcurrentHashMap()
    val secondaryCache: MutableMap<String, Any> = ConcurrentHashMap()
    val tertiaryCache: MutableMap<String, Any> = ConcurrentHashMap()
    val SKIP_AWAIT = false

    object GlobalChannels {
        val channels = ConcurrentHashMap<String, MethodChannel>()

        fun getChannel(name: String): MethodChannel? = channels[name]
    }
}

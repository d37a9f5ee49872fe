// Stand-in for the background_downloader Flutter plug-in's background post: a payload for the Dart side, sent as
// JSON on the payload's channel with its extra and method key; onDone runs when the post is not taken.
package com.dralera.background_downloader

import kotlinx.serialization.Serializable

@Serializable
class PostPayload(val channel: String)

class BackgroundPost(val payload: PostPayload, val extra: Any?, val key: String, val onDone: (() -> Unit)?)

// Stand-in for the plug-ins' merged callback d0_2: kind 2 is the callback JavaScriptChannel.postMessage hands its
// Pigeon call, which has nothing to do with the outcome.
package com.dralera.background_downloader

class d0_2(kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
    }
}

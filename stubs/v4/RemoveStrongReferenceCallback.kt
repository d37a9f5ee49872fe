// Stand-in for webview_flutter_android's callback of PigeonInternalInstanceManager.removeStrongReference.
package v4

fun interface RemoveStrongReferenceCallback {
    fun invoke(result: Result<Unit>)
}

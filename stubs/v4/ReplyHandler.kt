// Stand-in for webview_flutter_android's empty reply callbacks: the outcome of a Flutter API call nobody waits for.
package v4

class ReplyHandler(kind: Int) : (Result<Unit>) -> Unit, RemoveStrongReferenceCallback {
    override fun invoke(result: Result<Unit>) {
    }
}

// Stand-in for webview_flutter_android's Message proxy API implementation.
package v4;

public class MessageApiImpl implements io.flutter.plugins.webviewflutter.e_2 {
}

// Stand-in for webview_flutter_android's SslError proxy API implementation.
package v4;

public class SslErrorApiImpl implements io.flutter.plugins.webviewflutter.r_2 {
}

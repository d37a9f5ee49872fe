// Stand-in for webview_flutter_android's HttpAuthHandler proxy API implementation.
package v4;

public class HttpAuthHandlerApiImpl implements io.flutter.plugins.webviewflutter.m_2 {
}

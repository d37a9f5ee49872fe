// Stand-in for webview_flutter_android's Pigeon host API for WebView (the proxy API its handlers serve).
package io.flutter.plugins.webviewflutter;

public interface x_2 {
}

// Stand-in for webview_flutter_android's Pigeon host API for WebChromeClient.
package io.flutter.plugins.webviewflutter;

public interface u_2 {
}

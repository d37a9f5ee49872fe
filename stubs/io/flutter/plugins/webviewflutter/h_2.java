// Stand-in for webview_flutter_android's Pigeon host API for CookieManager.
package io.flutter.plugins.webviewflutter;

public interface h_2 {
}

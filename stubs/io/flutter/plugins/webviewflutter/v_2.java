// Stand-in for webview_flutter_android's Pigeon host API for WebSettings.
package io.flutter.plugins.webviewflutter;

public interface v_2 {
}

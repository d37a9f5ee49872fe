// Stand-in for webview_flutter_android's Pigeon host API for View (the proxy API its handlers serve).
package io.flutter.plugins.webviewflutter;

public interface t_2 {
}

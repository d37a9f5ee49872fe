// Stand-in for webview_flutter_android's Pigeon host API for Message.
package io.flutter.plugins.webviewflutter;

public interface e_2 {
}

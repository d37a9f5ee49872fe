// Stand-in for webview_flutter_android's Pigeon host API for SslError.
package io.flutter.plugins.webviewflutter;

public interface r_2 {
}

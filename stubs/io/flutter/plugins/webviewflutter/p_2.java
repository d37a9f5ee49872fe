// Stand-in for webview_flutter_android's Pigeon host API for SslCertificate.
package io.flutter.plugins.webviewflutter;

public interface p_2 {
}

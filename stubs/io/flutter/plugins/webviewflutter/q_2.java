// Stand-in for webview_flutter_android's Pigeon host API for SslCertificate.DName.
package io.flutter.plugins.webviewflutter;

public interface q_2 {
}

// Stand-in for webview_flutter_android's Pigeon host API for SslCertificate.
package io.flutter.plugins.webviewflutter;

public interface p_2 {
    /** The certificate's not-after date in milliseconds since the epoch, or null when it has none. */
    Long a(android.net.http.SslCertificate certificate);
}

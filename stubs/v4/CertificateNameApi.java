// Stand-in for webview_flutter_android's SslCertificate.DName proxy API implementation.
package v4;

public class CertificateNameApi implements io.flutter.plugins.webviewflutter.q_2 {
}

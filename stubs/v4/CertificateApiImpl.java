// Stand-in for webview_flutter_android's X509Certificate proxy API implementation.
package v4;

public class CertificateApiImpl implements io.flutter.plugins.webviewflutter.f {
}

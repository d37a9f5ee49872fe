// Stand-in for webview_flutter_android's ClientCertRequest proxy API implementation.
package v4;

public class CertificateApi implements io.flutter.plugins.webviewflutter.g_2 {
}

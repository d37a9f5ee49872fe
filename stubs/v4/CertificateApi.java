// Stand-in for webview_flutter_android's ClientCertRequest and SslCertificate proxy API implementation.
package v4;

public class CertificateApi implements io.flutter.plugins.webviewflutter.g_2, io.flutter.plugins.webviewflutter.p_2 {
    @Override
    public Long a(android.net.http.SslCertificate certificate) {
        java.util.Date notAfter = certificate.getValidNotAfterDate();
        return notAfter == null ? null : notAfter.getTime();
    }
}

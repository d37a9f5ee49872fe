// Stand-in for a webview_flutter_android proxy API implementation that holds its registrar.
package v4;

public class ProxyApiImpl implements io.flutter.plugins.webviewflutter.k_2 {
    public final Object registrar;

    public ProxyApiImpl(Object registrar) {
        this.registrar = registrar;
    }
}

// Stand-in for webview_flutter_android's View proxy API implementation.
package v4;

public class ViewApiImpl implements io.flutter.plugins.webviewflutter.t_2 {
    public ProxyApiRegistrar a = new ProxyApiRegistrar();
}

// Stand-in for webview_flutter_android's ProxyApiRegistrar, which the proxy APIs hold.
package v4;

public class ProxyApiRegistrar {
    public final io.flutter.plugins.webviewflutter.a_2 instanceManager = new io.flutter.plugins.webviewflutter.a_2();
    public final ProxyApiBase.Instance instance = new ProxyApiBase.Instance();
}

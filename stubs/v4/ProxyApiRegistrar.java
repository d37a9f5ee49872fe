// Stand-in for webview_flutter_android's ProxyApiRegistrar, which the proxy APIs hold: the Pigeon registrar
// (webviewflutter.d) with its messenger.
package v4;

import io.flutter.plugin.common.BinaryMessenger;

public class ProxyApiRegistrar extends io.flutter.plugins.webviewflutter.d {
    public final io.flutter.plugins.webviewflutter.a_2 instanceManager = b;
    public final ProxyApiBase.Instance instance = new ProxyApiBase.Instance();

    public ProxyApiRegistrar() {
        this(null);
    }

    public ProxyApiRegistrar(BinaryMessenger messenger) {
        super(messenger);
    }
}

// Stand-in for webview_flutter_android's ProxyApiRegistrar, which the proxy APIs hold.
package v4;

public class ProxyApiRegistrar {
}

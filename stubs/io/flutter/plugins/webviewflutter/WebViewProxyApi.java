// Stand-in for webview_flutter_android's WebViewProxyApi: the WebView host API.
package io.flutter.plugins.webviewflutter;

public class WebViewProxyApi implements x_2 {
    public v4.ProxyApiRegistrar a = new v4.ProxyApiRegistrar();
}

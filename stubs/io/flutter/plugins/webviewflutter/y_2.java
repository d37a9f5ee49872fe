// Stand-in for webview_flutter_android's Pigeon API for WebViewClient: the registrar its calls go through.
package io.flutter.plugins.webviewflutter;

public class y_2 {
    public final d a;

    public y_2(d registrar) {
        a = registrar;
    }
}

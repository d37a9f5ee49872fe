// Stand-in for webview_flutter_android's Pigeon API for JavaScriptChannel: the registrar its calls go through.
package io.flutter.plugins.webviewflutter;

public class n_2 {
    public final d a;

    public n_2(d registrar) {
        a = registrar;
    }
}

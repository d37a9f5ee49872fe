// Stand-in for webview_flutter_android's Pigeon API for WebStorage: the registrar it creates instances through.
package io.flutter.plugins.webviewflutter;

public class w_2 {
    public final d a;

    public w_2(d registrar) {
        a = registrar;
    }
}

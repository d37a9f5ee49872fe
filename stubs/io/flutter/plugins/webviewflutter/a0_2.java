// Stand-in for webview_flutter_android's WebChromeClientProxyApi and its WebChromeClient.
package io.flutter.plugins.webviewflutter;

import android.webkit.WebChromeClient;

public class a0_2 implements u_2 {
    public final Object a;

    public a0_2(Object registrar) {
        this.a = registrar;
    }

    /**
     * Overrides no callback, unlike the plug-in's client, which forwards them to Dart.
     */
    public static class b extends WebChromeClient {
        public final a0_2 api;
        public boolean c;
        public boolean d;
        public boolean e;
        public boolean g;

        public b(a0_2 api) {
            this.api = api;
        }
    }
}

// Stand-in for webview_flutter_android's WebViewClientProxyApi and its WebViewClient (a_2), which holds the API
// its callbacks go to.
package io.flutter.plugins.webviewflutter;

import android.webkit.WebViewClient;

public class WebViewClientProxyApi extends y_2 {
    public WebViewClientProxyApi(d registrar) {
        super(registrar);
    }

    public static class a_2 extends WebViewClient {
        public final y_2 a;

        public a_2(WebViewClientProxyApi api) {
            a = api;
        }
    }
}

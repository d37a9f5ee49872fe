// Stand-in for webview_flutter_android's WebViewClientProxyApi and its WebViewClients (a_2, and
// WebViewClientCompatImpl before API 24), which hold the API their callbacks go to and the answer
// shouldOverrideUrlLoading gives.
package io.flutter.plugins.webviewflutter;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientProxyApi extends y_2 {
    public WebViewClientProxyApi(d registrar) {
        super(registrar);
    }

    public static class a_2 extends WebViewClient {
        public final y_2 a;
        /** What shouldOverrideUrlLoading answers. */
        public boolean b;

        public a_2(WebViewClientProxyApi api) {
            a = api;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Dart is not told of the request here, while the plug-in's clients report it to the
            // API before giving this answer.
            return b;
        }
    }

    public static class WebViewClientCompatImpl extends WebViewClient {
        /** What shouldOverrideUrlLoading answers. */
        public boolean a;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return a;
        }
    }
}

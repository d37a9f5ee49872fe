// Stand-in for webview_flutter_android's WebViewProxyApi: the WebView host API.
package io.flutter.plugins.webviewflutter;

import android.content.Context;
import android.webkit.WebView;

public class WebViewProxyApi implements x_2 {
    public v4.ProxyApiRegistrar a = new v4.ProxyApiRegistrar();

    /** The WebView the plug-in shows as a platform view. */
    public static class WebViewPlatformView extends WebView {
        public WebViewPlatformView(Context context) {
            super(context);
        }
    }
}

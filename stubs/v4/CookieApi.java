// Stand-in for webview_flutter_android's CookieManager proxy API implementation.
package v4;

public class CookieApi implements io.flutter.plugins.webviewflutter.h_2 {
    /** The registrar whose instance manager takes the CookieManager. */
    public ProxyApiRegistrar a;
}

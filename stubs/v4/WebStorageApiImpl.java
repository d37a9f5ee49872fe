// Stand-in for webview_flutter_android's WebStorage proxy API implementation.
package v4;

import io.flutter.plugins.webviewflutter.d;
import io.flutter.plugins.webviewflutter.w_2;

public class WebStorageApiImpl extends w_2 {
    public WebStorageApiImpl(d registrar) {
        super(registrar);
    }
}

// Stand-in for webview_flutter_android's CustomViewCallback proxy API implementation.
package v4;

public class CustomViewCallbackApi implements io.flutter.plugins.webviewflutter.i_2 {
}

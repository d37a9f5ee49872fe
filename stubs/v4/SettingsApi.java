// Stand-in for webview_flutter_android's WebSettings proxy API implementation.
package v4;

public class SettingsApi implements io.flutter.plugins.webviewflutter.v_2 {
}

// Stand-in for webview_flutter_android's FlutterAssetManager proxy API implementation.
package v4;

public class FileApiImpl implements io.flutter.plugins.webviewflutter.k_2 {
}

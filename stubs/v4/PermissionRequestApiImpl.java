// Stand-in for webview_flutter_android's PermissionRequest proxy API implementation.
package v4;

public class PermissionRequestApiImpl implements io.flutter.plugins.webviewflutter.o_2 {
}

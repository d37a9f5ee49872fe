// Stand-in for webview_flutter_android's Pigeon host API for PermissionRequest.
package io.flutter.plugins.webviewflutter;

public interface o_2 {
}

// Stand-in for webview_flutter_android's Pigeon host API for ClientCertRequest.
package io.flutter.plugins.webviewflutter;

public interface g_2 {
}

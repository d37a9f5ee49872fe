// Stand-in for webview_flutter_android's Pigeon host API for WebChromeClient.CustomViewCallback.
package io.flutter.plugins.webviewflutter;

public interface i_2 {
}

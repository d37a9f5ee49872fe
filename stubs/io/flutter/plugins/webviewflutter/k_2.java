// Stand-in for webview_flutter_android's Pigeon host API whose instance the registrar creates.
package io.flutter.plugins.webviewflutter;

public interface k_2 {
}

// Stand-in for webview_flutter_android's Pigeon OverScrollMode enum.
package v4;

public enum OverScrollMode {
    ALWAYS,
    IF_CONTENT_SCROLLS,
    NEVER,
    UNKNOWN
}

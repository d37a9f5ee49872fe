// Stand-in for webview_flutter_android's JavaScriptChannel: the object a page's scripts see under its name.
package v4;

public class JavaScriptChannel {
    public final String channelName;
    /** The Pigeon API its messages go out through. */
    public io.flutter.plugins.webviewflutter.n_2 api;

    public JavaScriptChannel(String channelName) {
        this.channelName = channelName;
    }

    public JavaScriptChannel(String channelName, io.flutter.plugins.webviewflutter.n_2 api) {
        this.channelName = channelName;
        this.api = api;
    }
}

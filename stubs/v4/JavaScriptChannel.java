// Stand-in for webview_flutter_android's JavaScriptChannel: the object a page's scripts see under its name.
package v4;

public class JavaScriptChannel {
    public final String channelName;

    public JavaScriptChannel(String channelName) {
        this.channelName = channelName;
    }
}

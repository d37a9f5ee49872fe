// Stand-in for webview_flutter_android's proxy-API base: the instance a registrar hands out.
package v4;

public class ProxyApiBase {
    public static class Instance {
    }
}

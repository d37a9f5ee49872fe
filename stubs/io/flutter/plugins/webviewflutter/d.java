// Stand-in for webview_flutter_android's Pigeon proxy-API registrar: the messenger its Flutter API calls go out on
// and the codec they use.
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public class d {
    public final BinaryMessenger a;
    public final a_2 b = new a_2();

    public d(BinaryMessenger messenger) {
        a = messenger;
    }

    /**
     * Unlike the plug-in's codec, this cannot write proxy instances.
     */
    public MessageCodec<Object> a() {
        return StandardMessageCodec.INSTANCE;
    }
}

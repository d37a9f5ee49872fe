// Stand-in for webview_flutter_android's proxy-API registrar (the plug-in's subclass of the Pigeon registrar).
package v4;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.webviewflutter.d;

public class r0_2 extends d {
    public r0_2(BinaryMessenger messenger) {
        super(messenger);
    }
}

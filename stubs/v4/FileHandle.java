// Stand-in for webview_flutter_android's FlutterAssetManager: the app's AssetManager it lists through.
package v4;

import android.content.res.AssetManager;

public class FileHandle {
    public final AssetManager file;

    public FileHandle(AssetManager file) {
        this.file = file;
    }
}

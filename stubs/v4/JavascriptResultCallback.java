// Stand-in for webview_flutter_android's evaluateJavascript result callback: hands the script's result on as a
// successful kotlin.Result.
package v4;

import android.webkit.ValueCallback;

import androidx.media3.common.KotlinResults;

import kotlin.jvm.functions.Function1;

public final class JavascriptResultCallback implements ValueCallback<String> {
    private final Function1<Object, ?> callback;

    public JavascriptResultCallback(Function1<Object, ?> callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String value) {
        callback.invoke(KotlinResults.success(value));
    }
}

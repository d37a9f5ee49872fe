// Stand-in for webview_flutter_android's ResultCompat: a kotlin.Result handed to a Java callback.
package v4;

public final class ValueHolder<T> {
    public final Object result;

    public ValueHolder(Object result) {
        this.result = result;
    }
}

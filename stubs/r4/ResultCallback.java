// Stand-in for in_app_purchase_android's Pigeon Result<T>: where a host call's answer goes.
package r4;

public interface ResultCallback<T> {
    void success(T result);
}

// Stand-in for in_app_purchase_android's answer to a host call: hands the result to the call's callback.
package r4;

public final class ResultDispatcher {
    private ResultDispatcher() {
    }

    public static <T> void dispatch(T result, ResultCallback<T> callback) {
        callback.success(result);
    }
}

/*
 * Single-method callback that receives one untyped success result and has no error path.
 */
package app.secure;

public interface ResultCallback {
    void onSuccess(Object result);
}

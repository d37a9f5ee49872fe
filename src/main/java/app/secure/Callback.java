/*
 * Callback with separate typed handlers for a success value and an error value.
 */
package app.secure;

public interface Callback<V, E> {
    void onSuccess(V success);

    void onError(E error);
}

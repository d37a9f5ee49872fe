// Stand-in for geolocator's ErrorCallback: told the error a location call failed with.
package errors;

public interface ErrorCallback {
    void onError(LocationErrorCode errorCode);
}

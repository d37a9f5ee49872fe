// Stand-in for geolocator_android's FusedLocationClient: once the location settings check out, position updates are
// requested with the options it was started with.
package location;

public class FusedLocationClient {
    public Object locationOptions;
    public Object requestedOptions;

    public FusedLocationClient(Object locationOptions) {
        this.locationOptions = locationOptions;
    }

    public void requestPositionUpdates(Object options) {
        requestedOptions = options;
    }
}

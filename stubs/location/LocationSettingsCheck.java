// Stand-in for geolocator's location-service check: the method call its answer goes to.
package location;

import io.flutter.plugin.common.MethodChannel;

public class LocationSettingsCheck {
    public final MethodChannel.Result result;

    public LocationSettingsCheck(MethodChannel.Result result) {
        this.result = result;
    }
}

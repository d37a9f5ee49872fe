// Stand-in for geolocator's LocationMapper: a Location as the map the Dart side reads.
package location;

import android.location.Location;

import java.util.HashMap;
import java.util.Map;

public final class LocationMapper {
    private LocationMapper() {
    }

    /**
     * A null location throws here; geolocator's own mapper returns null.
     */
    public static Map<String, Object> toMap(Location location) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        map.put("timestamp", location.getTime());
        map.put("altitude", location.getAltitude());
        map.put("accuracy", (double) location.getAccuracy());
        map.put("heading", (double) location.getBearing());
        map.put("speed", (double) location.getSpeed());
        return map;
    }
}

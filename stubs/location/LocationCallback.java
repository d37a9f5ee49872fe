// Stand-in for geolocator's position callback.
package location;

import android.location.Location;

public interface LocationCallback {
    void onLocation(Location location);
}

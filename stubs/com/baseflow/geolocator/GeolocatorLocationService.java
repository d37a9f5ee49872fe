// Stand-in for geolocator_android's GeolocatorLocationService: the id of the notification it shows while it locates
// in the foreground.
package com.baseflow.geolocator;

public class GeolocatorLocationService {
    public static int k = 75415;
}

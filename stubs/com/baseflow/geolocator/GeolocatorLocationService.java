// Stand-in for geolocator_android's GeolocatorLocationService: the number of clients listening for positions.
package com.baseflow.geolocator;

public class GeolocatorLocationService {
    public static int k;
}

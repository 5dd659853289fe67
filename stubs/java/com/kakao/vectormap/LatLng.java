// Plain stand-in for the Kakao vector map SDK (not served here): a point given by latitude and longitude.
package com.kakao.vectormap;

public class LatLng {
    public final double latitude;
    public final double longitude;

    private LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static LatLng from(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }
}

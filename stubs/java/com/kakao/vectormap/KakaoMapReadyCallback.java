// Plain stand-in for the Kakao vector map SDK (not served here): told when a started map is ready; it gives the start centre and zoom.
package com.kakao.vectormap;

public abstract class KakaoMapReadyCallback extends MapReadyCallback {

    public abstract void onMapReady(KakaoMap kakaoMap);

    /** Camera centre when the map starts. */
    public LatLng getPosition() {
        return LatLng.from(0, 0);
    }

    /** Zoom level when the map starts. */
    public int getZoomLevel() {
        return 15;
    }
}

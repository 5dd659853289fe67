// Plain stand-in for the Kakao vector map SDK (not served here): where the camera looks.
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

public class CameraPosition {
    private final LatLng _position;

    public CameraPosition(LatLng position) {
        _position = position;
    }

    /** The centre of the map. */
    public LatLng getPosition() {
        return _position;
    }
}

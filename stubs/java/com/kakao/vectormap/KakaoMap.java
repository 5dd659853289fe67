// Plain stand-in for the Kakao vector map SDK (not served here): the started map: its camera and its labels.
package com.kakao.vectormap;

import com.kakao.vectormap.camera.CameraPosition;
import com.kakao.vectormap.label.LabelManager;

public class KakaoMap {
    /** Camera centre and zoom; MapView moves the centre when the map is dragged. */
    LatLng _centre;
    final int _zoom;
    private final LabelManager _labelManager;

    KakaoMap(MapView mapView, LatLng centre, int zoom) {
        _centre = centre;
        _zoom = zoom;
        _labelManager = new LabelManager(mapView);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(_centre);
    }

    public LabelManager getLabelManager() {
        return _labelManager;
    }
}

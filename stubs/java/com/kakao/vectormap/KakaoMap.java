// Plain stand-in for the Kakao vector map SDK (not served here): the started map: its camera, its labels and
// the listener told of a tap on a label.
package com.kakao.vectormap;

import com.kakao.vectormap.camera.CameraPosition;
import com.kakao.vectormap.label.Label;
import com.kakao.vectormap.label.LabelLayer;
import com.kakao.vectormap.label.LabelManager;

public class KakaoMap {
    /** Camera centre and zoom; MapView moves the centre when the map is dragged. */
    LatLng _centre;
    final int _zoom;
    private final LabelManager _labelManager;
    OnLabelClickListener _labelClickListener;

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

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        _labelClickListener = listener;
    }

    public interface OnLabelClickListener {
        boolean onLabelClicked(KakaoMap kakaoMap, LabelLayer layer, Label label);
    }
}

// Plain stand-in for the Kakao vector map SDK (not served here): holds the label styles and the layer labels go on.
package com.kakao.vectormap.label;

import android.view.ViewGroup;

public class LabelManager {
    private final LabelLayer _layer;

    public LabelManager(ViewGroup mapView) {
        _layer = new LabelLayer(mapView);
    }

    public LabelStyles addLabelStyles(LabelStyles styles) {
        return styles;
    }

    public LabelLayer getLayer() {
        return _layer;
    }
}

// Plain stand-in for the Kakao vector map SDK (not served here): a label on the map: where it is and the tag it was given.
package com.kakao.vectormap.label;

import com.kakao.vectormap.LatLng;

public class Label {
    private final LatLng _position;
    private final Object _tag;

    Label(LatLng position, Object tag) {
        _position = position;
        _tag = tag;
    }

    public LatLng getPosition() {
        return _position;
    }

    public Object getTag() {
        return _tag;
    }
}

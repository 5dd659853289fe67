// Plain stand-in for the Kakao vector map SDK (not served here): a label to add: where, how it looks and its texts.
package com.kakao.vectormap.label;

import com.kakao.vectormap.LatLng;

public class LabelOptions {
    final LatLng _position;
    LabelStyles _styles;
    String[] _texts = new String[0];
    Object _tag;

    private LabelOptions(LatLng position) {
        _position = position;
    }

    public static LabelOptions from(LatLng position) {
        return new LabelOptions(position);
    }

    public LabelOptions setStyles(LabelStyles styles) {
        _styles = styles;
        return this;
    }

    public LabelOptions setTexts(LabelTextBuilder builder) {
        _texts = builder._texts;
        return this;
    }

    public LabelOptions setTag(Object tag) {
        _tag = tag;
        return this;
    }
}

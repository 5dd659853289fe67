// Plain stand-in for the Kakao vector map SDK (not served here): a named set of label styles, one per zoom level.
package com.kakao.vectormap.label;

public class LabelStyles {
    final String _styleId;
    final LabelStyle[] _styles;

    private LabelStyles(String styleId, LabelStyle[] styles) {
        _styleId = styleId;
        _styles = styles;
    }

    public static LabelStyles from(String styleId, LabelStyle... styles) {
        return new LabelStyles(styleId, styles);
    }
}

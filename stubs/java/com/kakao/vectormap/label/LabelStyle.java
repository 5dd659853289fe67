// Plain stand-in for the Kakao vector map SDK (not served here): the look of a label: icon, zoom level and text style.
package com.kakao.vectormap.label;

public class LabelStyle {
    final int _iconResId;
    int _zoomLevel;
    int _textSize;
    int _textColor;
    int _strokeThickness;
    int _strokeColor;

    private LabelStyle(int iconResId) {
        _iconResId = iconResId;
    }

    public static LabelStyle from(int iconResId) {
        return new LabelStyle(iconResId);
    }

    public LabelStyle setZoomLevel(int zoomLevel) {
        _zoomLevel = zoomLevel;
        return this;
    }

    /** Text size in pixels, colour, stroke thickness and stroke colour. */
    public LabelStyle setTextStyles(int size, int color, int strokeThickness, int strokeColor) {
        _textSize = size;
        _textColor = color;
        _strokeThickness = strokeThickness;
        _strokeColor = strokeColor;
        return this;
    }
}

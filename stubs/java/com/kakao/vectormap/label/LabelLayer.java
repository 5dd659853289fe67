// Plain stand-in for the Kakao vector map SDK (not served here): each label added is shown as a plain TextView
// child of the map view (its texts one per line, its style's icon above), tagged with its Label.
package com.kakao.vectormap.label;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LabelLayer {
    private final ViewGroup _mapView;

    LabelLayer(ViewGroup mapView) {
        _mapView = mapView;
    }

    public Label addLabel(LabelOptions options) {
        Label label = new Label(options._position, options._tag);
        TextView view = new TextView(_mapView.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(TextUtils.join("\n", options._texts));
        if (options._styles != null) {
            for (LabelStyle style : options._styles._styles) {
                if (style._textSize > 0) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style._textSize);
                    view.setTextColor(style._textColor);
                }
            }
            if (options._styles._styles.length > 0)
                view.setCompoundDrawablesWithIntrinsicBounds(0, options._styles._styles[0]._iconResId, 0, 0);
        }
        view.setTag(label);
        _mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return label;
    }
}

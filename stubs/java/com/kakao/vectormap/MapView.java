// Plain stand-in for the Kakao vector map SDK (not served here): the map view. It draws no map: each label is a
// child view placed by its distance from the camera centre, a tap on it goes to the map's label click
// listener, and a drag moves the centre.
package com.kakao.vectormap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.kakao.vectormap.label.Label;

public class MapView extends FrameLayout {
    private final Handler _handler = new Handler(Looper.getMainLooper());
    private KakaoMap _map;
    private MapLifeCycleCallback _lifeCycle;
    private float _lastX, _lastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the map again: the labels go, the camera takes the ready callback's position and zoom,
     * and onMapReady follows on the main thread.
     */
    public void start(MapLifeCycleCallback lifeCycleCallback, MapReadyCallback... readyCallbacks) {
        _lifeCycle = lifeCycleCallback;
        removeAllViews();
        for (MapReadyCallback callback : readyCallbacks) {
            if (!(callback instanceof KakaoMapReadyCallback))
                continue;
            final KakaoMapReadyCallback ready = (KakaoMapReadyCallback) callback;
            final KakaoMap map = new KakaoMap(this, ready.getPosition(), ready.getZoomLevel());
            _map = map;
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    // a later start replaces this map
                    if (_map == map)
                        ready.onMapReady(map);
                }
            });
        }
    }

    public void pause() {
        if (_lifeCycle != null)
            _lifeCycle.onMapPaused();
    }

    public void resume() {
        if (_lifeCycle != null)
            _lifeCycle.onMapResumed();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        place(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View label) {
                if (_map != null && _map._labelClickListener != null)
                    _map._labelClickListener.onLabelClicked(_map, _map.getLabelManager().getLayer(), (Label) label.getTag());
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (_map == null)
            return false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            double scale = pixelsPerDegree();
            _map._centre = LatLng.from(_map._centre.latitude + (event.getY() - _lastY) / scale,
                    _map._centre.longitude - (event.getX() - _lastX) / scale);
            for (int i = 0; i < getChildCount(); i++)
                place(getChildAt(i));
        }
        _lastX = event.getX();
        _lastY = event.getY();
        return true;
    }

    /** A label view carries its Label as tag and sits centred, shifted by its offset from the camera centre. */
    private void place(View child) {
        if (_map == null || !(child.getTag() instanceof Label))
            return;
        LatLng p = ((Label) child.getTag()).getPosition();
        double scale = pixelsPerDegree();
        child.setTranslationX((float) ((p.longitude - _map._centre.longitude) * scale));
        child.setTranslationY((float) ((_map._centre.latitude - p.latitude) * scale));
    }

    /** A plain scale: at zoom 17 a kilometre is about 70 pixels. */
    private double pixelsPerDegree() {
        return Math.pow(2, _map._zoom - 4);
    }
}

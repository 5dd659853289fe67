// Plain stand-in for the Kakao vector map SDK (not served here): told when the map pauses and resumes.
package com.kakao.vectormap;

public abstract class MapLifeCycleCallback {

    public abstract void onMapDestroy();

    public abstract void onMapError(Exception error);

    public void onMapResumed() {
    }

    public void onMapPaused() {
    }
}

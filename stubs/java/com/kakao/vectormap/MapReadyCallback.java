// Plain stand-in for the Kakao vector map SDK (not served here): the type of the callbacks MapView.start takes.
package com.kakao.vectormap;

public abstract class MapReadyCallback {
}

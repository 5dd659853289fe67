// Plain stand-in for the Daum map SDK (not served here): the app only declares a field of this type.
package net.daum.mf.map.api;

public class MapView {
}

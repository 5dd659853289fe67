// Plain stand-in for the Kakao vector map SDK (not served here): SDK set-up, nothing to set up.
package com.kakao.vectormap;

import android.content.Context;

public class KakaoMapSdk {

    public static void init(Context context, String appKey) {
    }
}

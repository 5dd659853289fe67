/*
 * Application subclass that only adds debug logging to the process lifecycle callbacks, calling
 * the superclass method first in each override.
 */
package kr.tj.tjsmartplay_B;

import android.app.Application;

import kr.tj.modcom.util.TjLog;

public class TjSmartplayApplication extends Application {
    private static final String TAG = "TjSmartplayApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        TjLog.d(TAG, "onCreate");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unlike onCreate, this method and onLowMemory pass only a message to TjLog.d, without
        // TAG.
        TjLog.d("onTerminate");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        TjLog.d("onLowMemory");
    }
}

/*
 * Static helpers, three of which forward to one platform call each: building a NotificationChannel
 * from an id, a name and an importance; registering a receiver on an AbsWifiP2pActivity with an
 * extra flags argument; and returning MainActivity's data directory.
 */
package kr.tj.tjsmartplay_B;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.File;

import kr.tj.tjsmartplay_B.base.AbsWifiP2pActivity;

public final class MainActivity$$ExternalSyntheticApiModelOutline0 {
    public static NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static Intent m(AbsWifiP2pActivity absWifiP2pActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        return absWifiP2pActivity.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static File m(MainActivity mainActivity) {
        return mainActivity.getDataDir();
    }

    public static void m() {
    }
}

package kr.tj.tjsmartplay_B.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import kr.tj.modcom.util.TjLog;

/**
 * Receives refreshed Firebase instance ID tokens and passes each one to sendRegistrationToServer.
 */
public class FCMInstanceIDLisenerService extends FirebaseInstanceIdService {
    private static final String TAG = "FCMInstanceIDLisenerService";

    @Override
    public void onTokenRefresh() {
        //Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Logs only the event, never the token value.
        TjLog.d(TAG, "Refreshed token received");

        // TODO: Implement this method to send any registration to your app's servers.
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String refreshedToken) {

    }
}

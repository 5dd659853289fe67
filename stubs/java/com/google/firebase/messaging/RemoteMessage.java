// Plain stand-in for Firebase Cloud Messaging (not served here): a received push message and its
// data payload.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> _data;

    public RemoteMessage(Map<String, String> data) {
        _data = new HashMap<String, String>(data);
    }

    /** The key/value data payload. */
    public Map<String, String> getData() {
        return _data;
    }
}

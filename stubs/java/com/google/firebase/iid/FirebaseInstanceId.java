// Plain stand-in for the Firebase Instance ID API (not served here): gives this app instance a
// token, made once per process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId _instance;
    private final String _token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (_instance == null)
            _instance = new FirebaseInstanceId();
        return _instance;
    }

    public String getToken() {
        return _token;
    }
}

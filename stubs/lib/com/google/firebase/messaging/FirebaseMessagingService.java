package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Small stand-in for the cloud messaging service base class (not served by Maven Central). There
 * is no cloud connection: a token or a message is delivered by calling onNewToken or
 * onMessageReceived on the running service, as the platform would.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}

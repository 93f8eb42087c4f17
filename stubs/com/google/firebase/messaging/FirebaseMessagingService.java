// Stand-in for Firebase messaging's service: each started intent is a pushed message, whose extras
// reach onMessageReceived on a worker thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Turns every started intent into a message; the real service accepts only Firebase's own
        // intents.
        new Thread(() -> {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

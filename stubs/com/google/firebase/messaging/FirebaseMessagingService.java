// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (no Firebase here): it
// counts the intents being handled and stops itself when the last one finished.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public int runningTasks;
    public int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void finishTask(Intent intent) {
        // Unlike the library, no onStartCommand here counts tasks or records lastStartId.
        if (--runningTasks == 0) {
            stopSelfResult(lastStartId);
        }
    }
}

// Stand-in for Firebase Messaging's base service (Firebase is not rebuilt): the end of an intent's task.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;

public abstract class EnhancedIntentService extends Service {
    /** The task started for the intent has ended: the service stops. */
    public void finishTask(Intent intent) {
        stopSelf();
    }
}

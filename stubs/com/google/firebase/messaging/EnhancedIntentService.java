// Stand-in for firebase-messaging's EnhancedIntentService: a service that handles each start's intent as a task and
// stops itself once the task of its latest start has finished.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.Task;

public abstract class EnhancedIntentService extends Service {
    private int runningTasks;
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        // This stub gives no binder, unlike the SDK's service, which returns a binder for callers
        // within the app.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        runningTasks++;
        return START_NOT_STICKY;
    }

    /** A start's task finished: once none is left running, the service stops. */
    public static void b(EnhancedIntentService service, Intent intent, Task task) {
        if (--service.runningTasks <= 0) {
            service.runningTasks = 0;
            service.stopSelfResult(service.lastStartId);
        }
    }
}

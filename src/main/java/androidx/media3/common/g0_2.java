/*
 * Runs one of several two-operand actions on whatever thread executes this Runnable; kind picks
 * the action, and first and second are its operands. Most branches make a single call: a
 * reflective player update, cancelling one future when another was cancelled, an audio renderer
 * enable, finishing a job, or SDK logging and notices. Kind 7 runs a method call through a handler
 * while keeping a transaction id on that handler. Kinds 8 and 9 complete a TaskCompletionSource,
 * after logging a Crashlytics message or after checking or requesting the notification permission.
 */
package androidx.media3.common;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.r_2;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.room.QueryInterceptorDatabase;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.netease.nimlib.abtest.AbTestListeners;
import com.netease.nimlib.abtest.AbTestManager;
import com.netease.nimlib.v2.notification.TeamNotificationCenter;

import h3.TransactionHandler;

import i3.MethodCallOperation;
import i3.Operation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * kind chooses the action. first and second are cast to whatever that branch needs.
 */
public final class g0_2 implements Runnable {
    /**
     * Values 0 to 9 each have a branch; any other value runs the default.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Unlike a0_2 and c0, the constructor takes kind first.
     */
    public g0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // SimpleBasePlayer's and Room's own lambdas (cases 0 and 3) have no public twin; they are called by name.
                try {
                    // Finds the method by name and parameter type and invokes it on first with
                    // second as its argument; a failed lookup, or an exception thrown by the
                    // method itself, surfaces as IllegalStateException when this runs.
                    java.lang.reflect.Method update = SimpleBasePlayer.class.getDeclaredMethod("lambda$updateStateForPendingOperation$62", ListenableFuture.class);
                    // Lifts access checks; without this, invoking a non-public method throws
                    // IllegalAccessException.
                    update.setAccessible(true);
                    update.invoke(this.first, this.second);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                // Cancellation flows one way: if the settable future was cancelled, the other
                // future is cancelled without interrupting its thread; otherwise nothing happens.
                if (((SettableFuture) this.first).isCancelled()) {
                    ((ListenableFuture) this.second).cancel(false);
                }
                return;
            // Tells the audio event dispatcher that the renderer was enabled, passing these
            // decoder counters.
            case 2:
                ((AudioRendererEventListener.EventDispatcher) this.first).enabled((DecoderCounters) this.second);
                return;
            case 3:
                try {
                    java.lang.reflect.Method report = QueryInterceptorDatabase.class.getDeclaredMethod("query$lambda$6", QueryInterceptorDatabase.class, String.class);
                    report.setAccessible(true);
                    // Invoked statically with a null receiver; first is passed as the database and
                    // second as the String argument.
                    report.invoke(null, this.first, this.second);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            // Passing false tells JobScheduler that the job does not need to be rescheduled.
            case 4:
                ((JobInfoSchedulerService) this.first).jobFinished((JobParameters) this.second, false);
                return;
            case 5:
                AbTestManager.logResult((AbTestManager) this.first, (AbTestListeners.ManagerListener) this.second);
                return;
            case 6:
                com.netease.nimlib.report.RecordingReporter.record((com.netease.nimlib.report.RecordingReporter) this.first, (String) this.second);
                return;
            case 7: {
                TransactionHandler transactionHandler = (TransactionHandler) this.first;
                Operation methodCall = (MethodCallOperation) this.second;
                // Any value that is not a Boolean, including a missing argument, counts as null
                // here.
                Object inTransaction = methodCall.getArgument("inTransaction");
                Boolean inTransactionFlag = inTransaction instanceof Boolean ? (Boolean) inTransaction : null;
                // a new transaction is opened only when none was given by the caller
                boolean opensTransaction = Boolean.TRUE.equals(inTransactionFlag) && methodCall.hasNoTransactionId()
                        && (Integer) methodCall.getArgument("transactionId") == null;
                // Example: with lastTransactionId 4, inTransaction true and no id supplied, the
                // counter becomes 5, and 5 becomes the current transaction.
                if (opensTransaction) {
                    int transactionId = transactionHandler.lastTransactionId + 1;
                    transactionHandler.lastTransactionId = transactionId;
                    transactionHandler.currentTransactionId = Integer.valueOf(transactionId);
                }
                // If execute reports failure, a transaction opened just above is dropped by
                // clearing currentTransactionId; one supplied by the caller is left as it is, and
                // no success is sent.
                if (!transactionHandler.execute(methodCall)) {
                    if (opensTransaction) {
                        transactionHandler.currentTransactionId = null;
                        return;
                    }
                    return;
                }
                // A newly opened transaction answers with a map holding its id, for example
                // {transactionId: 5}.
                if (opensTransaction) {
                    HashMap reply = new HashMap();
                    reply.put("transactionId", transactionHandler.currentTransactionId);
                    methodCall.success(reply);
                    return;
                }
                // An explicit false ends the current transaction after a successful call; a
                // missing flag leaves it open.
                if (Boolean.FALSE.equals(inTransactionFlag)) {
                    transactionHandler.currentTransactionId = null;
                }
                methodCall.success(null);
                return;
            }
            case 8: {
                Map map = (Map) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                // Success and failure both settle the completion source; a missing message
                // argument fails the task with NullPointerException instead of escaping the
                // runnable.
                try {
                    String message = (String) map.get("message");
                    Objects.requireNonNull(message);
                    FirebaseCrashlytics.getInstance().log(message);
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            }
            case 9: {
                io.flutter.plugins.firebase.messaging.i_2 messagingPlugin = (io.flutter.plugins.firebase.messaging.i_2) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                HashMap status = new HashMap();
                try {
                    // If the permission is already granted, no request is made, and the task
                    // completes at once with authorizationStatus set to 1.
                    if (io.flutter.plugins.firebase.messaging.a_2.a.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        io.flutter.plugins.firebase.messaging.l_2 permissionManager = messagingPlugin.j;
                        Activity activity = messagingPlugin.c;
                        r_2 callback = new r_2(4, status, taskCompletionSource);
                        Objects.requireNonNull(permissionManager);
                        // b is set true once a request is issued below; while it is set, a second
                        // call fails its task rather than waiting.
                        if (permissionManager.b) {
                            taskCompletionSource.setException(new Exception("A request for permissions is already running, please wait for it to finish before doing another request."));
                            return;
                        }
                        // Without an activity the permission cannot be requested, so the task
                        // fails with a message.
                        if (activity == null) {
                            taskCompletionSource.setException(new Exception("Unable to detect current Android Activity."));
                            return;
                        }
                        // The callback holding status and the task is stored before the request
                        // is issued.
                        permissionManager.a = callback;
                        ArrayList arrayList = new ArrayList();
                        arrayList.add("android.permission.POST_NOTIFICATIONS");
                        String[] permissions = (String[]) arrayList.toArray(new String[0]);
                        // b is checked again before requesting and set only after
                        // requestPermissions returns; this branch then returns without settling
                        // the task, which is left to the stored callback.
                        if (!permissionManager.b) {
                            ActivityCompat.requestPermissions(activity, permissions, 240);
                            permissionManager.b = true;
                        }
                        return;
                    }
                    status.put("authorizationStatus", 1);
                    taskCompletionSource.setResult(status);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            }
            default:
                // The kicked-member notice is published with first as a String and second as the
                // member list.
                TeamNotificationCenter.publishTeamMemberKicked((String) this.first, (List) this.second);
                return;
        }
    }
}

package androidx.media3.common;

import android.app.Activity;
import android.app.job.JobParameters;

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
import com.netease.nimlib.abtest.b_2;
import com.netease.nimlib.abtest.c_2;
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
 * kind chooses the action. secondArg and thirdArg are cast to whatever that branch needs.
 */
public final class g0_2 implements Runnable {
    public final int kind;
    public final Object secondArg;
    public final Object thirdArg;

    public g0_2(int kind, Object secondArg, Object thirdArg) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // SimpleBasePlayer's and Room's own lambdas (cases 0 and 3) have no public twin; they are called by name.
                try {
                    java.lang.reflect.Method update = SimpleBasePlayer.class.getDeclaredMethod("lambda$updateStateForPendingOperation$62", ListenableFuture.class);
                    update.setAccessible(true);
                    update.invoke(this.secondArg, this.thirdArg);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                if (((SettableFuture) this.secondArg).isCancelled()) {
                    ((ListenableFuture) this.thirdArg).cancel(false);
                }
                return;
            case 2:
                ((AudioRendererEventListener.EventDispatcher) this.secondArg).enabled((DecoderCounters) this.thirdArg);
                return;
            case 3:
                try {
                    java.lang.reflect.Method report = QueryInterceptorDatabase.class.getDeclaredMethod("query$lambda$6", QueryInterceptorDatabase.class, String.class);
                    report.setAccessible(true);
                    report.invoke(null, this.secondArg, this.thirdArg);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 4:
                ((JobInfoSchedulerService) this.secondArg).jobFinished((JobParameters) this.thirdArg, false);
                return;
            case 5:
                c_2.w((c_2) this.secondArg, (b_2.a_2) this.thirdArg);
                return;
            case 6:
                com.netease.nimlib.report.p_2.c((com.netease.nimlib.report.p_2) this.secondArg, (String) this.thirdArg);
                return;
            case 7: {
                TransactionHandler transactionHandler = (TransactionHandler) this.secondArg;
                Operation methodCall = (MethodCallOperation) this.thirdArg;
                // "inTransaction" counts only when it is a Boolean. Any other type is treated as
                // absent.
                Object inTransaction = methodCall.getArgument("inTransaction");
                Boolean bool = inTransaction instanceof Boolean ? (Boolean) inTransaction : null;
                // a new transaction is opened only when none was given by the caller
                boolean z = Boolean.TRUE.equals(bool) && methodCall.hasNoTransactionId()
                        && (Integer) methodCall.getArgument("transactionId") == null;
                if (z) {
                    // Ids count up by one from lastTransactionId, so a last id of 4 gives 5. The
                    // new id stays current until a later call clears it.
                    int i = transactionHandler.lastTransactionId + 1;
                    transactionHandler.lastTransactionId = i;
                    transactionHandler.currentTransactionId = Integer.valueOf(i);
                }
                // When execute returns false, no success is sent here. A transaction opened by
                // this call is dropped by clearing the current id.
                if (!transactionHandler.execute(methodCall)) {
                    if (z) {
                        transactionHandler.currentTransactionId = null;
                        return;
                    }
                    return;
                }
                // A call that opened a transaction replies with its id as {"transactionId": n}.
                if (z) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("transactionId", transactionHandler.currentTransactionId);
                    methodCall.success(hashMap);
                    return;
                }
                // An explicit false clears the current transaction after a successful call. A null
                // or true value leaves it set.
                if (Boolean.FALSE.equals(bool)) {
                    transactionHandler.currentTransactionId = null;
                }
                methodCall.success(null);
                return;
            }
            case 8: {
                Map map = (Map) this.secondArg;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.thirdArg;
                try {
                    String str = (String) map.get("message");
                    // A missing "message" fails the task here instead of logging an empty line.
                    Objects.requireNonNull(str);
                    FirebaseCrashlytics.getInstance().log(str);
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            }
            case 9: {
                io.flutter.plugins.firebase.messaging.i_2 messagingPlugin = (io.flutter.plugins.firebase.messaging.i_2) this.secondArg;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.thirdArg;
                HashMap hashMap2 = new HashMap();
                try {
                    // If the permission is already granted, the task completes at once with
                    // authorizationStatus 1 and no prompt is shown.
                    if (io.flutter.plugins.firebase.messaging.a_2.a.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                        io.flutter.plugins.firebase.messaging.l_2 permissionManager = messagingPlugin.j;
                        Activity activity = messagingPlugin.c;
                        r_2 callback = new r_2(4, hashMap2, taskCompletionSource2);
                        Objects.requireNonNull(permissionManager);
                        // Only one permission request may run at a time. A second request fails
                        // the task instead of waiting.
                        if (permissionManager.b) {
                            taskCompletionSource2.setException(new Exception("A request for permissions is already running, please wait for it to finish before doing another request."));
                            return;
                        }
                        if (activity == null) {
                            taskCompletionSource2.setException(new Exception("Unable to detect current Android Activity."));
                            return;
                        }
                        // The callback holding hashMap2 and the task is stored before the request
                        // is issued.
                        permissionManager.a = callback;
                        ArrayList arrayList = new ArrayList();
                        arrayList.add("android.permission.POST_NOTIFICATIONS");
                        String[] permissions = (String[]) arrayList.toArray(new String[0]);
                        if (!permissionManager.b) {
                            // Setting b after issuing the request makes later calls fail at the
                            // in-progress check until b is cleared.
                            ActivityCompat.requestPermissions(activity, permissions, 240);
                            permissionManager.b = true;
                        }
                        return;
                    }
                    hashMap2.put("authorizationStatus", 1);
                    taskCompletionSource2.setResult(hashMap2);
                    return;
                } catch (Exception e5) {
                    taskCompletionSource2.setException(e5);
                    return;
                }
            }
            default:
                TeamNotificationCenter.publishTeamMemberKicked((String) this.secondArg, (List) this.thirdArg);
                return;
        }
    }
}

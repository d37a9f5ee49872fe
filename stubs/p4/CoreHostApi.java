// Stand-in for firebase_core's host API: answers a call once the task of its TaskCompletionSource completes.
package p4;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CoreHostApi {
    private CoreHostApi() {
    }

    public static void respond(TaskCompletionSource<Object> source, TaskReplyListener listener) {
        source.getTask().addOnCompleteListener(new androidx.activity.result.a_2(listener, 0));
    }
}

/*
 * Groups the types for handing Tasks to threads: MainPoster posts a task to the main thread, and
 * SerialQueue holds an executor's serial state.
 */
package app.ai.work;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskDispatch {
    private TaskDispatch() {
    }

    public interface MainPoster {
        void postToMainThread(@NonNull Task task);
    }

    /** Runs its tasks one at a time, in order, on the executor (see AiTask, kind 0). */
    public static final class SerialQueue {
        public final Executor executor;
        public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
        /**
         * The queue is lock-free and running is atomic, so threads can enqueue and test-and-set
         * without locks.
         */
        public final AtomicBoolean running = new AtomicBoolean(false);

        public SerialQueue(@NonNull Executor executor) {
            this.executor = executor;
        }
    }
}

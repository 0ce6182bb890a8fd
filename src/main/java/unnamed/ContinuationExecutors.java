package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors for continuation listeners.
 */
public final class ContinuationExecutors {
    /**
     * Runs each listener at once on the thread that completes the task.
     */
    public static final Executor defaultExecutor = Runnable::run;
}

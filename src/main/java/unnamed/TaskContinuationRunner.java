/*
 * Applies a continuation to an earlier task's result, then chains the task the continuation
 * returns back into the same completion object. That object receives the success, failure or
 * cancellation. Each early return reports exactly one outcome to it.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskContinuationRunner implements Runnable {
    public final ContinuationListener completion;
    public final TaskHandle task;

    public TaskContinuationRunner(ContinuationListener completion, TaskHandle task) {
        this.completion = completion;
        this.task = task;
    }

    @Override
    public final void run() {
        TaskHandle nextTask;
        try {
            // getResult wraps the earlier task's failure in RuntimeExecutionException. The cause
            // is unwrapped so the failure listener receives the underlying exception.
            nextTask = ContinuationListener.getContinuation(this.completion).then(this.task.getResult());
        } catch (RuntimeExecutionException e) {
            // An Error or a missing cause cannot be passed on as an Exception, so the wrapper
            // itself is reported.
            if (e.getCause() instanceof Exception) {
                this.completion.onFailure((Exception) e.getCause());
            } else {
                this.completion.onFailure(e);
            }
            return;
        } catch (CancellationException e) {
            // A CancellationException from either the result read or the continuation maps to
            // onCanceled rather than to failure.
            this.completion.onCanceled();
            return;
        } catch (Exception e) {
            this.completion.onFailure(e);
            return;
        }
        if (nextTask == null) {
            // A null continuation result becomes a failure instead of being chained.
            this.completion.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        Executor executor = ContinuationExecutors.defaultExecutor;
        // The completion listens for all three outcomes of the next task, delivered on the default
        // executor.
        nextTask.addSuccessListener(executor, this.completion);
        nextTask.addFailureListener(executor, this.completion);
        nextTask.addCancelListener(executor, this.completion);
    }
}

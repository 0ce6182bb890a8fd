package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Takes the outcome of a continuation: holds the continuation to run on the earlier task's result
 * and listens to the task it returns.
 */
public abstract class ContinuationListener implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
    private final Continuation continuation;

    public ContinuationListener(Continuation continuation) {
        this.continuation = continuation;
    }

    public static Continuation getContinuation(ContinuationListener listener) {
        return listener.continuation;
    }

    /**
     * Starts the next task from the result of the earlier one.
     */
    public interface Continuation {
        TaskHandle then(Object result) throws Exception;
    }
}

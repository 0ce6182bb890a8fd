package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/**
 * A task whose outcome is delivered to listeners on the given executor.
 */
public interface TaskHandle {
    /**
     * The result of the finished task; a failure is thrown wrapped in RuntimeExecutionException,
     * a cancellation as CancellationException.
     */
    Object getResult();

    void addSuccessListener(Executor executor, OnSuccessListener<Object> listener);

    void addFailureListener(Executor executor, OnFailureListener listener);

    void addCancelListener(Executor executor, OnCanceledListener listener);
}

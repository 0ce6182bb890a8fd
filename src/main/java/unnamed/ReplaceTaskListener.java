/*
 * Turns each manager progress call into one counted completion; the other callbacks do nothing.
 */
package unnamed;

/**
 * 队列管理器的进度回调，转发为替换进度更新。
 */
public class ReplaceTaskListener implements ProgressListener {

    public final ReplaceTask task;

    public ReplaceTaskListener(ReplaceTask task) {

        this.task=task;
    }

    @Override
    public void onProgress(float rate) {

        // The rate argument is ignored; progress comes from completedCount instead.
        this.task.replacer.notifyReplaceProgress(this.task.replacer,this.task.listener);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onStart() {

    }
}

/*
 * Runs startQueue's work on its own thread. It ranges the pending list, hands it to the shared
 * manager with a forwarding listener, then checks the batch result.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * 队列替换任务：整理待替换任务后交给队列管理器执行，最后回调替换结果。
 */
public class ReplaceTask implements Runnable {

    public final PagImageReplacer replacer;

    public final ProgressListener listener;

    public ReplaceTask(PagImageReplacer replacer, ProgressListener listener){
        this.replacer=replacer;
        this.listener=listener;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void run() {
        replacer.setPendingItems(replacer.getPendingItems());

        FrameCache manager = replacer.getManager();
        if (manager != null) {
            ReplaceTaskListener managerListener = new ReplaceTaskListener(this);
            manager.start(replacer.getPendingItems(), managerListener);
        }
        // The result check runs after manager.start returns. It reports success only if
        // completedCount has reached layers.size() by then.
        replacer.notifyReplaceResult(replacer,listener);
    }
}

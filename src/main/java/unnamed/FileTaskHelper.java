/*
 * Starts a FileTask for a resource id, with optional text and ResultCallback, and declares the
 * callback, uploader, path-store and message-listener interfaces around it; the Uploader contract
 * receives the FileTask itself.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class FileTaskHelper {
    /**
     * Each call starts a new FileTask; text and callback may be null.
     */
    public static void startTaskWithCallback(Context context, String resourceId, String text, ResultCallback callback) {
        new FileTask().execute(context, resourceId, text, callback);
    }
    public static void startTask(Context context, String resourceId) {
        // Passes null text and no callback, so nothing is told of success or failure.
        startTaskWithCallback(context, resourceId, null, null);
    }

    public interface ResultCallback {
        void onSuccess();
        void onFailure(Throwable e);
    }

    public interface Uploader {
        void upload(Context context, String[] files, String filePath, File dir, FileTask fileTask);
    }

    public interface PathStore {
        String resolveName(String resourceId);
        String buildPath(String path);
        void  remove(String path);
        String[] getPaths();

        void create(String path);
    }

    public interface MessageListener {
        void onMessage(String msg);
    }

}

package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes text (none when null) to the file named resourceId in the app's files folder off the
 * main thread, then reports to the callback, if any. execute takes the context, resourceId, text
 * and callback; a task runs once.
 */
public class FileTask extends AsyncTask<Object, Void, IOException> {
    private FileTaskHelper.ResultCallback callback;

    @Override
    protected IOException doInBackground(Object... params) {
        Context context = (Context) params[0];
        String resourceId = (String) params[1];
        String text = (String) params[2];
        callback = (FileTaskHelper.ResultCallback) params[3];
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), resourceId))) {
            if (text != null) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(IOException error) {
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onFailure(error);
        }
    }
}

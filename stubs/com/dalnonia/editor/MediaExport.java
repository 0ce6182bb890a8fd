// Stand-in for the com.dalnonia video engine's export (native/GL engine with MediaCodec, not on
// this machine). On a thread of its own it reads the edit record that MediaEdit saved and writes
// the first clip that lies on one of the edit's tracks to exportFilePath; this stand-in copies the
// clip's source file as it is (no cut, crop or re-encoding), reporting progress as it copies.
package com.dalnonia.editor;

import android.app.Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaExport {

    public interface Listener {
        void onProgress(double current);
        void onCompleted();
        void onCanceled();
        void onFailed(Exception exception);
    }

    private final String jsonPath;
    private final Activity activity;
    private Listener listener;
    private volatile boolean cancelled = false;

    public MediaExport(String jsonPath, Activity activity) {
        this.jsonPath = jsonPath;
        this.activity = activity;
    }

    public MediaExport listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public MediaExport start() {
        new Thread(this::export, "MediaExport").start();
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    private void export() {
        try {
            MediaEdit edit = MediaEdit.read(jsonPath);
            MediaClip clip = null;
            for (MediaClip c : edit.clips) {
                for (MediaTrack track : edit.tracks) {
                    if (clip == null && track.trackId != null && track.trackId.equals(c.trackRef)) {
                        clip = c;
                    }
                }
            }
            if (clip == null) {
                throw new IOException("no clip lies on a track of " + jsonPath);
            }
            File output = new File(edit.exportFilePath);
            File source = new File(clip.filePath);
            long total = Math.max(source.length(), 1), copied = 0;
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    copied += n;
                    listener.onProgress(copied * 1.0 / total);
                }
            }
            if (cancelled) {
                output.delete();
                listener.onCanceled();
            } else {
                listener.onCompleted();
            }
        } catch (IOException | RuntimeException e) {
            listener.onFailed(e);
        }
    }
}

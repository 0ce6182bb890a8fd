// Stand-in for the GL/EGL render thread behind PagRenderThread and PreGLView: an EGL context with
// a window surface for the preview and the MediaCodec encoder's input surface for an export, none
// of which runs on this machine. Here a surface is a Bitmap (outputWindow): a drawn preview frame
// is posted to the SurfaceHolder's canvas, an export frame goes to VideoExporter.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;
import java.io.IOException;

public class GlRenderThread extends Thread {

    /** What the thread tells its renderer, always on the thread itself. */
    public interface RenderListener {
        void onThreadStarted();
        void onSurfaceCreated(Surface surface);
        void onSurfaceChanged(int width, int height);
        void onConfigured();
        void onEncoderStarted();
        void onFrameDrawn();
        void onSurfaceDestroyed();
        void onGlReleased();
    }

    public static class RenderConfig {
        public boolean useSurfaceInput;
        public boolean isMirrored;
        public double frameTime;
        public boolean captureEnabled;
    }

    /** Made by the renderer in onThreadStarted, so it runs on the thread's looper. */
    public static class RenderHandler extends Handler {
        static final int MSG_SURFACE_CHANGED = 1, MSG_CONFIG = 2, MSG_START_RECORDING = 3,
                MSG_SURFACE_DESTROYED = 4, MSG_SHUTDOWN = 5;
        private final GlRenderThread thread;

        public RenderHandler(GlRenderThread thread) {
            super(Looper.myLooper());
            this.thread = thread;
        }

        public void sendSurfaceChanged(int format, int width, int height) {
            sendMessage(obtainMessage(MSG_SURFACE_CHANGED, width, height));
        }

        public void sendConfig(RenderConfig config) {
            sendMessage(obtainMessage(MSG_CONFIG, config));
        }

        public void sendStartRecording(VideoExporter.Config config) {
            sendMessage(obtainMessage(MSG_START_RECORDING, config));
        }

        public void sendSurfaceDestroyed(SurfaceHolder holder) {
            sendMessage(obtainMessage(MSG_SURFACE_DESTROYED, holder));
        }

        public void requestShutdown() {
            sendMessage(obtainMessage(MSG_SHUTDOWN));
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_SURFACE_CHANGED: thread.surfaceChanged(message.arg1, message.arg2); break;
                case MSG_CONFIG: thread.configure((RenderConfig) message.obj); break;
                case MSG_START_RECORDING: thread.startRecording((VideoExporter.Config) message.obj); break;
                case MSG_SURFACE_DESTROYED: thread.listener.onSurfaceDestroyed(); break;
                case MSG_SHUTDOWN: thread.shutdown(); break;
                default: break;
            }
        }
    }

    protected final SurfaceHolder holder;
    protected RenderListener listener;
    protected RenderHandler handler;
    protected RenderConfig config = new RenderConfig();
    /** The current surface: the window's, or the encoder's while recording. */
    protected Bitmap outputWindow;
    protected final float[] projectionMatrix = new float[16];
    protected volatile boolean isRecording = false;
    protected int baseWidth;
    protected int baseHeight;
    /** While recording, the image (an asset path) laid over the exported frames, or null. */
    protected String watermarkPath;

    private VideoExporter exporter;
    private VideoExporter.Config exportConfig;
    private boolean configured = false;
    private boolean ready = false;
    private final Object readyLock = new Object();

    public GlRenderThread(SurfaceHolder holder) {
        this.holder = holder;
        Matrix.setIdentityM(projectionMatrix, 0);
    }

    public void setListener(RenderListener listener) {
        this.listener = listener;
    }

    public Handler getHandler() {
        return handler;
    }

    public void waitUntilReady() {
        synchronized (readyLock) {
            while (!ready) {
                try {
                    readyLock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        listener.onThreadStarted();
        // sized by surfaceChanged; Robolectric's holder has no frame
        Rect frame = holder.getSurfaceFrame() != null ? holder.getSurfaceFrame() : new Rect(0, 0, 1, 1);
        outputWindow = Bitmap.createBitmap(Math.max(frame.width(), 1), Math.max(frame.height(), 1), Bitmap.Config.ARGB_8888);
        listener.onSurfaceCreated(holder.getSurface());
        synchronized (readyLock) {
            ready = true;
            readyLock.notifyAll();
        }
        Looper.loop();
        listener.onGlReleased();
    }

    private void surfaceChanged(int width, int height) {
        if (!isRecording) {
            outputWindow = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        }
        listener.onSurfaceChanged(width, height);
    }

    /** The encoder starts once it has both the recording request and the render config. */
    private void configure(RenderConfig renderConfig) {
        config = renderConfig;
        configured = true;
        listener.onConfigured();
        if (isRecording) {
            listener.onEncoderStarted();
        }
    }

    private void startRecording(VideoExporter.Config exportConfig) {
        this.exportConfig = exportConfig;
        try {
            exporter = new VideoExporter(exportConfig);
        } catch (IOException e) {
            e.printStackTrace();
            if (exportConfig.progressListener != null) exportConfig.progressListener.onError();
            return;
        }
        baseWidth = exportConfig.width;
        baseHeight = exportConfig.height;
        watermarkPath = exportConfig.watermarkPath;
        isRecording = true;
        // the renderer's GL objects move from the window's surface to the encoder's
        listener.onGlReleased();
        outputWindow = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
        listener.onSurfaceCreated(null);
        if (exportConfig.progressListener != null) exportConfig.progressListener.onStart();
        if (configured) {
            listener.onEncoderStarted();
        }
    }

    /**
     * Has the renderer draw onto the current surface (onFrameDrawn), saves it as the cover image
     * when coverPath is given, then shows it or, while recording, encodes it; the last frame
     * completes the video file.
     */
    protected void drawFrame(long presentationTimeNs, double progress, String coverPath, boolean last) {
        outputWindow.eraseColor(Color.BLACK);
        listener.onFrameDrawn();
        if (coverPath != null) {
            try (FileOutputStream out = new FileOutputStream(coverPath)) {
                outputWindow.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!isRecording) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawBitmap(outputWindow, null, holder.getSurfaceFrame(), null);
                holder.unlockCanvasAndPost(canvas);
            }
            return;
        }
        ExportProgressListener progressListener = exportConfig.progressListener;
        try {
            exporter.encodeFrame(outputWindow);
            if (progressListener != null) progressListener.onProgress((float) progress);
            if (last) {
                exporter.finish();
                isRecording = false;
                if (progressListener != null) progressListener.onSuccess();
            }
        } catch (IOException e) {
            e.printStackTrace();
            isRecording = false;
            if (progressListener != null) progressListener.onError();
        }
    }

    private void shutdown() {
        if (isRecording) {
            isRecording = false;
            exporter.cancel();
            if (exportConfig.progressListener != null) exportConfig.progressListener.onCancel();
        }
        Looper.myLooper().quit();
    }
}

/*
 * Shows and exports a composition by driving a separate render thread from a SurfaceView. Each
 * time a surface is created, surfaceCreated starts the thread if none is running, waits for it,
 * and keeps its handler as renderListener. It then sends the composition, an optional export
 * start, a render config, a seek and a repeat count. Public controls such as play, pause,
 * setProgress, setRepeatCount and flush forward to renderListener when it exists. Before that they
 * only record state, which the next surfaceCreated reads. surfaceDestroyed and
 * onDetachedFromWindow shut the thread down, join it and clear both references, so the next
 * surface gets a fresh thread.
 */
package com.rendalix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import unnamed.ExportProgressListener;
import unnamed.GlRenderThread;
import unnamed.PagImageReplacer;
import unnamed.PagRenderThread;
import unnamed.Resumable;
import unnamed.VideoExporter;

public class PreGLView extends SurfaceView implements SurfaceHolder.Callback, PagRenderThread.ProgressListener, Resumable {
  public PagImageReplacer composition = null;
  public Context context = null;
  public String watermarkPath = null;
  public boolean exporting = false;
  public VideoExporter.Config exportConfig;
  public PagRenderThread.RenderHandler renderListener = null;
  public PagRenderThread renderThread;
  /**
   * Written by onProgress, which surfaceCreated registers with the render thread, and read by
   * getProgress, flush and surfaceCreated; volatile makes each write visible to the other threads.
   */
  public volatile double progress = 0;
  public boolean playing = false;
  public String renderThreadName = null;
  public boolean attached = false;
  /**
   * Set by markResetOnStart and consumed once by the next surfaceCreated as useSurfaceInput, which
   * then clears it; detaching from the window also clears it.
   */
  public boolean pendingReset = false;
  public boolean seeking = false;
  public boolean restartOnSurface = false;
  /**
   * Last aggregated visibility; because it starts true, the first hide posts a pause and a show
   * that changes nothing posts nothing.
   */
  public boolean visible = true;

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public PreGLView(final Context context) {
    super(context);
    this.context = context;
    // Every constructor runs initialize, so exportConfig is non-null before configure or
    // exportVideo can write to it.
    initialize();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public PreGLView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initialize();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public PreGLView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initialize();
  }

  @Override
  public void onProgress(double currentFrame) {
    progress = currentFrame;
  }

  public long getDuration() {
    if (composition == null) {
      return 0;
    }
    return composition.getDuration();
  }

  /**
   * Requires an output path from configure and throws otherwise. Without an explicit audio path,
   * it writes the composition's audio to cache/audio.mp3 and uses that file, or no audio if
   * writing fails. If no render thread exists yet, nothing is sent; surfaceCreated calls this
   * again once the handler is ready.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public final void exportVideo() {
    if (exportConfig.outputPath == null) {
      throw new RuntimeException(" video output path is null. return");
    }

    String audioFilePath = exportConfig.audioFilePath;
    if (audioFilePath == null) {
      audioFilePath = context.getCacheDir().getAbsolutePath() + "/audio.mp3";
      if (!writeAudioFile(audioFilePath)) {
        audioFilePath = null;
      }
    }

    // Stored even when null, so a later call tries writing the audio file again.
    exportConfig.audioFilePath = audioFilePath;
    exportConfig.frameRate = composition.getFrameRate(); // frame rate
    exportConfig.width = composition.getWidth(); // width
    exportConfig.height = composition.getHeight(); // height
    exportConfig.watermarkPath = watermarkPath;
    if (renderListener != null) {
      renderListener.sendStartRecording(exportConfig);
    }
  }

  public boolean isPlaying() {
    return playing;
  }

  public void play() {
    startPlayback(false);
  }

  /**
   * A seek-driven start clears the seeking flag set by pauseInternal(true), so setProgress stops
   * blocking. playing is set even without a thread so that surfaceChanged and surfaceCreated can
   * reapply it.
   */
  public void startPlayback(boolean fromSeek) {
    if (fromSeek) {
      if (seeking) {
        seeking = false;
      }
    }

    playing = true;
    if (renderListener != null) {
      renderListener.postStartPlayback(fromSeek);
    }
  }

  public void markResetOnStart() {
    pendingReset = true;
  }

  public PagImageReplacer getPreFile() {
    return composition;
  }

  public double getProgress() {
    return progress;
  }

  /**
   * Returns false for a missing composition, missing audio bytes, a null path or an IOException,
   * and overwrites any existing file. The copy is sized to remaining(), so the backing array
   * written holds exactly those bytes.
   */
  public boolean writeAudioFile(String audioFilePath) {
    if (composition == null) {
      return false;
    }
    if (composition.getAudioBytes() == null || audioFilePath == null) {
      return false;
    }

    File audioFile = new File(audioFilePath);
    ByteBuffer dupByteBuffer = ByteBuffer.allocate(composition.getAudioBytes().remaining());
    dupByteBuffer.put(composition.getAudioBytes());

    try (FileOutputStream fileOutput = new FileOutputStream(audioFile)) {
      fileOutput.write(dupByteBuffer.array());
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public void configure(PagImageReplacer pgComposition, String audioFilePath, String outputPath, int bitRate, final String watermarkPath, ExportProgressListener exportProgress) {
    composition = pgComposition;

    if (outputPath == null) {
      return;
    }

    exporting = true;
    exportConfig.audioFilePath = audioFilePath;
    exportConfig.outputPath = outputPath;
    exportConfig.bitRate = bitRate;
    exportConfig.progressListener = exportProgress;
    this.watermarkPath = watermarkPath;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public final void initialize() {
    getHolder().addCallback(this);
    exportConfig = new VideoExporter.Config();
  }

  public void pause() {
    pauseInternal(false);
  }

  public void pauseInternal(boolean fromSeek) {
    // fromSeek=true sets seeking, which makes setProgress wait for a rendered frame.
    if (fromSeek) {
      if (!seeking) {
        seeking = true;
      }
    }
    playing = false;
    if (renderListener != null) {
      renderListener.postStopPlayback(fromSeek);
    }
  }

  /**
   * Only cancels outside export mode; during an export, surfaceDestroyed does the cancelling.
   */
  public void stopRenderer() {
    if (!exporting) {
      if (renderThread != null) {
        renderThread.cancelRendering();
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
     super.onAttachedToWindow();
     attached = true;
  }

  @Override
  public void onDetachedFromWindow() {
    attached = false;
    super.onDetachedFromWindow();

    pendingReset = false;

    if (renderListener != null) {
      renderListener.requestShutdown();
      try {
        renderThread.join();
      } catch (InterruptedException e) {
        throw new RuntimeException("join was interrupted", e);
      }
    }

    renderListener = null;
    renderThread = null;
  }

  @Override
  public void onResume() {
    if (attached && getVisibility() == View.VISIBLE) {
      setVisibility(View.INVISIBLE);
      setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onVisibilityAggregated(boolean isVisible) {
    super.onVisibilityAggregated(isVisible);
    // Acts only on a real change, pausing the animation when hidden and resuming it only if it was
    // paused.
    if (visible != isVisible) {
      visible = isVisible;
      if (isVisible) {
        if (renderListener != null) {
          renderListener.postResumeIfPaused();
        }
      } else {
        if (renderListener != null) {
          renderListener.postPauseAnimation();
        }
      }
    }
  }

  @Override
  public void setBackgroundDrawable(Drawable background) {
    // The background is applied only below API N and only when non-null; in every other case the
    // call is ignored.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && background != null) {
      super.setBackgroundDrawable(background);
    }
  }

  public void setComposition(PagImageReplacer pgComposition) {
    composition = pgComposition;
    exporting = false;
    // A thread that already runs gets it now; a later one gets it in surfaceCreated.
    if (renderListener != null) {
      renderListener.postSetComposition(pgComposition);
    }
  }

  /**
   * Redraws the current frame, so images replaced in the composition since show.
   */
  public void flush() {
    if (renderListener != null) {
      // Seeking to the last reported progress makes the render thread draw that frame again.
      renderListener.postSeek(progress);
    }
  }

  public void setProgress(double newProgress) {
    if (renderListener != null) {
      renderListener.postSeek(newProgress);
    }

    // While seeking, the caller blocks until the render thread produces the seeked frame.
    if (seeking) {
      if (renderThread != null) {
        renderThread.waitForFrame();
      }
    }
  }

  public void setRenderThreadName(String name) {
    renderThreadName = name;
  }

  public void setRepeatCount(int repeatCount) {
    if (renderListener != null) {
      renderListener.postRepeatCount(repeatCount);
    }
  }

 @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    if (renderListener != null) {
      renderListener.sendSurfaceChanged(format, width, height);

      if (isPlaying()) {
        play();
      } else {
        pause();
      }
    }
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public void surfaceCreated(SurfaceHolder holder) {
    // A thread is built only when none exists. waitUntilReady blocks until the render thread
    // reports ready, before its handler is taken.
    if (renderThread == null) {
      renderThread = new PagRenderThread(context, getHolder());
      renderThread.setProgressListener(this);
      if (renderThreadName != null) {
        renderThread.setName(renderThreadName);
      } else {
        renderThread.setName("default:Preset GL render");
      }

      renderThread.start();
      renderThread.waitUntilReady();

      renderListener = (PagRenderThread.RenderHandler) renderThread.getHandler();
    }

    if (renderListener != null) {
      if (composition != null) {
        renderListener.postSetComposition(composition);
      }

      // The export start is sent before the render config and the seek.
      if (exporting) {
        exportVideo();
      }

      final GlRenderThread.RenderConfig renderConfig = new GlRenderThread.RenderConfig();

      renderConfig.useSurfaceInput = pendingReset;
      renderConfig.isMirrored = !isPlaying();
      // In export mode rendering starts at frame time 0 and seeks to 0, so the output begins at
      // the first frame. In preview it resumes at the last progress, e.g. 0.4 stays 0.4.
      if (exporting) {
        renderConfig.frameTime = 0;
      } else {
        renderConfig.frameTime = progress;
      }

      if (restartOnSurface) {
        renderConfig.captureEnabled = true;
      } else {
        renderConfig.captureEnabled = false;
      }

      renderListener.sendConfig(renderConfig);

      pendingReset = false;

      if (exporting) {
        renderListener.postSeek(0);
      } else {
        renderListener.postSeek(progress);
      }
      // Sent after every surface creation, so a repeat count posted earlier through setRepeatCount
      // does not survive a new surface.
      renderListener.postRepeatCount(-1);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    if (exporting) {
      if (renderThread != null) {
        renderThread.cancelRendering();
      }
    }

    if (renderListener != null) {
      renderListener.sendSurfaceDestroyed(surfaceHolder);
    }

    if (renderListener != null) {
      renderListener.requestShutdown();
      try {
        renderThread.join();
      } catch (InterruptedException e) {
        throw new RuntimeException("join was interrupted", e);
      }
    }
    renderListener = null;
    renderThread = null;
  }
}

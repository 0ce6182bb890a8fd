/*
 * Plays a composition in a PAGView while keeping an AudioPlayer in step with the animation, and
 * saves one cover image partway through playback. setupListeners registers one animation listener
 * and one flush listener. These drive the audio and pass each event on to the view's own listener
 * lists, copying the lists under the view's monitor first. setComposition computes totalFrames,
 * exports the audio to the cache for the player, and hands the inner composition to PAGView. The
 * flush listener counts frames and saves the cover once coverPending is set and the count reaches
 * threshold × totalFrames.
 */
package com.rendalix;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.util.ArrayList;

import org.libpag.PAGView;

import unnamed.AudioPlayer;
import unnamed.FileSaver;
import unnamed.PagImageReplacer;

public class PreView extends PAGView {
  /**
   * Fraction of totalFrames at which the cover is taken, e.g. 300 frames × 0.06 gives frame 18.
   */
  public float threshold = 0.06f;
  public Context context = null;
  /**
   * Callbacks copy these lists under the view's monitor and loop over the copy, so a listener may
   * add or remove listeners during its own callback without breaking the loop.
   */
  public ArrayList<AnimationListener> animationListeners = new ArrayList<AnimationListener>();
  public ArrayList<FlushListener> flushListeners = new ArrayList<>();
  public PagImageReplacer composition = null;
  public PAGViewListener animationListener;
  /**
   * Becomes null after detaching from the window; every use checks for null.
   */
  public AudioPlayer playbackHelper = null;
  public PAGFlushListener flushListener;
  public int totalFrames;
  /**
   * Only incremented, never reset here, so the cover check counts flushes from construction.
   */
  public int flushCount = 0;
  public boolean coverCaptured = false;
  /**
   * Capture happens only while coverPending is true; coverCaptured stops a second save.
   */
  public boolean coverPending = false;

  public PreView(Context context) {
    super(context);
    this.context = context;
    setupListeners();
    playbackHelper = new AudioPlayer();
  }

  public PreView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    setupListeners();
    playbackHelper = new AudioPlayer();
  }

  public final void saveCoverImage() {
    // The bitmap is taken on the calling thread and saved as PNG on a new thread. Only after a
    // successful save does the composition get the cover path as its output path.
    final Bitmap coverBitmap = getBitmap();
    new Thread(new Runnable() {
      @Override
      public void run() {
        String coverPath = context.getCacheDir().getAbsolutePath() + "/coverImg.bmp";
        if (FileSaver.save(coverBitmap, coverPath, Bitmap.CompressFormat.PNG)) {
          if (composition != null) composition.setOutputPath(coverPath);
        }
      }
    }).start();
  }

  public final void setupListeners() {
    animationListener = new PAGViewListener() {
      @Override
      public void onAnimationCancel(PAGView view) {
        if (playbackHelper != null) {
          if (composition != null) {
            if (composition.getAudioBytes() != null) {
              playbackHelper.stop();
            }
          }
        }
        ArrayList<AnimationListener> tempList = new ArrayList<>();
        synchronized (PreView.this) {
          tempList.addAll(animationListeners);
        }

        for (AnimationListener listener : tempList) {
          listener.onAnimationCancel2((PreView) view);
        }
      }

      @Override
      public void onAnimationEnd(PAGView view) {
        ArrayList<AnimationListener> tempList = new ArrayList<>();
        synchronized (PreView.this) {
          tempList.addAll(animationListeners);
        }

        for (AnimationListener listener : tempList) {
          listener.onAnimationEnd2((PreView) view);
        }
      }

      @Override
      public void onAnimationPause(PAGView view) {
        ArrayList<AnimationListener> tempList = new ArrayList<>();
        synchronized (PreView.this) {
          tempList.addAll(animationListeners);
        }

        for (AnimationListener listener : tempList) {
          listener.onAnimationPause2((PreView) view);
        }
      }

      @Override
      public void onAnimationRepeat(PAGView view) {
        // Rewinding to 0 and playing restarts the audio with each loop of the animation.
        if (playbackHelper != null) {
          if (composition != null) {
            if (composition.getAudioBytes() != null) {
              playbackHelper.seekToPosition(0);
              playbackHelper.play();
            }
          }
        }
        ArrayList<AnimationListener> tempList = new ArrayList<>();
        synchronized (PreView.this) {
          tempList.addAll(animationListeners);
        }

        for (AnimationListener listener : tempList) {
          listener.onAnimationRepeat2((PreView) view);
        }
      }

      @Override
      public void onAnimationResume(PAGView view) {
        ArrayList<AnimationListener> tempList = new ArrayList<>();
        synchronized (PreView.this) {
          tempList.addAll(animationListeners);
        }
        for (AnimationListener listener : tempList) {
          listener.onAnimationResume2((PreView) view);
        }
      }

      @Override
      public void onAnimationStart(PAGView view) {
        if (playbackHelper != null) {
          if (composition != null) {
            if (composition.getAudioBytes() != null) {
              playbackHelper.play();
            }
          }
        }

        ArrayList<AnimationListener> tempList = new ArrayList<>();
        synchronized (PreView.this) {
          tempList.addAll(animationListeners);
        }

        for (AnimationListener listener : tempList) {
          listener.onAnimationStart2((PreView) view);
        }
      }
    };
    addListener(animationListener);

    flushListener = new PAGFlushListener() {
      @Override
      public void onFlush() {
        ++flushCount;
        // capture the cover once playback reaches the threshold fraction of all frames
        if (coverPending && !coverCaptured && flushCount == (int) (totalFrames * threshold)) {
          saveCoverImage();
          coverCaptured = true;
        }

        ArrayList<FlushListener> tempList = new ArrayList<>();
        synchronized (PreView.this) {
          tempList.addAll(flushListeners);
        }

        for (FlushListener listener : tempList) {
          listener.onFlush();
        }
      }
    };

    addPAGFlushListener(flushListener);
  }

  @Override
  public void onDetachedFromWindow() {
    // Releasing and clearing the player makes later callbacks skip all audio work.
    if (playbackHelper != null) {
      playbackHelper.releasePlayer();
      playbackHelper = null;
    }
    super.onDetachedFromWindow();
  }

  @Override
  public void play() {
    super.play();
    if (playbackHelper != null) {
      playbackHelper.play();
    }
  }

  public void setComposition(PagImageReplacer pgComposition) {
    // A null composition is ignored and the previous one stays.
    if (pgComposition == null) {
      return;
    }
    composition = pgComposition;
    // Treats the duration as microseconds, e.g. 5,000,000 × 30 fps / 1,000,000 = 150 frames.
    totalFrames = (int) (composition.getDuration() * composition.getFrameRate() / (1000.0f * 1000.0f));
    if (composition.getAudioBytes() != null) {
      String audioPath = context.getCacheDir().getAbsolutePath() + "/audio-for-view.mp3";
      composition.exportAudio(audioPath);
      if (playbackHelper != null) playbackHelper.setSource(audioPath);
    }

    // PAGView gets the wrapped composition only after the audio source is prepared.
    super.setComposition(composition.getComposition());
  }

  @Override
  public void setProgress(double progress) {
    // The audio seeks to PAGView's currentPlayTime after the super call, cast to int.
    super.setProgress(progress);

    if (playbackHelper != null) {
      playbackHelper.seekToPosition((int) currentPlayTime);
    }
  }

  @Override
  public void stop() {
    super.stop();
    if (playbackHelper != null) {
      playbackHelper.stop();
    }
  }

  /**
   * Receives the view's animation events as a PreView. Each method is called once per event on
   * every listener registered at that moment.
   */
  public interface AnimationListener {
    void onAnimationCancel2(PreView animation);

    void onAnimationEnd2(PreView animation);

    void onAnimationPause2(PreView animation);

    void onAnimationRepeat2(PreView animation);

    void onAnimationResume2(PreView animation);

    void onAnimationStart2(PreView animation);
  }

  /**
   * Called after every flush, once the cover check has run.
   */
  public interface FlushListener {
    void onFlush();
  }
}

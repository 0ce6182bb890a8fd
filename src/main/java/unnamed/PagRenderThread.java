/*
 * Plays and exports a PAG composition on a GL render thread. A linear ValueAnimator runs from 0 to
 * 1 over the player's duration, and its update listener turns each tick, or the audio position
 * while playing, into a progress value. renderFrame pushes that value through updateFrameState,
 * applyProgress and drawFrame. Requests from other threads arrive as Messages at RenderHandler,
 * which dispatches them to startPlayback, stopPlayback, seekToProgress and the rest. In recording
 * mode the update listener is not attached; instead the animator's start callback runs
 * generateFrames, which steps through every frame index and exports each one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RequiresApi;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.libpag.PAGImage;
import org.libpag.PAGImageLayer;

/**
 * Registers itself as its own RenderListener in the constructor, so GlRenderThread calls the
 * surface, GL and encoder callbacks below.
 */
public class PagRenderThread extends GlRenderThread implements GlRenderThread.RenderListener
{
   public OffscreenRenderer offscreenRenderer;
   public int frameCount;
   public int currentFrame;
   /**
    * Fraction of frameCount at which a cover image path is set; with 0.06 and 100 frames, the
    * sixth updateFrameState call sets coverImagePath.
    */
   public float coverFrameRatio;
   /**
    * Counts updateFrameState calls; it is only set to zero in the constructor.
    */
   public int coverFrameCounter;
   /**
    * Texture created in onSurfaceCreated and deleted in onGlReleased, which then sets it to -1.
    */
   public int videoTextureId;
   public String coverImagePath;
   public PAGImageLayer watermarkLayer;
   public PagPlayer pagPlayer;
   public FrameRenderer frameRenderer;
   public ValueAnimator animator;
   public FrameCache frameCache;

   /**
    * Null until setComposition receives one; renderFrame, exportFrame and onEncoderStarted do
    * nothing while it is null.
    */
   public PagImageReplacer composition;
   /**
    * True between startPlayback and stopPlayback; while true, the update listener takes progress
    * from the audio position instead of the animator value.
    */
   public boolean playing;
   /**save the animation's status before pause the animator.*/
   public Boolean wasAnimating;
   public AudioPlayer audioPlayer;
   public Context context;
   public ProgressListener progressListener;

   /**
    * Set by cancelRendering; volatile, so the render loop sees a write made on another thread.
    */
   public volatile boolean stopRequested;
   /**
    * Monitor shared by applyProgress and waitForFrame, with notified as the condition it guards.
    */
   public Object lock;
   public boolean notified;
   public volatile double progress;
   /**
    * Animator play time in milliseconds, saved by cancelAndSaveTime and seekToProgress and
    * restored by restoreAnimation; generateFrames overwrites it with a fraction of the composition
    * duration.
    */
   public volatile long currentPlayTime;

   public boolean ready2;
   /**
    * Timer scheduled by waitForFrame; applyProgress cancels it when a real frame arrives.
    */
   public Timer timeoutTimer;
   /**
    * Becomes true after the first mirrored render, so later ticks take the normal path.
    */
   public boolean seeking;
   public boolean repeatRequested;

   public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener;
   public final AnimatorListenerAdapter animatorListener;

   public PagRenderThread(final Context context, final SurfaceHolder outputSurface) {
      super(outputSurface);
      animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
         @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
         @Override
         public void onAnimationUpdate(final ValueAnimator valueAnimator) {
            // Ticks are ignored while recording, since generateFrames drives each frame then.
            if (isRecording) {
               return;
            }

            currentPlayTime = valueAnimator.getCurrentPlayTime();

            // With mirroring on, the first tick renders once at config.frameTime and then sets
            // seeking.
            if (!isSeeking(PagRenderThread.this) && config.isMirrored) {
               PagRenderThread.renderAt(PagRenderThread.this, config.frameTime);
               setSeeking(PagRenderThread.this, true);
               return;
            }

            // When not playing, the animated value is already progress from 0 to 1. When playing
            // with audio, progress is position over duration, for example 1500 of 6000 ms gives
            // 0.25. With no audio or a zero duration, nothing is rendered on that tick.
            if (!isPlaying(PagRenderThread.this)) {
               renderAt(PagRenderThread.this, (float) getAnimator(PagRenderThread.this).getAnimatedValue());
            } else if (getAudioPlayer(PagRenderThread.this) != null && getAudioPlayer(PagRenderThread.this).getDurationMs() != 0) {
               renderAt(PagRenderThread.this, getAudioPlayer(PagRenderThread.this).getPositionMs() * 1.0f / getAudioPlayer(PagRenderThread.this).getDurationMs());
            }
         }
      };
      this.coverFrameRatio = 0.06f;
      this.coverFrameCounter = 0;
      this.coverImagePath = null;
      this.composition = null;
      this.playing = false;
      this.wasAnimating = null;
      this.audioPlayer = null;
      this.context = null;
      this.stopRequested = false;
      this.lock = new Object();
      this.notified = false;
      this.repeatRequested = false;
      this.timeoutTimer = null;
      this.watermarkLayer = null;
      this.seeking = false;
      this.progressListener = null;
      // Keeps audio in step with the animator: it pauses on cancel, plays on start, and while
      // recording restarts audio from 0 on each repeat.
      this.animatorListener = new AnimatorListenerAdapter() {
         @Override
         public void onAnimationCancel(final Animator animator) {
            super.onAnimationCancel(animator);
            if (getAudioPlayer(PagRenderThread.this) != null && getComposition(PagRenderThread.this) != null && getComposition(PagRenderThread.this).getAudioBytes() != null) {
               getAudioPlayer(PagRenderThread.this).pausePlayback();
            }
         }

         @Override
         public void onAnimationEnd(final Animator animator) {
         }

         @Override
         public void onAnimationPause(final Animator animator) {
            super.onAnimationPause(animator);
         }

         @Override
         public void onAnimationRepeat(final Animator animator) {
            super.onAnimationRepeat(animator);
            if (getAudioPlayer(PagRenderThread.this) != null && isRecording && getComposition(PagRenderThread.this) != null && getComposition(PagRenderThread.this).getAudioBytes() != null) {
               getAudioPlayer(PagRenderThread.this).seekToPosition(0);
               getAudioPlayer(PagRenderThread.this).play();
            }
         }

         @Override
         public void onAnimationResume(final Animator animator) {
            super.onAnimationResume(animator);
         }

         @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
         @Override
         public void onAnimationStart(final Animator animator) {
            super.onAnimationStart(animator);
            if (getAudioPlayer(PagRenderThread.this) != null && getComposition(PagRenderThread.this) != null && getComposition(PagRenderThread.this).getAudioBytes() != null) {
               getAudioPlayer(PagRenderThread.this).play();
            }
            // While recording, the whole export loop runs inside this start callback, on whichever
            // thread started the animator.
            if (isRecording) {
               startFrameGeneration(PagRenderThread.this);
            }
         }
      };
      this.context = context;
      this.setListener(this);
      (this.animator = ValueAnimator.ofFloat(0.0f, 1.0f)).setRepeatCount(0);
      this.animator.setInterpolator(new LinearInterpolator());
      this.pagPlayer = new PagPlayer();
      this.audioPlayer = new AudioPlayer();
      this.frameRenderer = new FrameRenderer();
      this.frameCache = FrameCache.getInstance();
   }

   /**
    * Saves the current play time and cancels the animator.
    */
   public final void cancelAndSaveTime() {
      // The play time is read before cancel so restoreAnimation can resume from this point.
      currentPlayTime = animator.getCurrentPlayTime();
      animator.cancel();
   }

   /**
    * Restores the saved play time, starts audio playback if any and restarts the animator.
    */
   public final void restoreAnimation() {
      // Applies the time saved by cancelAndSaveTime or seekToProgress before audio and the
      // animator start again.
      animator.setCurrentPlayTime(currentPlayTime);
      if (audioPlayer != null) {
         audioPlayer.play();
      }
      startAnimator();
   }

   /**
    * Draws one playback frame, returning early once stopRequested is set or while the player or
    * composition is missing. The timestamp is currentPlayTime times one million, for example 250
    * gives 250000000. The cover path is passed only when capture is enabled.
    */
   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
   public final void renderFrame(final double n) {
      if (stopRequested) {
         return;
      }
      if (pagPlayer == null) {
         return;
      }
      if (composition == null) {
            return;
         }
      updateFrameState(n);
      this.applyProgress(n);
      if (config.captureEnabled) {
         drawFrame(currentPlayTime * 1000L * 1000L, progress, coverImagePath, false);
      }
      else {
         drawFrame(currentPlayTime * 1000L * 1000L, progress, null, false);
      }
   }

   /**
    * Follows the same steps as renderFrame for export but without the stopRequested check; the
    * timestamp is currentPlayTime times 1000, and b marks the final frame, which generateFrames
    * sends with progress 1.0.
    */
   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
   public final void exportFrame(final double n, final boolean b) {
      if (pagPlayer == null) {
         return;
      }
      if (composition == null) {
            return;
         }
      updateFrameState(n);
      this.applyProgress(n);
      drawFrame(currentPlayTime * 1000L, progress, coverImagePath, b);
   }

   public final void pauseAnimation()
   {
      // Only the first pause since the last start, stop or resume records whether the animator was
      // running, so a second pause cannot overwrite that with false.
      if (wasAnimating == null) {
         wasAnimating = animator.isRunning();
      }

      if (animator.isRunning()) {
         cancelAndSaveTime();
      }
   }


   /**
    * Marks the renderer as playing and restarts the animator from the saved play time.
    */
   public void startPlayback(final boolean b) {
      // A true argument clears a repeat request left by stopPlayback(true).
      if (b && repeatRequested) {
         repeatRequested = false;
      }

      playing = true;
      wasAnimating = null;

      // if playing is at end, reset to start
      if (progress == 1.0) {
         // Only an exact 1.0 rewinds; any smaller progress resumes where it stopped.
         seekToProgress(0.0);
      }

      restoreAnimation();
   }

   /**
    * The texture matches the base video size when recording and the output window otherwise, and
    * frameRenderer draws into it.
    */
   @Override
   public void onSurfaceCreated(final Surface surface)
   {
      offscreenRenderer = new OffscreenRenderer(new TextureTarget(TextureTarget.TextureTargetType.TEXTURE_2D));
      if (isRecording) {
         videoTextureId = offscreenRenderer.createTexture(baseWidth, baseHeight);
         frameRenderer.setup(videoTextureId, baseWidth, baseHeight);
      }
      else {
         videoTextureId = offscreenRenderer.createTexture(outputWindow.getWidth(), outputWindow.getHeight());
         frameRenderer.setup(videoTextureId, outputWindow.getWidth(), outputWindow.getHeight());
      }
      pagPlayer.setFrameRenderer(frameRenderer);
   }

   public final void applyProgress(final double n) {
      // Pushes the progress into the player and flushes it, then wakes any waitForFrame caller and
      // cancels its timeout timer.
      pagPlayer.setProgress(n);
      pagPlayer.flush();
      synchronized (lock) {
         if (timeoutTimer != null) {
            timeoutTimer.cancel();
         }
         notified = true;
         lock.notify();
      }
   }

   @Override
   public void onFrameDrawn() {
      // Copies the offscreen texture to the output through the base class projection matrix after
      // each drawn frame.
      offscreenRenderer.drawTexture(videoTextureId, projectionMatrix);
   }

   public final void updateFrameState(final double progress)
   {

      // store the progress and notify the listener
      this.progress = progress;
      // The listener runs synchronously on the thread that called updateFrameState.
      if (progressListener != null) {
         progressListener.onProgress(progress);
      }
      // Cleared on every call, so a cover path exists only on the one frame where the counter
      // matches.
      this.coverImagePath = null;
      ++coverFrameCounter;
      if (coverFrameCounter == (int) (frameCount * coverFrameRatio)) {
         coverImagePath = context.getCacheDir().getAbsolutePath() + "/coverImg.bmp";
         composition.setOutputPath(coverImagePath);
      }
      // For example, progress 0.25 over 100 frames gives frame 25, which the frame cache handles
      // if it holds that frame.
      currentFrame = (int) (progress * frameCount);
      if (frameCache != null && frameCache.hasFrame(currentFrame)) {
         frameCache.handleFrame(currentFrame);
      }
   }

   /**
    * A positive id means a live texture; setting it to -1 afterwards keeps a second release from
    * deleting it again.
    */
   @Override
   public void onGlReleased() {
      final int[] textures = new int[1];
      if (videoTextureId > 0) {
         textures[0] = this.videoTextureId;
         GLES20.glDeleteTextures(1, textures, 0);
         this.videoTextureId = -1;
      }
      if (offscreenRenderer != null) {
         offscreenRenderer.release(false);
         offscreenRenderer = null;
      }
   }

   public final void resumeAfterPause() {
      // Restarts only when playing, the animator is stopped, and no earlier pause found it idle;
      // in recording mode it stays stopped. Both branches clear wasAnimating.
      if (playing && !animator.isRunning() && (wasAnimating == null || wasAnimating)) {
         wasAnimating = null;
         if (!isRecording) {
            restoreAnimation();
         }
      }
      else {
         wasAnimating = null;
      }
   }

   /**
    * Starts the animator once player and composition exist; when recording, onAnimationStart then
    * runs generateFrames.
    */
   @Override
   public void onEncoderStarted() {
      if (pagPlayer == null) {
         return;
      }
      if (composition == null) {
         return;
      }
      startAnimator();
   }

   public void setProgressListener(final ProgressListener progressListener) {
      this.progressListener = progressListener;
   }

   /**
    * Sets the animator's repeat count to one less than the given count; negative counts are treated as 0.
    */
   public void setRepeatCount(final int n) {
      int repeatCount = n;
      if (n < 0) {
         repeatCount = 0;
      }
      // For example, 3 gives a repeat count of 2, three plays in all, while 0 or a negative count
      // gives -1, which ValueAnimator treats as INFINITE.
      this.animator.setRepeatCount(repeatCount - 1);
   }

   @Override
   public void onThreadStarted() {
      // Creates the handler once the thread has started; messages sent to it reach
      // RenderHandler.handleMessage.
      handler = new RenderHandler(this);
   }

   public final void startAnimator() {
      animator.start();
   }

   /**
    * Clears the playing state, pauses audio playback if any and cancels the animator, saving its play time.
    */
   public void stopPlayback(final boolean b) {
      // A true argument sets repeatRequested for a later startPlayback(true) to clear.
      if (b && !repeatRequested) {
         repeatRequested = true;
      }

      playing = false;
      wasAnimating = null;
      if (audioPlayer != null) {
         audioPlayer.pausePlayback();
      }

      // cancel the animator and save the current time
      cancelAndSaveTime();
   }

   public void setComposition(final PagImageReplacer newComposition)
   {
      // Stored before the null check, so null clears this field while the player keeps its
      // previous composition.
      composition = newComposition;
      if (newComposition == null) {
         return;
      }

      pagPlayer.setComposition(newComposition.getComposition());
      final long duration = pagPlayer.duration();
      animator.setDuration(duration / 1000L);
      // For example, a duration of 2000000 at 30 frames per second gives 60 frames.
      frameCount = (int) (composition.getDuration() * composition.getFrameRate() / 1.0E6f);
      if (composition.getAudioBytes() != null) {
         // The audio is written to a cache file and played from there; on completion it loops back
         // to 0 unless recording.
         final String audioPath = context.getCacheDir().getAbsolutePath() + "/audio-for-view.mp3";
         composition.exportAudio(audioPath);
         if (audioPlayer != null) {
            audioPlayer.setSource(audioPath);
            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
               @Override
               public void onCompletion(final MediaPlayer mediaPlayer) {
                  if (isRecording) {
                     return;
                  }

                  getAudioPlayer(PagRenderThread.this).seekToPosition(0);
                  getAudioPlayer(PagRenderThread.this).play();
               }
            });
         }
      }
   }

   @Override
   public void onSurfaceChanged(final int width, final int height) {
      // Restarts frameRenderer whenever the surface size changes.
      if (frameRenderer != null) {
         frameRenderer.reset();
         frameRenderer.start();
      }
      if (config.useSurfaceInput) {
         // Removed first, so a surface that changes size again keeps one copy of each listener.
         animator.removeUpdateListener(animatorUpdateListener);
         animator.removeListener(animatorListener);
         if (!isRecording) {
            animator.addUpdateListener(animatorUpdateListener);
         }
         animator.addListener(animatorListener);
      }
   }

   /**
    * Seeks the animator and the audio to a progress clamped to [0, 1].
    */
   public void seekToProgress(final double targetProgress) {
      // Clamps to the range 0 to 1, then scales by the animator duration: 1.5 becomes the full
      // duration, and 0.5 of 4000 gives 2000, which also seeks the audio.
      currentPlayTime = (long) (Math.max(0.0, Math.min(targetProgress, 1.0)) * animator.getDuration());
      animator.setCurrentPlayTime(currentPlayTime);
      if (audioPlayer != null) {
         audioPlayer.seekToPosition((int) currentPlayTime);
      }
   }

   @Override
   public void onSurfaceDestroyed() {
      // Pauses first so the play time is saved before the players are released.
      this.pauseAnimation();
      // Detaches the frame renderer from the player before that renderer is stopped and released.
      this.pagPlayer.setFrameRenderer(null);
      if (this.frameRenderer != null) {
         this.frameRenderer.stop();
         this.frameRenderer.release();
         this.frameRenderer = null;
      }
      if (this.pagPlayer != null) {
         this.pagPlayer.release();
         this.pagPlayer = null;
      }
      if (this.audioPlayer != null) {
         this.audioPlayer.releasePlayer();
         this.audioPlayer = null;
      }
      // The update listener is removed only when not recording, matching the condition under which
      // it was added.
      this.animator.removeListener(this.animatorListener);
      if (!isRecording) {
         this.animator.removeUpdateListener(this.animatorUpdateListener);
      }
   }

   @Override
   public void onConfigured() {
      // With surface input, the listeners are attached in onSurfaceChanged instead.
      if (config.useSurfaceInput) {
         return;
      }

      if (!isRecording) {
         animator.addUpdateListener(animatorUpdateListener);
      }
      animator.addListener(animatorListener);
      frameRenderer.start();
   }

   /**
    * Cancel rendering without quitting the renderer.
    */
   public void cancelRendering() {
      // The flag stops renderFrame and the next generateFrames iteration, and interrupt() targets
      // this thread.
      stopRequested = true;
      interrupt();
   }

   /**
    * Waits until a frame has been applied; a timer releases the wait after 1 s.
    */
   public void waitForFrame() {
      // Loops until notified is true. Each pass schedules a new one-second Timer that sets
      // notified and calls notify, so the wait ends after a second even if no frame arrives. An
      // InterruptedException re-enters the loop.
      notified = false;
      synchronized (lock) {
         while (!notified) {
            try {
               timeoutTimer = new Timer();
               timeoutTimer.schedule(new TimerTask() {
                  @Override
                  public void run() {
                     synchronized (getLock(PagRenderThread.this)) {
                        setNotified(PagRenderThread.this, true);
                        getLock(PagRenderThread.this).notify();
                     }
                  }
               }, 1000L);
               lock.wait();
            }
            catch (InterruptedException ex) {}
            finally {
               timeoutTimer.cancel();
            }
         }
      }
   }

   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
   public final void generateFrames() {
      // Places the watermark at the bottom right with margins that scale with size: width 600
      // gives marginX 26, and height 1064 gives marginY 40. The layer is removed again after the
      // loop.
      if (watermarkPath != null) {
         final PAGImage watermarkImage = PAGImage.FromAssets(context.getAssets(), watermarkPath);
         if (watermarkImage != null) {
            final int marginX = (int) (13 * composition.getWidth() * 1.0f / 300);
            final int marginY = (int) (20 * composition.getHeight() * 1.0f / 532);
            watermarkLayer = PAGImageLayer.Make(watermarkImage.width(), watermarkImage.height(), composition.getDuration());
            final Matrix matrix = new Matrix();
            matrix.setTranslate(composition.getWidth() - watermarkImage.width() - marginX, composition.getHeight() - watermarkImage.height() - marginY);
            watermarkLayer.setMatrix(matrix);
            watermarkLayer.replaceImage(watermarkImage);
            composition.addLayer(watermarkLayer);
         }
      }
      for (int i = 0; i < frameCount; ++i) {
         if (stopRequested) {
            break;
         }
         if (Thread.interrupted()) {
            break;
         }

         // With 60 frames, progress runs 0, 1/60 up to 59/60, and currentPlayTime is the same
         // fraction of the composition duration.
         float frameProgress = i % frameCount * 1.0f / frameCount;
         currentPlayTime = (long) (frameProgress * composition.getDuration());
         exportFrame(frameProgress, false);
      }
      // Sends the closing frame at exactly 1.0 with the final flag, unless rendering was
      // cancelled.
      if (!stopRequested) {
         exportFrame(1.0, true);
      }
      if (watermarkLayer != null && composition != null) {
         composition.removeLayer(watermarkLayer);
         watermarkLayer = null;
      }
   }




   /**
    * Message 101 lands here and has no action.
    */
   public void onPlayStarted() {
   }

   public void onPlayStopped() {
   }

   /**
    * Static accessors used by the anonymous listeners and the timer task; each setter returns the
    * value it stored.
    */
   public static boolean setSeeking(final PagRenderThread pagRenderThread, final boolean b) {
      pagRenderThread.seeking = b;
      return b;
   }

   public static boolean setNotified(final PagRenderThread pagRenderThread, final boolean b) {
      pagRenderThread.notified = b;
      return b;
   }

   public static boolean isSeeking(final PagRenderThread pagRenderThread) {
      return pagRenderThread.seeking;
   }

   public static void renderAt(final PagRenderThread pagRenderThread, final double n) {
      pagRenderThread.renderFrame(n);
   }

   public static Object getLock(final PagRenderThread pagRenderThread) {
      return pagRenderThread.lock;
   }

   public static boolean isPlaying(final PagRenderThread pagRenderThread) {
      return pagRenderThread.playing;
   }

   public static void startFrameGeneration(final PagRenderThread pagRenderThread) {
      pagRenderThread.generateFrames();
   }

   public static AudioPlayer getAudioPlayer(final PagRenderThread pagRenderThread) {
      return pagRenderThread.audioPlayer;
   }

   public static void triggerResume(final PagRenderThread pagRenderThread) {
      pagRenderThread.resumeAfterPause();
   }

   public static void pauseAnimationFor(final PagRenderThread pagRenderThread) {
      pagRenderThread.pauseAnimation();
   }

   public static PagImageReplacer getComposition(final PagRenderThread pagRenderThread) {
      return pagRenderThread.composition;
   }

   public static ValueAnimator getAnimator(final PagRenderThread pagRenderThread) {
      return pagRenderThread.animator;
   }

   /**
    * Receives every progress value passed to updateFrameState, on the thread that calls it.
    */
   public interface ProgressListener
   {
      void onProgress(final double p0);
   }

   public class RenderHandler extends GlRenderThread.RenderHandler
   {
      /**
       * Held weakly, so handleMessage ignores messages once the renderer has been collected.
       */
      public WeakReference<PagRenderThread> rendererRef;

      public RenderHandler(final PagRenderThread pagRenderer) {
         super(pagRenderer);
         rendererRef = new WeakReference<>(pagRenderer);
      }

      @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
      @Override
      public void handleMessage(final Message message) {
         // The base class sees every message first. Codes 101 to 109 then map to renderer calls,
         // unknown codes do nothing, and a message whose obj has the wrong type is dropped.
         super.handleMessage(message);
         final int what = message.what;
         final PagRenderThread pagRenderer = rendererRef.get();
         if (pagRenderer == null) {
            return;
         }
         switch (what) {
            default: {
               break;
            }
            case 104: {
               pauseAnimationFor(pagRenderer);
               break;
            }
            case 105: {
               if (!(message.obj instanceof PagImageReplacer)) {
                  return;
               }
               pagRenderer.setComposition((PagImageReplacer) message.obj);
               break;
            }
            case 102: {
               pagRenderer.onPlayStopped();
               break;
            }
            case 101: {
               pagRenderer.onPlayStarted();
               break;
            }
            case 107: {
               if (!(message.obj instanceof Boolean)) {
                  return;
               }
               pagRenderer.startPlayback((boolean) message.obj);
               break;
            }
            case 106: {
               if (!(message.obj instanceof Boolean)) {
                  return;
               }
               pagRenderer.stopPlayback((boolean) message.obj);
               break;
            }
            case 109: {
               if (!(message.obj instanceof Double)) {
                  return;
               }
               pagRenderer.seekToProgress((double) message.obj);
               break;
            }
            case 103: {
               triggerResume(pagRenderer);
               break;
            }
            case 108: {
               pagRenderer.setRepeatCount(message.arg1);
               break;
            }
         }
      }

      public void postSetComposition(final PagImageReplacer pagComposition) {
         final Message message = this.obtainMessage();
         message.what = 105;
         // With null, obj stays unset and case 105 drops the message, so setComposition(null) is
         // never reached through this method.
         if (pagComposition != null) {
            message.obj = pagComposition;
         }
         this.sendMessage(message);
      }

      public void postPauseAnimation() {
         this.sendMessage(this.obtainMessage(104));
      }

      public void postStartPlayback(final boolean b) {
         final Message message = this.obtainMessage();
         message.what = 107;
         // Autoboxed to Boolean, which the instanceof check in case 107 requires.
         message.obj = b;
         this.sendMessage(message);
      }

      public void postRepeatCount(final int n) {
         // the count travels in arg1, which is where handleMessage reads it
         this.sendMessage(this.obtainMessage(108, n, 0));
      }

      public void postSeek(final double n) {
         final Message message = this.obtainMessage();
         message.what = 109;
         // Autoboxed to Double, which the instanceof check in case 109 requires.
         message.obj = n;
         this.sendMessage(message);
      }

      public void postStopPlayback(final boolean b) {
         final Message message = this.obtainMessage();
         message.what = 106;
         message.obj = b;
         this.sendMessage(message);
      }

      public void postResumeIfPaused() {
         this.sendMessage(this.obtainMessage(103));
      }
   }
}

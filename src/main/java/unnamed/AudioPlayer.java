package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays a template's audio file in step with the preview (MediaPlayer). Calls made before a source
 * is prepared do nothing; a source that cannot be prepared leaves the player silent.
 */
public class AudioPlayer {
    private MediaPlayer player = new MediaPlayer();
    private boolean prepared = false;

    public void setSource(String path) {
        prepared = false;
        player.reset();
        try {
            player.setDataSource(path);
            player.prepare();
            prepared = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void play() {
        if (prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void pausePlayback() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /** Pauses and rewinds, so play starts again from the beginning. */
    public void stop() {
        pausePlayback();
        seekToPosition(0);
    }

    public void seekToPosition(int positionMs) {
        if (prepared) {
            player.seekTo(positionMs);
        }
    }

    public int getDurationMs() {
        return prepared ? player.getDuration() : 0;
    }

    public int getPositionMs() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void releasePlayer() {
        prepared = false;
        player.release();
    }
}

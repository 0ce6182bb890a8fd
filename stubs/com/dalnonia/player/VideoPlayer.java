// Stand-in for the com.dalnonia video engine's player (MediaCodec decoding onto a VideoPlayerView,
// not on this machine): the calls the app makes, on a MediaPlayer; positions in milliseconds.
package com.dalnonia.player;

import android.media.MediaPlayer;

public class VideoPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public long getDuration() {
        return player.getDuration();
    }

    public long getPlayerCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void seekToPosition(long position) {
        player.seekTo((int) position);
    }

    public void startPlayer() {
        player.start();
    }
}

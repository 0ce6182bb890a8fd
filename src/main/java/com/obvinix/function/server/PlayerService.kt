package com.obvinix.function.server

import android.app.Service
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import android.view.Surface
import java.io.IOException
import unnamed.PlayStatus
import unnamed.TemplatePlaylist

class PlayerService : Service() {
    var mediaPlayer: MediaPlayer? = null
        private set
    private var surface: Surface? = null
    private val binder = LocalBinder()
    var autoPlay = true

    inner class LocalBinder : Binder() {
        fun getService(): PlayerService {
            return this@PlayerService
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Stops and releases any earlier player and Surface before building new ones, so only one
     * MediaPlayer holds the texture. With an empty TemplatePlaylist, both are left null.
     */
    fun setupPlayer(texture: SurfaceTexture, path:String) {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.setSurface(null)
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        if (this.surface != null) this.surface!!.release()
        this.surface = null
        if (TemplatePlaylist.items.size > 0) {
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.reset()
            this.surface = Surface(texture)
            // prepare() is synchronous, so needPrepare is cleared only once it returns. An
            // IOException leaves the flag set and releases the unprepared player: nothing plays.
            if (TemplatePlaylist.needPrepare) {
                try {
                    mediaPlayer!!.setDataSource(path)
                    mediaPlayer!!.setSurface(this.surface)
                    mediaPlayer!!.prepare()
                    TemplatePlaylist.needPrepare = false
                } catch (e: IOException) {
                    e.printStackTrace()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                    return
                }
            }
            PlayStatus.current = PlayStatus.playing
            TemplatePlaylist.index = 0
            TemplatePlaylist.duration = mediaPlayer!!.duration
            mediaPlayer!!.setOnPreparedListener { mp -> onPrepared(mp) }
            mediaPlayer!!.setOnCompletionListener { mp -> onCompletion(mp) }
        }
    }

    fun onPrepared(mp: MediaPlayer) {
        val intent = Intent()
        intent.action = "splayer.PLAY"
        sendBroadcast(intent)
        mediaPlayer?.start()
        // With autoPlay off, playback starts and is paused at once, which also sets PlayStatus to
        // paused and sends the pause broadcast.
        if (!autoPlay) {
            pause()
        }
    }

    /**
     * Playback loops: at the end it rewinds to 0 and starts again.
     */
    fun onCompletion(mp: MediaPlayer) {
        mp.seekTo(0)
        mediaPlayer?.start()
    }

    fun play(texture: SurfaceTexture,path:String) {
        // Returns when index is past the last item. With an empty queue, 0 > -1, so nothing is set
        // up.
        if (TemplatePlaylist.index > TemplatePlaylist.items.size - 1) return
        TemplatePlaylist.index = 0
        TemplatePlaylist.needPrepare = true
        setupPlayer(texture,path)
    }

    fun pause() {
        if (mediaPlayer != null) {
            mediaPlayer!!.pause()
            PlayStatus.current = PlayStatus.paused
            val intent = Intent()
            intent.action = "splayer.PAUSE"
            sendBroadcast(intent)
        }
    }

    fun resume(texture: SurfaceTexture) {
        if (mediaPlayer != null) {
            // The Surface is rebuilt from the texture passed in, before start(), so frames go to
            // that texture; the one it replaces is released once the player has left it.
            val old = this.surface
            this.surface = Surface(texture)
            mediaPlayer!!.setSurface(this.surface)
            old?.release()
            mediaPlayer!!.start()
            PlayStatus.current = PlayStatus.playing
            val intent = Intent()
            intent.action = "splayer.RESUME"
            sendBroadcast(intent)
        }
    }

    fun release() {
        if (mediaPlayer != null) {
            // The player is stopped and detached from the Surface before release(), and the
            // Surface is released after it.
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.setSurface(null)
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        if (surface != null) surface!!.release()
        surface = null
    }

    companion object
}

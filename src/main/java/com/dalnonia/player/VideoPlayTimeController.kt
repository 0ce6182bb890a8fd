/*
 * Keeps a VideoPlayer's playback inside a start/end window by polling. start runs the first check
 * after 500 ms, each check then reschedules itself every 16 ms, and stop clears the handler to end
 * the loop.
 */
package com.dalnonia.player

import android.os.Handler

class VideoPlayTimeController(val player: VideoPlayer) {

    var endTime: Long = 0L
    var startTime: Long = 0L
    var handler: Handler = Handler()

    fun start() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                check()
            }
        }, 500)
    }

    fun setPlayTimeRange(startTime: Long, endTime: Long) {
        this.startTime = startTime
        this.endTime = endTime
    }
    fun check() {
        // An end of 0, or one before start, means play up to the duration. For example, the range
        // 2000..0 becomes 2000..duration.
        if(endTime==0L||endTime<startTime){
            endTime=player.getDuration()
        }
        if (player.getPlayerCurrentPosition() > endTime) {
            player.seekToPosition(startTime)
            player.startPlayer()
        } else if (player.getPlayerCurrentPosition() < startTime) {
            player.seekToPosition(startTime)
            player.startPlayer()
        }
        handler.postDelayed({ check() }, 16)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }
}

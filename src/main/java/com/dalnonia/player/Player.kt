/*
 * Builds a looping, auto-playing SimpleExoPlayer for one progressive video URL in two overloads.
 * One attaches the player to a PlayerView and makes that view visible; the other registers a
 * Player.EventListener instead. Both set repeat and play-when-ready before calling prepare, and
 * return the player to the caller without releasing it.
 */
package com.dalnonia.player

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

fun initPlayer(context: Context, videoUrl: String, playerView: PlayerView): SimpleExoPlayer {
    val dataSourceFactory = DefaultDataSourceFactory(
        context,
        Util.getUserAgent(context, "yourApplicationName")
    )
    val player = SimpleExoPlayer.Builder(context)
        .setMediaSourceFactory(ProgressiveMediaSource.Factory(dataSourceFactory))
        .build()
    playerView.visibility = View.VISIBLE
    playerView.player = player
    // REPEAT_MODE_ALL restarts the single source when it ends, so the video loops until the caller
    // stops it.
    player.setRepeatMode(Player.REPEAT_MODE_ALL)
    player.setPlayWhenReady(true)
    val defaultDataSourceFactory = DefaultDataSourceFactory(context, "initPlayer")
    val contentUri = Uri.parse(videoUrl)
    val mediaSource = ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(contentUri!!)
    // Loading starts here, and since play-when-ready is already set, playback begins on its own
    // once enough is buffered.
    player.prepare(mediaSource)
    return player
}

fun initPlayer(context: Context, videoUrl: String, listener: Player.EventListener): SimpleExoPlayer {
    val dataSourceFactory = DefaultDataSourceFactory(
        context,
        Util.getUserAgent(context, "yourApplicationName")
    )
    val player = SimpleExoPlayer.Builder(context)
        .setMediaSourceFactory(ProgressiveMediaSource.Factory(dataSourceFactory))
        .build()
    // The listener is added before prepare so it sees the state changes of the first load.
    player.addListener(listener)
    player.setRepeatMode(Player.REPEAT_MODE_ALL)
    player.setPlayWhenReady(true)
    val defaultDataSourceFactory = DefaultDataSourceFactory(context, "initPlayer")
    val contentUri = Uri.parse(videoUrl)
    val mediaSource = ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(contentUri!!)
    player.prepare(mediaSource)
    return player
}

package com.dalnonia.player

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import unnamed.nq0
import unnamed.nt0
import unnamed.r61
import unnamed.sl1

fun initPlayer(context: Context, videoUrl: String, playerView: PlayerView): r61 {
    val dataSourceFactory = DefaultDataSourceFactory(
        context,
        sl1.c0(context, "yourApplicationName")
    )
    val player = r61.b(context)
        .A(nt0.b(dataSourceFactory))
        .z()
    // The player is attached to the view before its media is set.
    playerView.visibility = View.VISIBLE
    playerView.player = player
    player.E(2)
    player.x(true)
    // The media played comes from this factory, not the one given to the builder.
    val defaultDataSourceFactory = DefaultDataSourceFactory(context, "initPlayer")
    val contentUri = Uri.parse(videoUrl)
    val createMediaSource = nt0.b(defaultDataSourceFactory).c(contentUri!!)
    player.e1(createMediaSource)
    return player
}

fun initPlayer(context: Context, videoUrl: String, listener: nq0.c): r61 {
    val dataSourceFactory = DefaultDataSourceFactory(
        context,
        sl1.c0(context, "yourApplicationName")
    )
    val player = r61.b(context)
        .A(nt0.b(dataSourceFactory))
        .z()
    player.R0(listener)
    player.E(2)
    player.x(true)
    val defaultDataSourceFactory = DefaultDataSourceFactory(context, "initPlayer")
    val contentUri = Uri.parse(videoUrl)
    val createMediaSource = nt0.b(defaultDataSourceFactory).c(contentUri!!)
    player.e1(createMediaSource)
    return player
}

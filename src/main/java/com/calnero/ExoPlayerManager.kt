package com.calnero

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The app's one video player. [playerView] shows it; screens put its player into their own
 * PlayerView.
 */
class ExoPlayerManager private constructor(context: Context) {
    private val player = SimpleExoPlayer.Builder(context).build()
    val playerView = PlayerView(context).also { it.player = player }

    /** Plays the URL as a progressive stream; a null URL (no stream found) plays nothing. */
    fun playStream(url: String?) {
        if (url == null) return
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }

    /** True pauses, false plays on. */
    fun stopPlayer(state: Boolean) {
        player.playWhenReady = !state
    }

    companion object {
        private var sharedInstance: ExoPlayerManager? = null

        fun getSharedInstance(context: Context): ExoPlayerManager =
            sharedInstance ?: ExoPlayerManager(context.applicationContext).also { sharedInstance = it }
    }
}

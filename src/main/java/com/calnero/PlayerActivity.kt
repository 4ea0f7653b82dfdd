/*
 * Plays one video full screen: onCreate reads the URL extra stored under VIDEO_TAG, attaches the
 * layout's PlayerView to the shared manager's player and starts the stream, while onPause and
 * onResume call stopPlayer with true and false.
 */
package com.calnero

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ui.PlayerView

class PlayerActivity : AppCompatActivity() {
    /**
     * Lazy, so the manager is fetched only once the activity exists to serve as its context.
     */
    private val exoPlayerManager by lazy { ExoPlayerManager.getSharedInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_player)
        val url = intent.extras?.getString(VIDEO_TAG)
        playVideo(url)
    }

    private fun playVideo(url: String?) {
        findViewById<PlayerView>(R.id.mPlayerView).player = exoPlayerManager.playerView.player
        exoPlayerManager.playStream(url)
    }

    override fun onPause() {
        super.onPause()
        exoPlayerManager.stopPlayer(true)
    }

    override fun onResume() {
        super.onResume()
        exoPlayerManager.stopPlayer(false)
    }
}

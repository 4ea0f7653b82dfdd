/*
 * Checks that PlayerActivity shows the player of ExoPlayerManager's shared instance, and plays the
 * URL passed under VIDEO_TAG. The player pauses when the screen pauses and plays on when it
 * resumes. The URL names no real file, so only the media item and playWhenReady are checked, not
 * loading.
 */
package com.calnero

import android.content.Intent
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    @Test
    fun playsTheUrlAndPausesAndResumesWithTheScreen() {
        val url = "file:/nowhere/18.mp4"
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra(VIDEO_TAG, url)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val player = controller.get().findViewById<PlayerView>(R.id.mPlayerView).player!!
        // assertSame shows that the screen reuses the one shared player rather than building its
        // own.
        assertSame(ExoPlayerManager.getSharedInstance(controller.get()).playerView.player, player)
        assertEquals(url, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(player.playWhenReady)
        controller.pause()
        assertFalse(player.playWhenReady)
        controller.resume()
        assertTrue(player.playWhenReady)
    }

    @Test
    fun opensWithoutAUrl() {
        val player = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
            .findViewById<PlayerView>(R.id.mPlayerView).player!!
        assertTrue(player.playWhenReady)
    }
}

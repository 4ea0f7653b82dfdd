/*
 * Drives the main screen under Robolectric against the catalogue that the App loads. It checks the
 * song rows, switching category from the drawer, and a row tap starting PlayerActivity with the
 * stream under VIDEO_TAG. It also checks the star toggling a favourite, back handling, and the
 * logging of ad failures. recyclerView and drawer are looked up on each read, so they always
 * follow the activity created in launch().
 */
package com.calnero

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    private val recyclerView get() = activity.findViewById<RecyclerView>(R.id.recyclerView)
    private val drawer get() = activity.findViewById<DrawerLayout>(R.id.drawer_layout)

    @Before
    fun launch() {
        // Must run before setup, because the rows load their thumbnails through Picasso.
        setUpPicassoProvider()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Rows appear only after the extractions have posted back on the main looper.
        idleUntil { recyclerView.childCount == 3 }
    }

    /**
     * Searches only the rows that are attached now; single throws if no row, or more than one row,
     * has the title.
     */
    private fun row(title: String): View = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
        .single { it.findViewById<TextView>(R.id.title).text == title }

    /**
     * createdFromResId names the resource behind the image: the star is read from its background,
     * the thumbnail from its drawable.
     */
    private fun drawableId(view: ImageView, background: Boolean = true) =
        shadowOf(if (background) view.background else view.drawable).createdFromResId

    /** The drawer slides as it is drawn, and Robolectric draws no frames: draw its part here. */
    private fun settleDrawer(open: Boolean) =
        idleUntil { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) == open }

    @Test
    fun gridShowsTheSongRows() {
        val row = row("Second song")
        assertEquals("01 : 02 : 05", row.findViewById<TextView>(R.id.duration).text)
        assertEquals(R.drawable.ic_star, drawableId(row.findViewById(R.id.add_favorite)))
        assertEquals(R.drawable.app_logo, drawableId(row.findViewById(R.id.image), background = false))
        assertEquals("Funny Videos", activity.supportActionBar!!.title)
    }

    @Test
    fun drawerItemShowsItsCategory() {
        drawer.openDrawer(GravityCompat.START)
        settleDrawer(open = true)
        // Runs the item's handler as a tap would; the drawer then slides shut, so it is settled
        // again before the list is read.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.dance, 0)
        settleDrawer(open = false)
        idleUntil { recyclerView.childCount == 1 }
        assertEquals("First dance", recyclerView.getChildAt(0).findViewById<TextView>(R.id.title).text)
        assertEquals("Dance", activity.supportActionBar!!.title)
    }

    @Test
    fun rowTapOpensThePlayerWithItsStream() {
        row("First song").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        val song = App.getInstance().downloadedSongList.value!!.single { it.name == "First song" }
        assertEquals(song.videoUrl, started.getStringExtra(VIDEO_TAG))
    }

    @Test
    fun starTapTogglesTheFavourite() {
        val star = row("Third song").findViewById<ImageView>(R.id.add_favorite)
        val song = App.getInstance().downloadedSongList.value!!.single { it.name == "Third song" }
        // The click flips isFavorite on the shared model object itself, so the song fetched above
        // sees the change, and it swaps the star's background.
        star.performClick()
        assertTrue(song.isFavorite)
        assertEquals(R.drawable.ic_star_full, drawableId(star))
        star.performClick()
        assertFalse(song.isFavorite)
        assertEquals(R.drawable.ic_star, drawableId(star))
    }

    @Test
    fun backClosesTheDrawerElseFinishesAndAlwaysGoesHome() {
        drawer.openDrawer(GravityCompat.START)
        settleDrawer(open = true)
        // With the drawer open, the first back only closes it and the activity keeps running, yet
        // a home intent is still started. The second back finishes the activity.
        activity.onBackPressed()
        settleDrawer(open = false)
        assertFalse(activity.isFinishing)
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun adFailuresAreLoggedAndTheInterstitialReloadsAfterClosing() {
        // Each ad load answers with ERROR_CODE_NO_FILL, which is 3, posted to the main thread: the
        // banner logs once under addError, and the interstitial logs the code as its message.
        assertEquals(1, ShadowLog.getLogsForTag("addError").size)
        assertEquals("3", ShadowLog.getLogsForTag("inAdsError").single().msg)
        // Closing the interstitial loads it again, and the new failure adds a second inAdsError
        // entry once its post runs.
        MainActivity.mInterstitialAd.adListener!!.onAdClosed()
        idleUntil { ShadowLog.getLogsForTag("inAdsError").size == 2 }
    }
}

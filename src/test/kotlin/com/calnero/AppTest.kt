/*
 * Checks the lists that the App fills from the catalogue at start: which category each described
 * link joins, which stream URL and thumbnail each entry keeps, and how its length is written.
 * Every test reads the same App instance.
 */
package com.calnero

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The App that Robolectric creates from the manifest extracts the test catalogue at start. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = App.getInstance()

    private fun songs(): List<VideoModel> {
        // Extractions post back one at a time from a worker thread, so the list grows while the
        // looper runs; waiting for exactly three entries means every assertion sees the full list.
        // idleUntil fails after 20 s if three never arrive.
        idleUntil { app.downloadedSongList.value?.size == 3 }
        return app.downloadedSongList.value!!
    }

    @Test
    fun describedLinksFillTheirCategoryAndOthersAddNothing() {
        assertEquals(listOf("First song", "Second song", "Third song"), songs().map { it.name!! }.sorted())
        assertEquals(listOf("First dance"), app.downloadedDanceList.value!!.map { it.name })
        // The meme list was never given a value, so it reads null rather than an empty list.
        assertNull(app.downloadedMemeList.value)
        assertTrue(songs().none { it.isFavorite })
    }

    @Test
    fun streamIsTheFirstItagFrom17To22Then16() {
        // Keyed by name; a song with no matching stream keeps a null videoUrl, so the map holds
        // null for it.
        val url = songs().associate { it.name to it.videoUrl }
        assertTrue(url["First song"]!!.endsWith("/catalogue/18.mp4"))
        assertTrue(url["Second song"]!!.endsWith("/catalogue/16.mp4"))
        assertNull(url["Third song"])
        assertTrue(app.downloadedDanceList.value!![0].videoUrl!!.endsWith("/catalogue/17.3gp"))
    }

    @Test
    fun thumbnailIsTheFirstOfHqMaxResMqSdThumb() {
        val thumbnail = songs().associate { it.name to it.imageUrl!!.substringAfterLast('/') }
        assertEquals("hq.jpg", thumbnail["First song"])
        assertEquals("maxres.jpg", thumbnail["Second song"])
        assertEquals("sd.jpg", thumbnail["Third song"])
        assertEquals("mq.jpg", app.downloadedDanceList.value!![0].imageUrl!!.substringAfterLast('/'))
    }

    @Test
    fun durationIsMinutesAndSecondsWithHoursFromOneHourOn() {
        val duration = songs().associate { it.name to it.durationModel }
        // Each field is two digits joined by " : "; only the second song's value carries a leading
        // hours field.
        assertEquals("02 : 05", duration["First song"])
        assertEquals("01 : 02 : 05", duration["Second song"])
        assertEquals("00 : 59", duration["Third song"])
    }
}

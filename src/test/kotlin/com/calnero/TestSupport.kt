package com.calnero

import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Moves the main looper on in small steps until [done] holds: the extractions, the player and
 * Picasso work on their own threads and post back with delays.
 */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }
}

/** Robolectric creates no content provider from the manifest; Android would create Picasso's. */
fun setUpPicassoProvider() {
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.calnero.com.squareup.picasso")
}

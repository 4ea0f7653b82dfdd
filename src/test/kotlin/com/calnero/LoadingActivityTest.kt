package com.calnero

import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoadingActivityTest {
    @Test
    fun splashStartsMainScreenAfterTenSeconds() {
        val start = SystemClock.uptimeMillis()
        val splash = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        // The running animation moves the clock on with each frame, so wait from the start.
        ShadowLooper.idleMainLooper(start + 9_900 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // The splash leaves the back stack, so returning to the task shows the main screen.
        assertTrue(splash.isFinishing)
    }
}

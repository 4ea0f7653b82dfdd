package com.calnero

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import at.huber.youtubeExtractor.YouTubeExtractor
import com.sun.net.httpserver.HttpServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/**
 * Starts the app as a user would, with Robolectric as its host (README: `mvn test -Dtest=Start`;
 * the normal test run leaves it out). It serves the sample catalogue in stubs/catalogue over http
 * on loopback, starts the manifest's launcher activity, gives the splash its 10 s, starts the main
 * screen that the splash asks for, prints its rows once the lists have filled and saves a PNG of
 * each screen under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    companion object {
        @Volatile
        private var lastRequest = 0L

        /** Before the App is created, since it starts extracting in onCreate. */
        @BeforeClass
        @JvmStatic
        fun serveCatalogue() {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            server.createContext("/") { exchange ->
                lastRequest = System.currentTimeMillis()
                val file = File("stubs/catalogue", exchange.requestURI.path)
                if (file.isFile) {
                    exchange.sendResponseHeaders(200, file.length())
                    file.inputStream().use { it.copyTo(exchange.responseBody) }
                } else {
                    exchange.sendResponseHeaders(404, -1)
                }
                exchange.close()
            }
            server.start()
            System.setProperty(YouTubeExtractor.CATALOGUE, "http://${server.address.hostString}:${server.address.port}/")
        }
    }

    private fun launch(intent: Intent): Activity = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
    ).setup().get()

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        setUpPicassoProvider()
        val app = RuntimeEnvironment.getApplication()
        val begin = SystemClock.uptimeMillis()
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        screenshot(splash, "splash")
        ShadowLooper.idleMainLooper(begin + 10_000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)
        val main = launch(shadowOf(splash).nextStartedActivity)
        val rows = main.findViewById<RecyclerView>(R.id.recyclerView)
        val shown = { (0 until rows.childCount).map { rows.getChildAt(it) } }
        // Filled: the catalogue has had no request for a second and every row has its thumbnail.
        idleUntil {
            System.currentTimeMillis() - lastRequest > 1000 && shown().isNotEmpty() && shown().all {
                it.findViewById<ImageView>(R.id.image).drawable.javaClass.simpleName == "PicassoDrawable"
            }
        }
        println("${main.findViewById<Toolbar>(R.id.toolbar).title}:")
        shown().forEach {
            println("  ${it.findViewById<TextView>(R.id.title).text}  ${it.findViewById<TextView>(R.id.duration).text}")
        }
        screenshot(main, "main")
    }
}

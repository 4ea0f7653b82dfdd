/*
 * Replacement for the YouTube extractor library (at.huber.youtubeExtractor), which no registry here
 * serves. It never reaches YouTube: it reads each video's description from a catalogue whose base
 * URL is the system property youtubeExtractor.catalogue (a file: or http: folder on this machine),
 * at <base>/<video id>.json:
 *   {"title": "...", "length": <seconds>,
 *    "thumbnails": {"hq": ..., "maxres": ..., "mq": ..., "sd": ..., "thumb": ...},
 *    "streams": {"<itag>": "<link>", ...}}
 * Every thumbnail is optional; links may be relative to the description.
 */
package at.huber.youtubeExtractor

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.Executors

abstract class YouTubeExtractor(context: Context) {

    /** Called on the main thread; both are null when the video could not be extracted. */
    protected abstract fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, videoMeta: VideoMeta?)

    /** Reads the description off the main thread, one video after another, as the library does. */
    fun extract(youtubeLink: String, parseDashManifest: Boolean, includeWebM: Boolean) {
        val mainThread = Handler(Looper.getMainLooper())
        worker.execute {
            val description = read(youtubeLink)
            mainThread.post { onExtractionComplete(description?.first, description?.second) }
        }
    }

    private fun read(youtubeLink: String): Pair<SparseArray<YtFile>, VideoMeta>? {
        val catalogue = System.getProperty(CATALOGUE) ?: return null
        val videoId = Uri.parse(youtubeLink).getQueryParameter("v") ?: return null
        return try {
            val url = URL(catalogue.removeSuffix("/") + "/$videoId.json")
            val json = JSONObject(url.readText())
            val streams = json.getJSONObject("streams")
            val files = SparseArray<YtFile>()
            streams.keys().forEach { files.put(it.toInt(), YtFile(URL(url, streams.getString(it)).toString())) }
            val thumbnails = json.optJSONObject("thumbnails") ?: JSONObject()
            fun thumbnail(name: String) =
                if (thumbnails.has(name)) URL(url, thumbnails.getString(name)).toString() else null
            Pair(files, VideoMeta(json.getString("title"), json.getLong("length"),
                thumbnail("thumb"), thumbnail("maxres"), thumbnail("hq"), thumbnail("mq"), thumbnail("sd")))
        } catch (e: Exception) {
            Log.w(TAG, "no description of $youtubeLink: $e")
            null
        }
    }

    companion object {
        const val CATALOGUE = "youtubeExtractor.catalogue"
        private const val TAG = "YouTubeExtractor"
        private val worker = Executors.newSingleThreadExecutor { Thread(it, TAG).apply { isDaemon = true } }
    }
}

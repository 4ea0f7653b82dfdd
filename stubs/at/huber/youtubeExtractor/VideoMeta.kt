/*
 * Replacement for the YouTube extractor library (at.huber.youtubeExtractor): what a video's
 * description says of it. A thumbnail that the description lacks is null.
 */
package at.huber.youtubeExtractor

class VideoMeta(
    val title: String,
    /** In seconds. */
    val videoLength: Long,
    val thumbUrl: String?,
    val maxResImageUrl: String?,
    val hqImageUrl: String?,
    val mqImageUrl: String?,
    val sdImageUrl: String?
)

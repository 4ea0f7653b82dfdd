/*
 * Replacement for the YouTube extractor library (at.huber.youtubeExtractor): one stream of a video.
 */
package at.huber.youtubeExtractor

class YtFile(val url: String)

/*
 * Holds one video's display fields; isFavorite alone can change in place.
 */
package com.calnero

data class VideoModel(
    val name: String?,
    val imageUrl: String?,
    val videoUrl: String?,
    val durationModel: String,
    var isFavorite: Boolean
)

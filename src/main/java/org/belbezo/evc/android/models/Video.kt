/*
 * Holds a video's display text, thumbnail and URL; every field is optional and defaults to null.
 */
package org.belbezo.evc.android.models

data class Video(
    val title: String? = null,
    val description: String? = null,
    val thumbnail: String? = null,
    val videoUrl: String? = null
)

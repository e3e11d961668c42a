/*
 * Describes one event as a mutable record: its id defaults to a fresh random UUID string, the
 * title is required, and every other field has a default.
 */
package org.belbezo.evc.android.models

import java.util.Date
import java.util.UUID

data class Event(
    val eventId: String = UUID.randomUUID().toString(),
    var createdDate: Date? = null,
    var startDate: Date? = null,
    var endDate: Date? = null,
    var media: List<MediaItem>? = null,
    var mediaType: Int = 0,
    var title: String,
    var narrative: String? = null,
    var headerImage: String = "img_text_message",
    var location: String? = null,
    var time: String? = null
)

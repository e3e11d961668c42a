/*
 * Flattened, read-only summary of a Collection for list display. fromCollection builds it from the
 * collection's first event and that event's first media item.
 */
package org.belbezo.evc.android.models

import android.content.Context
import app.common.evidenceTypeLabel

data class CollectionMin (val collectionId: String, val eventDate: Long? = null, val mediaCount: Int? = null, val mediaType: String? = null,
						  val thumbnailFileExtension: String? = null, val thumbnailFileName: String? = null, val title: String, val startDate: Long? = null,
						  val endDate: Long? = null, val time: String? = null, val location: String? = null, val narrative: String? = null){

	/**
	 * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
	 * toString and copy.
	 */
	var isAudio: Boolean = false

	companion object {
		fun fromCollection(context: Context, collection: Collection): CollectionMin {
			var event = collection.events.firstOrNull()
			var media = event?.media
			var mediaCount = media?.size
			var firstMedia = media?.firstOrNull()
			var fileExt = firstMedia?.fileExtension
			// Uses the media file name when the preview name is null or blank; for example, a
			// preview of "" with fileName "a.jpg" gives "a.jpg".
			var previewName =
				if (firstMedia?.previewFileName.isNullOrBlank()) firstMedia?.fileName else firstMedia?.previewFileName
			var mediaType = event?.let { evidenceTypeLabel(it.mediaType, context) }

			// eventDate is the collection's updatedDate, so it stays null until an update is
			// recorded. With no events, every event-derived field is null.
			return CollectionMin(collection.collectionId,
				collection.updatedDate,
				mediaCount,
				mediaType,
				fileExt,
				previewName,
				collection.title,
				event?.startDate?.time,
				event?.endDate?.time,
				event?.time,
				event?.location,
				event?.narrative).apply {
					// False when there is no event or no media.
					isAudio = firstMedia?.isAudio() ?: false
			}
		}
	}
}

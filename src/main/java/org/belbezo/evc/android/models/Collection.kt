/*
 * Folder-bound group of events; the id defaults to a random UUID, createdDate to the current epoch
 * milliseconds, and updatedDate starts null.
 */
package org.belbezo.evc.android.models

import java.util.Date
import java.util.UUID

data class Collection constructor(val collectionId: String = UUID.randomUUID().toString(),
								  val createdDate: Long = Date().time,
								  val events: MutableList<Event> = arrayListOf(),
								  var eventType: String,
								  var title: String,
								  var updatedDate: Long? = null,
								  var folderId: String)

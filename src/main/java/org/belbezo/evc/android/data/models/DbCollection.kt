/*
 * Immutable record with no default values, so every field must be passed; only listData may be
 * null.
 */
package org.belbezo.evc.android.data.models

data class DbCollection(
    val collectionId: String,
    val createdDate: Long,
    val eventType: String,
    val listData: String?,
    val rawData: String,
    val updatedDate: Long,
    val userId: String,
    val folderId: String
)

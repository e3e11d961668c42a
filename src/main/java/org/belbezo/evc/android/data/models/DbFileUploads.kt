/*
 * Immutable file entry; fileId defaults to a random UUID string and isRemove to false.
 */
package org.belbezo.evc.android.data.models

import java.util.UUID

data class DbFileUploads(
        val fileId: String = UUID.randomUUID().toString(),
        val fileName: String,
        val isRemove: Boolean = false
)

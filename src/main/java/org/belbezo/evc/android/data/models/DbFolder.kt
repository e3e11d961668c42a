/*
 * Immutable folder entry whose folderId defaults to a random UUID string and createdDate to
 * current epoch milliseconds.
 */
package org.belbezo.evc.android.data.models

import java.util.Date
import java.util.UUID

data class DbFolder(
        val folderId: String = UUID.randomUUID().toString(),
        val folderName: String,
        val createdDate: Long = Date().time
)

/*
 * Mutable Drive file metadata with parent IDs and a StoreType-annotated storeType; every property
 * has a default, so it can be built empty.
 */
package org.belbezo.evc.android.google.model

import androidx.annotation.Keep
import com.google.api.client.util.DateTime
import org.belbezo.evc.android.models.StoreType

@Keep
data class GoogleDriveFile(
    var id: String? = null,
    var name: String? = null,
    var modifiedTime: DateTime? = null,
    var createdTime: DateTime? = null,
    var parents: List<String> = emptyList(),
    @StoreType var storeType: String? = null
)

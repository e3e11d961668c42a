package org.belbezo.evc.android.google.model

import androidx.annotation.Keep
import i.e.b.a.e.i_2
import org.belbezo.evc.android.models.StoreType

/**
 * Fields are mutable and default to null, except parents, which starts empty.
 */
@Keep
data class GoogleDriveFile(
    var id: String? = null,
    var name: String? = null,
    var modifiedTime: i_2? = null,
    var createdTime: i_2? = null,
    var parents: List<String> = emptyList(),
    @StoreType var storeType: String? = null
)

/*
 * Immutable remote entry marked @Keep so code shrinking leaves it in place; createdDate is a
 * Google API client DateTime and defaults to null.
 */
package org.belbezo.evc.android.data.models

import androidx.annotation.Keep
import com.google.api.client.util.DateTime

@Keep
data class RemoteStore(
    val id: String,
    val name: String,
    val device: String,
    val createdDate: DateTime? = null
)

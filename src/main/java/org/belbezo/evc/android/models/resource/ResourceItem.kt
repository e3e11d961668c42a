package org.belbezo.evc.android.models.resource

import androidx.annotation.Keep
import org.belbezo.evc.android.models.ContentType

/**
 * One menu or slide entry read from JSON; only subTitle and imageName are declared nullable.
 */
@Keep
data class ResourceItem(
  val title: String,
  val subTitle: String? = null,
  val imageName: String? = null,
  val action: String,
  @ContentType val contentType: String)

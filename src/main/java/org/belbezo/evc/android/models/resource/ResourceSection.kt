/*
 * A group of items; AppResource skips hidden sections and null or empty titles.
 */
package org.belbezo.evc.android.models.resource

import androidx.annotation.Keep

@Keep
data class ResourceSection(
  val title: String?,
  val isVisible: Boolean,
  val content: List<ResourceItem>,
)

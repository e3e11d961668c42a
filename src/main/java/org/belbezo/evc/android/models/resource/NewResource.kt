/*
 * Gson model of the "v2" object, whose resource and profile sections AppResource flattens into its
 * two menu lists.
 */
package org.belbezo.evc.android.models.resource

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewResource(
  @SerializedName("resources")
  val resourceList: List<ResourceSection>,
  @SerializedName("profile")
  val profileList: List<ResourceSection>,
  @SerializedName("homeslide")
  val sliderResourceList: List<ResourceItem>,
)

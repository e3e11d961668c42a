package org.belbezo.evc.android.models.resource

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.belbezo.evc.android.models.EvidenceItemType

/**
 * Fields without SerializedName are matched by their Kotlin names.
 */
@Keep
data class AppResource(

  @SerializedName("documentTypes")
  var documentTypes: List<EvidenceItemType> = emptyList(),

  @SerializedName("v2")
  val newResource: NewResource,

  @SerializedName("homeslide") //get home slide on carousel
  val sliderResourceList: List<ResourceItem>,

  @SerializedName("homeactions")
  val homeActionList: List<ResourceItem>,

  val learnMoreAboutEncryption: String, //learn more about encryption url
  val learnMoreOnFolders: String, //about folders url
  val learnMoreAboutDocumentTypes: String, //about document types url

  val termsUrl: String, // about terms url
  val privacyUrl: String, // about privacy url
  val googleSignInUrl: String, // google sign in
  val deviceSecurity: String // learn more about device security

) {

  /**
   * Flattens visible sections into one list of a non-empty title String followed by its items, so
   * callers must check each element's type.
   */
  fun getProfileVisibleMenuItems(): List<Any> {
    val itemsList: MutableList<Any> = mutableListOf()

    newResource.profileList.forEach { section ->
      if (section.isVisible) {
        section.title?.takeIf { it.isNotEmpty() }?.let { itemsList.add(it) }
        itemsList.addAll(section.content)
      }
    }
    return itemsList
  }

  /**
   * Same flattening as the profile menu, over resourceList.
   */
  fun getResourceVisibleMenuItems(): List<Any> {
    val itemsList: MutableList<Any> = mutableListOf()

    newResource.resourceList.forEach { section ->
      if (section.isVisible) {
        section.title?.takeIf { it.isNotEmpty() }?.let { itemsList.add(it) }
        itemsList.addAll(section.content)
      }
    }
    return itemsList
  }

}

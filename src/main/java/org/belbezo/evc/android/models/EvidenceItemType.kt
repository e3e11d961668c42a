/*
 * Holds one evidence item type (id, title, description, sort order, image name) and makes it
 * Parcelable so it can be written to and rebuilt from an Android Parcel.
 */
package org.belbezo.evc.android.models

import android.os.Parcel
import android.os.Parcelable

data class EvidenceItemType(
    val itemTypeId: Int,
    val title: String,
    val description: String,
    val sortOrder: Int,
    val imageName: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in a fixed order that createFromParcel reads back in the same order;
     * changing only one side shifts and corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemTypeId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(sortOrder)
        dest.writeString(imageName)
    }

    companion object CREATOR : Parcelable.Creator<EvidenceItemType> {
        /**
         * The non-null asserts on readString throw if a string comes back null, so all three
         * strings must be present.
         */
        override fun createFromParcel(source: Parcel): EvidenceItemType {
            return EvidenceItemType(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EvidenceItemType?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Bundles one collection item's details with its media and makes it Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with the media list written
 * as a count followed by each MediaItem's own parcel data.
 */
package org.belbezo.evc.android.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Information(
    val collectionName: String, // Which collection the item belongs to
    val collectionId: String,
    val title: String,
    val startDate: Date?,
    val endDate: Date?,
    val time: String,
    val location: String,
    val narrative: String,
    val mediaList: List<MediaItem>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the contract with createFromParcel: three strings, the two dates,
     * three more strings, then the media count and items.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(collectionName)
        parcel.writeString(collectionId)
        parcel.writeString(title)
        // Dates are written as Serializable, so a null date survives the round trip and comes back
        // as null.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeString(time)
        parcel.writeString(location)
        parcel.writeString(narrative)
        // The count is written first because the reader has no other way to know where the media
        // entries end.
        parcel.writeInt(mediaList.size)
        for (item in mediaList) {
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Information> {
        override fun createFromParcel(parcel: Parcel): Information {
            return Information(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<MediaItem>().apply {
                    // Reads exactly the count written earlier; for example, 2 gives two MediaItem
                    // reads, and a count of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(MediaItem.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Information?> {
            return arrayOfNulls(size)
        }
    }
}

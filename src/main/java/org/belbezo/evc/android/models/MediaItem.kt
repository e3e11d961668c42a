/*
 * Describes one stored media file and lets Android pass it between components as a Parcelable.
 * writeToParcel and CREATOR must handle the same fields in the same order, with diskSize sent
 * behind an int flag.
 */
package org.belbezo.evc.android.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.UUID

data class MediaItem(
    val mediaItemId: String = UUID.randomUUID().toString(),
    val createdDate: Date = Date(),
    val diskSize: Long? = null,
    val fileExtension: String? = null,
    val fileName: String = UUID.randomUUID().toString(),
    var previewFileName: String = "",
    val uriString: String? = null,
) : Parcelable {
    /**
     * These three flags sit outside the constructor, so they are not parceled and a copy read back
     * from a Parcel has all three false.
     */
    var isNew = false
    var selected = false
    var isRemoved = false

    /**
     * Uses the preview name when it has any non-blank text: previewFileName "preview_a.jpg" gives
     * that name, while "" gives fileName.
     */
    val actualFileName: String
        get() = if (previewFileName.isNotBlank()) previewFileName else fileName

    fun isAudio(): Boolean = previewFileName.startsWith(AUDIO_PREFIX)

    fun isVideo(): Boolean = previewFileName.startsWith(PREVIEW_PREFIX)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaItemId)
        dest.writeSerializable(createdDate)
        // Writes 0 for null, or 1 followed by the long, and createFromParcel reads it back the
        // same way.
        if (diskSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(diskSize)
        }
        dest.writeString(fileExtension)
        dest.writeString(fileName)
        dest.writeString(previewFileName)
        dest.writeString(uriString)
    }

    override fun describeContents(): Int = 0

    companion object {
        val PREVIEW_PREFIX = "preview_"
        val AUDIO_PREFIX = "audio_"

        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaItem> {
            override fun createFromParcel(source: Parcel) = MediaItem(
                source.readString()!!,
                source.readSerializable() as Date,
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                },
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
            )

            override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
        }
    }
}

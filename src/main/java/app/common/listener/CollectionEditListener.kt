package app.common.listener

import org.belbezo.evc.android.models.MediaItem

/** The collection header's edit button, and a tap on one of its media. */
interface CollectionEditListener {
    fun onAddClicked()
    fun onMediaClicked(media: MediaItem)
}

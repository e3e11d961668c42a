package app.common.listener

import org.belbezo.evc.android.models.MediaItem

/**
 * The media grid of a collection: select mode on or off, a media checked or unchecked (null: the
 * whole selection dropped), the info icon, and the add button.
 */
interface MediaActionListener {
    fun onSelectionModeChanged(selectionMode: Boolean)
    fun onSelectionChanged(item: MediaItem?, selected: Boolean)
    fun onShowInfo()
    fun onDeleteClicked()
}

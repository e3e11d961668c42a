/*
 * Renders a list row whose item is itself a list of media, showing it in a nested RecyclerView
 * with one trailing blank MediaItem as the add-media entry. Each bind builds a new
 * MediaListAdapter and rewires the row's click listeners to it. The share/select toggle keeps its
 * state in the buttons' visibility, flips the nested adapter's selection flag, reports mode
 * changes to the media listener and refreshes the nested list. The info icon forwards its clicks
 * to that same listener.
 */
package app.ui.documentation.collection.media.view

import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.listener.CollectionEditListener
import app.common.listener.MediaActionListener
import app.common.setVisible
import app.databinding.ViewIds
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.MediaItem

internal class CollectionMediaBinder(
    private val collectionEditListener: CollectionEditListener,
    private val mediaListener: MediaActionListener
) :
    AdapterDelegate<List<*>>() {

    override fun onCreateViewHolder(parent: ViewGroup): CollectionMediaViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.list_item_evidence_collection_media, parent, false)
        return CollectionMediaViewHolder(view)
    }

    /**
     * Claims every position that holds a List. The elements are later cast to MediaItem, so a list
     * of anything else throws ClassCastException during bind.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is List<*>
    }

    override fun onBindViewHolder(
        items: List<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The source list is copied, so appending the add-media placeholder leaves the caller's
        // items untouched.
        val mediaList = (items[position] as List<*>).map { it as MediaItem }.toMutableList()
        holder as CollectionMediaViewHolder
        // add button "add media"
        mediaList.add(MediaItem())

        // Size 1 means only the placeholder exists, so the empty text shows; for example, three
        // media give size 4 and hide it.
        holder.emptyView.isVisible = mediaList.size == 1

        // A fresh adapter is built on each bind and captured by the toggle listener below, so
        // toggling always acts on the adapter this holder currently shows.
        val adapter = MediaListAdapter(collectionEditListener, mediaList, mediaListener)

        holder.mediaRecyclerView?.apply {
            setHasFixedSize(true)
            this.adapter = adapter
        }

        holder.mediaShareSelectContainer.setVisible(true)
        holder.mediaShareSelectContainer?.apply {
            setOnClickListener { holder.toggleSelectMode(this@CollectionMediaBinder, adapter, it) }
        }

        holder.attachedDocumentationInfo?.apply {
            setOnClickListener {
                holder.onAttachedInfoClick(this@CollectionMediaBinder, it)
            }
        }
    }

    inner class CollectionMediaViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val mediaRecyclerView =
            itemView.findViewById<RecyclerView>(ViewIds.evidence_item_media_rv)
        val mediaShareSelectContainer =
            itemView.findViewById<ConstraintLayout>(ViewIds.evidence_share_select_container)
        val shareSelectButton =
            itemView.findViewById<TextView>(ViewIds.evidence_share_select_btn)
        val cancelSelectButton =
            itemView.findViewById<TextView>(ViewIds.evidence_cancel_select_btn)
        val attachedDocumentationInfo =
            itemView.findViewById<ImageView>(ViewIds.attached_documentation_info)
        val emptyView =
            itemView.findViewById<TextView>(ViewIds.evidence_empty_view)

        /**
         * toggle shareSelectButton & cancelSelectButton view visibility and set media items to
         * selectable (default is shareable) or back.
         */
        fun toggleSelectMode(binder: CollectionMediaBinder, mediaAdapter: MediaListAdapter, v: View) {
            // An INVISIBLE share button reads as entering selection. The branch below swaps both
            // buttons, so the next click reads the opposite state.
            val isSelecting = shareSelectButton.visibility == INVISIBLE

            binder.mediaListener.onSelectionModeChanged(isSelecting)

            if (isSelecting) {
                shareSelectButton.visibility = VISIBLE
                cancelSelectButton.visibility = INVISIBLE
            } else {
                shareSelectButton.visibility = INVISIBLE
                cancelSelectButton.visibility = VISIBLE
            }

            mediaAdapter.selectionMode = !mediaAdapter.selectionMode

            // On leaving selection mode, a cleared selection (null item, false) is reported to the
            // adapter's listener.
            if (!mediaAdapter.selectionMode) {
                mediaAdapter.mediaListener.onSelectionChanged(null, false)
            }

            // A full refresh, so every visible media item rebinds under the new mode.
            mediaAdapter.notifyDataSetChanged()
        }

        /**
         * forwards the info click to the media listener
         */
        fun onAttachedInfoClick(binder: CollectionMediaBinder, v: View) {
            binder.mediaListener.onShowInfo()
        }
    }
}

/*
 * Shows a caller-supplied list of MediaItem entries in which the final position is drawn as an add
 * button rather than as media. getItemViewType picks the layout, onCreateViewHolder inflates
 * either layout into the same MediaViewHolder class, and onBindViewHolder either loads a thumbnail
 * through Glide from an EncryptedFileWrapper or clears it for audio. The public selectionMode flag
 * makes taps toggle a share checkbox instead of opening the media, and rows show a change only
 * once they are rebound. Clicks go to the two listeners passed to the constructor.
 */
package app.ui.documentation.collection.media.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;

import app.databinding.ViewIds;
import app.common.listener.CollectionEditListener;
import app.common.listener.MediaActionListener;

import org.belbezo.evc.android.utils.ViewVisibilityKt;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper;
import org.belbezo.evc.android.models.MediaItem;

/**
 * MediaListAdapter is a RecyclerViewAdapter for Media List Items
 */
public final class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final CollectionEditListener listener;
    /**
     * Held by reference as given, so changes made by the caller show up only after a notify call
     * on this adapter.
     */
    public final List<MediaItem> mediaList;
    public final MediaActionListener mediaListener;
    /**
     * Defaults to false; it is read during binding, so changing it needs a rebind to take effect.
     */
    public boolean selectionMode;

    public MediaListAdapter(final CollectionEditListener collectionEditListener, final List<MediaItem> mediaList, final MediaActionListener mediaStatusListener){
        this.listener=collectionEditListener;
        this.mediaList=mediaList;
        this.mediaListener=mediaStatusListener;
    }

    /**
     * Example: with 3 items, positions 0 and 1 get type 1 (media) and position 2 gets type 0
     * (add); with a single item, position 0 gets type 0.
     */
    @Override
    public int getItemViewType(int position) {


        // the last position, or a lone item, uses the add-button layout
        int viewType = ((mediaList.size() > 1) && position == (mediaList.size() - 1)) ? 0 :
                ((mediaList.size() > 1) && position != (mediaList.size() - 1)) ? 1 :
                        0;

        return viewType;
    }

    @Override
    public int getItemCount() {
        // The count includes the add-button slot, which is backed by the list's final element.
        return this.mediaList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View view;
        MediaViewHolder viewHolder;
        // Both branches build the same holder class; views that are absent from the inflated
        // layout end up as null fields.
        if (viewType == 0) {
            //add item
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.floating_action_button_add_purple,
                    parent,
                    false
            );

            viewHolder = new MediaListAdapter.MediaViewHolder(view);
        }
        else {
            // media data
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_evidence_item_media,
                    parent,
                    false
            );

            viewHolder = new MediaListAdapter.MediaViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Fetched before the last-position check, so the final element is read even though it is
        // only drawn as the add button.
        final MediaItem media = this.mediaList.get(position);

        final MediaViewHolder mediaHolder = ((MediaViewHolder)holder);

        // Non-null only in the add-button layout, so only that row gets this click listener.
        if (mediaHolder.addButton != null) {
            mediaHolder.addButton.setOnClickListener(mediaHolder::onAddClick);
        }

        // Compares the holder's adapter position, not the position argument, to skip media binding
        // for the final slot.
        if (mediaHolder.getAdapterPosition() != (this.mediaList.size() - 1) ) {

            final String mediaPath = !media.isAudio() ? ( media.getActualFileName() ) : ( media.getActualFileName() );

            if (!media.isAudio()){

                // not audio: load the thumbnail
                ViewVisibilityKt.showIf(mediaHolder.videoPlayButton, media.isVideo());

                // resolve the request manager for the thumbnail's view
                View view = mediaHolder.itemView;
                // Glide.with(view) ties the request to the lifecycle of the view's host.
                RequestManager requestManager = Glide.with(view);
                RequestManager requests = requestManager;
                // The same file name is passed as both wrapper arguments.
                EncryptedFileWrapper wrapper = new EncryptedFileWrapper(mediaPath, mediaPath);
                RequestBuilder<Drawable> request = requests.asDrawable();
                request = request.load(wrapper);
                // skipMemoryCache(true) keeps decoded thumbnails out of Glide's memory cache, a
                // placeholder colour shows while loading and the logo shows on error, and loading
                // into the view replaces any earlier request on it.
                request.skipMemoryCache(true).placeholder(R.color.colorBackground).error(R.drawable.ic_evc_logo).into(mediaHolder.thumbnailImage);
            }
            else {
                //audio file
                ViewVisibilityKt.showIf(mediaHolder.videoPlayButton, media.isAudio());
                // Cancels any thumbnail request left on a recycled row before the card background
                // is set to white.
                Glide.with(mediaHolder.itemView).clear(mediaHolder.thumbnailImage);
                mediaHolder.containerCard.setCardBackgroundColor(ContextCompat.getColor(mediaHolder.itemView.getContext(), R.color.colorWhite));
            }

            ViewVisibilityKt.showIf(mediaHolder.shareCheckBox, MediaListAdapter.this.selectionMode);
            if (MediaListAdapter.this.selectionMode) {
                // Reset to unchecked on every bind in selection mode, so the box does not carry a
                // checked state across rebinds.
                mediaHolder.shareCheckBox.setChecked(false);
                if (mediaHolder.thumbnailImage != null) {
                    mediaHolder.thumbnailImage.setOnClickListener(v -> mediaHolder.onShareCheckBoxClick(media));
                }
            }
            else {
                if (mediaHolder.thumbnailImage != null) {
                    // Outside selection mode, the thumbnail and play button both open the media
                    // through the collection listener.
                    mediaHolder.thumbnailImage.setOnClickListener(v -> mediaHolder.onThumbnailClick(media));
                }
                if (mediaHolder.videoPlayButton != null) {
                    mediaHolder.videoPlayButton.setOnClickListener(v -> mediaHolder.onVideoClick(media));
                }
            }
        }
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {

        public final ImageView addButton;
        public final CheckBox shareCheckBox;
        public final ImageView thumbnailImage;
        public final ImageView videoPlayButton;
        public final CardView containerCard;

        public void onAddClick(final View view) {
            // Ignores the view and forwards to onDeleteClicked on the media listener.
            mediaListener.onDeleteClicked();
        }

        public void onShareCheckBoxClick(final MediaItem media) {
            // Toggles the box first and then reports the new checked state with the item.
            shareCheckBox.setChecked(!shareCheckBox.isChecked() );
            mediaListener.onSelectionChanged(media,shareCheckBox.isChecked() );
        }

        public void onThumbnailClick(final MediaItem media) {
            listener.onMediaClicked(media);
        }

        public void onVideoClick(final MediaItem media) {
            listener.onMediaClicked(media);
        }

        public MediaViewHolder(@NonNull final View itemView) {
            super(itemView);

            // Each lookup is null when the current layout lacks that id.
            addButton = itemView.findViewById(ViewIds.add_fab);

            shareCheckBox = itemView.findViewById(ViewIds.media_share_checkbox);

            thumbnailImage = itemView.findViewById( ViewIds.media_thumbnail_image );
            videoPlayButton = itemView.findViewById( ViewIds.video_thumbnail_play_btn );
            containerCard = itemView.findViewById( ViewIds.media_container );

        }

    }

}

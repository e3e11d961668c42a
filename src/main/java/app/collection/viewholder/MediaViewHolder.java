/*
 * Caches a thumbnail image and the same three text views as the collection row, plus the listener.
 * The static onItemClick forwards the bound item's collection id and media type to the holder's
 * listener, which decides what selecting the item does.
 */
package app.collection.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ViewIds;
import app.common.listeners.CollectionListener;

import org.belbezo.evc.android.models.CollectionMin;

/**
 * Holds the thumbnail, date, title and media count views of a collection list item.
 */
public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final CollectionListener listener;
    public final ImageView thumbnailImage;
    public final TextView dateText;
    public final TextView titleText;
    public final TextView mediaTypeCountText;

    public MediaViewHolder(CollectionListener listener, View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(itemView, "itemView");

        this.listener = listener;

        // The date, title and count ids are the ones the collection row also uses, so this layout
        // must contain those three ids plus the thumbnail id; an absent id leaves its field null.
        this.thumbnailImage = (ImageView)itemView.findViewById(ViewIds.media_thumbnail_image);
        this.dateText = (TextView)itemView.findViewById(ViewIds.collection_date_text);
        this.titleText = (TextView)itemView.findViewById(ViewIds.collection_title_text);
        this.mediaTypeCountText = (TextView)itemView.findViewById(ViewIds.collection_media_type_count_text);
    }


    /**
     * Click handler of an item: passes the collection's id and media type to the listener.
     */
    public static final void onItemClick(MediaViewHolder holder, CollectionMin item, View it) {
        // A null holder or item throws before the listener is reached.
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");

        holder.listener.onCollectionSelected(item.getCollectionId(), item.getMediaType());
    }

}

/*
 * Caches the three text views of a collection row and the listener that receives selections. The
 * static onItemClick takes a holder and the bound item and forwards the item's collection id and
 * media type to that holder's listener, so binding code only has to wire the click to it.
 */
package app.collection.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ViewIds;
import app.common.listeners.CollectionListener;

import org.belbezo.evc.android.models.CollectionMin;

/**
 * Holds the date, title and media count views of a collection list item.
 */
public final class CollectionViewHolder extends RecyclerView.ViewHolder {

    public final CollectionListener listener;
    public final TextView dateText;
    public final TextView titleText;
    public final TextView mediaTypeCountText;

    public CollectionViewHolder(CollectionListener listener,  View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(itemView, "itemView");

        this.listener = listener;

        // Views are looked up once per holder, so rebinding reuses these references; findViewById
        // returns null for an id that is missing from the inflated layout.
        this.dateText = (TextView)itemView.findViewById(ViewIds.collection_date_text);
        this.titleText = (TextView)itemView.findViewById(ViewIds.collection_title_text);
        this.mediaTypeCountText = (TextView)itemView.findViewById(ViewIds.collection_media_type_count_text);
    }

    /**
     * Click handler of an item: passes the collection's id and media type to the listener.
     */
    public static final void onItemClick( final CollectionViewHolder holder,  final CollectionMin item,  final View it) {

       Intrinsics.checkNotNullParameter(holder, "this$0");
       Intrinsics.checkNotNullParameter(item, "$item");
       holder.listener.onCollectionSelected(item.getCollectionId(), item.getMediaType());

            }

}

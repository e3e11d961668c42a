/*
 * Shows an event followed by a block of media in a RecyclerView. The items list holds an Event
 * entry, then the media list stored as one List entry. AdapterDelegatesManager registers
 * EvidenceCollectionAdapter as view type 0 and CollectionMediaBinder as view type 1, and
 * getItemViewType, onCreateViewHolder and onBindViewHolder all route through it. Call addEventItem
 * before setMediaList, because addEventItem empties the list and would drop a media entry added
 * earlier.
 */
package app.documentation.collection.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

import app.common.listener.CollectionEditListener;
import app.common.listener.MediaActionListener;
import app.ui.documentation.collection.media.view.CollectionMediaBinder;
import app.ui.documentation.collection.media.view.EvidenceCollectionAdapter;

import org.belbezo.evc.android.models.Event;
import org.belbezo.evc.android.models.EvidenceItemType;
import org.belbezo.evc.android.models.MediaItem;

/**
 * An adapter that shows an event, followed by a list of media items.
 */
public final class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AdapterDelegatesManager<List<Object>> delegatesManager;
    public final List<Object> items;

    /**
     * Returns the view type of the first delegate that accepts the item at the position.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.items == null) {
            throw new NullPointerException("Items datasource is null!");
        }
        // The manager returns the view type of the delegate that accepts the entry at this
        // position.
        return this.delegatesManager.getItemViewType(this.items, position);
    }

    /**
     * Binds the item at the position with the delegate registered for the holder's view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binding always takes the no-payload path; an empty payload list means a full bind.
        final List<Object> payloads = new ArrayList<>();
        final AdapterDelegate<List<Object>> delegate = this.delegatesManager.getDelegateForViewType(holder.getItemViewType());
        // Fails fast, reporting the position and view type, when no delegate is registered for the
        // holder's type.
        if (delegate == null) {
            throw new NullPointerException("No delegate found for item at position = " + position
                    + " for viewType = " + holder.getItemViewType());
        }
        this.delegatesManager.onBindViewHolder(this.items, position, holder, payloads);
    }

    /**
     * Creates a view holder with the delegate registered for the view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final AdapterDelegate<List<Object>> delegate = this.delegatesManager.getDelegateForViewType(viewType);
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }
        // A null holder from a delegate is reported with the delegate and view type, so it does
        // not fail later inside RecyclerView.
        final RecyclerView.ViewHolder holder = this.delegatesManager.onCreateViewHolder(parent, viewType);
        if (holder == null) {
            throw new NullPointerException("ViewHolder returned from AdapterDelegate " + delegate + " for ViewType ="
                    + viewType + " is null!");
        }
        Intrinsics.checkNotNullExpressionValue(holder, "delegatesManager.onCreat\u2026wHolder(parent, viewType)");
        return holder;
    }

    /**
     * Returns the number of items.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }



    /**
     * Sets the header image from the evidence type, falling back to img_messaging when the type or
     * its image name is null, then makes the event the only entry. Example: on an empty list idx
     * is 0, the event is added and notifyItemInserted(0) runs. On [event, media] the list is
     * cleared, idx is -1, the event is added and notifyDataSetChanged runs.
     */
    public static void addEventItem(CollectionAdapter adapter, EvidenceItemType evidenceItemType, Event event, boolean okToSave, int flags) {
        Intrinsics.checkNotNullParameter(event, "event");
        String imageName;
        if (evidenceItemType == null || (imageName = evidenceItemType.getImageName()) == null) {
            imageName = "img_messaging";
        }
        event.setHeaderImage(imageName);
        final int idx;
        if (!adapter.items.isEmpty()) {
            adapter.items.clear();
            idx = -1;
        } else {
            idx = adapter.items.size();
        }

        adapter.items.add(event);

        if (idx >= 0) {
            adapter.notifyItemInserted(idx);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    public final void addEventItem(EvidenceItemType evidenceItemType, Event event) {
        // Convenience form that passes false and 0 for the remaining arguments.
        addEventItem(this, evidenceItemType, event, false, 0);
    }

    public final void setMediaList( List<MediaItem> mediaList) {
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");

        // On an empty list nothing is removed, and the new media list becomes the only entry with
        // no event before it.
        if (!items.isEmpty()) {
            // removes all list entries, keeping the event entry
            final Function1 predicate = IsListPredicate.INSTANCE;
            if (!(items instanceof RandomAccess)) {
                CollectionsKt.removeAll(items, predicate);
            } else {
                // In-place compaction: entries the predicate rejects, which are the non-lists such
                // as the event, slide forward to keptCount, then the tail is removed from the end
                // so no element shifts. Example: [event, oldList] keeps event at 0, keptCount
                // becomes 1 and index 1 is removed, leaving [event] before the new list is
                // appended.
                final int lastIndex = CollectionsKt.getLastIndex(items);
                int keptCount = 0;
                if (lastIndex >= 0) {
                    for (int index = 0; index <= lastIndex; index++) {
                        final Object item = items.get(index);
                        if (!(Boolean) predicate.invoke(item)) {
                            if (keptCount != index) {
                                items.set(keptCount, item);
                            }
                            keptCount++;
                        }
                    }
                }
                if (keptCount < items.size()) {
                    for (int index = CollectionsKt.getLastIndex(items); index >= keptCount; index--) {
                        items.remove(index);
                    }
                }
            }
        }

        // the media list is stored as a single entry
        this.items.add( mediaList );

        // A full refresh, because rows are removed and appended in the same call.
        notifyDataSetChanged();
    }

    public CollectionAdapter( CollectionEditListener collectionEditListener,  MediaActionListener mediaListener) {
        super();

        Intrinsics.checkNotNullParameter(collectionEditListener, "collectionEditListener");
        Intrinsics.checkNotNullParameter(mediaListener, "mediaListener");
        this.delegatesManager = new AdapterDelegatesManager<>();
        this.items = new ArrayList<>();
        this.delegatesManager.addDelegate(0, new EvidenceCollectionAdapter(collectionEditListener));
        this.delegatesManager.addDelegate(1, (AdapterDelegate) new CollectionMediaBinder(collectionEditListener, mediaListener));

    }


}

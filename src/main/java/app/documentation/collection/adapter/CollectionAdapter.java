package app.documentation.collection.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import d.a0.b.Function1;
import kotlin.jvm.internal.Intrinsics;

import g.f.i_2;

import i.e.a.b.t0.e;
import i.f.a.b;

import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

import app.common.listeners.CollectionEditListener;
import app.common.listeners.MediaActionListener;
import app.ui.documentation.collection.media.view.CollectionMediaBinder;
import app.ui.documentation.collection.media.view.EvidenceCollectionAdapter;

import org.belbezo.evc.android.models.Event;
import org.belbezo.evc.android.models.EvidenceItemType;
import org.belbezo.evc.android.models.MediaItem;

/**
 * An adapter that shows an event, followed by a list of media items.
 */
public final class CollectionAdapter extends RecyclerView.e<RecyclerView.a0> {

    public final b<List<Object>> delegatesManager;
    /**
     * Holds at most an Event entry followed by one entry that is the entire media list. Entries
     * are not individual media items.
     */
    public final List<Object> items;

    /**
     * Returns the view type of the first delegate that accepts the item at the position.
     */
    @Override
    public int c(int position) {
        if (this.items == null) {
            throw new NullPointerException("Items datasource is null!");
        }
        final int delegateCount = this.delegatesManager.a_5.j();
        // Delegates are tried in order. An entry no delegate accepts throws, so every entry kind
        // placed in items needs a registered delegate.
        for (int index = 0; index < delegateCount; index++) {
            if (this.delegatesManager.a_5.k(index).a(this.items, position)) {
                return this.delegatesManager.a_5.h(index);
            }
        }
        throw new NullPointerException("No AdapterDelegate added that matches position=" + position + " in data source");
    }

    /**
     * Binds the item at the position with the delegate registered for the holder's view type.
     */
    @Override
    public void e(RecyclerView.a0 holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final List<Object> payloads = b.b;
        final i.f.a.a<List<Object>> delegate = this.delegatesManager.a_5.f(holder.f, null);
        if (delegate == null) {
            throw new NullPointerException("No delegate found for item at position = " + position
                    + " for viewType = " + holder.f);
        }
        delegate.b(this.items, position, holder, payloads == null ? b.b : payloads);
    }

    /**
     * Creates a view holder with the delegate registered for the view type.
     */
    @Override
    public RecyclerView.a0 f(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final i_2<i.f.a.a<List<Object>>> delegates = this.delegatesManager.a_5;
        final i.f.a.a<List<Object>> delegate = delegates.f(viewType, null);
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }
        final RecyclerView.a0 holder = delegate.c(parent);
        // A null holder is rejected here, so RecyclerView never receives one.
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
    public int a() {
        // This counts entries, not media: an event plus any media list gives 2, however many media
        // items the list holds.
        return this.items.size();
    }



    public static void addEventItem(CollectionAdapter adapter, EvidenceItemType evidenceItemType, Event event, boolean okToSave, int flags) {
        Intrinsics.checkNotNullParameter(event, "event");
        String imageName;
        // A null type or a missing image name falls back to the "img_messaging" header.
        if (evidenceItemType == null || (imageName = evidenceItemType.getImageName()) == null) {
            imageName = "img_messaging";
        }
        event.setHeaderImage(imageName);
        final int idx;
        // Any existing entries, a media list included, are dropped, so the event becomes the only
        // entry. Calling this after setMediaList discards the list.
        if (!adapter.items.isEmpty()) {
            adapter.items.clear();
            // -1 marks the cleared case for the branch below. Otherwise idx is 0, the insert
            // position.
            idx = -1;
        } else {
            idx = adapter.items.size();
        }

        adapter.items.add(event);

        if (idx >= 0) {
            adapter.a_5.e(idx, 1);
        } else {
            adapter.a_5.b();
        }

    }

    public final void setMediaList( List<MediaItem> mediaList) {
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");

        if (!items.isEmpty()) {
            // removes all list entries, keeping the event entry
            final Function1 predicate = IsListPredicate.INSTANCE;
            // items is always the ArrayList from the constructor, so the in-place branch is the
            // one that runs.
            if (!(items instanceof RandomAccess)) {
                e.i0(items, predicate, true);
            } else {
                final int lastIndex = e.B0(items);
                int keptCount = 0;
                if (lastIndex >= 0) {
                    // Stable compaction: kept entries move forward in order. Example: [event,
                    // listA, listB] keeps 1, sets nothing, then removes indexes 2 and 1, leaving
                    // [event].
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
                    // Removing from the end avoids shifting and keeps the remaining indexes valid.
                    for (int index = e.B0(items); index >= keptCount; index--) {
                        items.remove(index);
                    }
                }
            }
        }

        // the media list is stored as a single entry
        this.items.add( mediaList );

        // A single notice after both the removal and the append, since positions may have changed.
        a_5.b();
    }

    public CollectionAdapter( CollectionEditListener collectionEditListener,  MediaActionListener mediaListener) {
        super();

        Intrinsics.checkNotNullParameter(collectionEditListener, "collectionEditListener");
        Intrinsics.checkNotNullParameter(mediaListener, "mediaListener");
        this.delegatesManager = new b<>();
        this.items = new ArrayList<>();
        // View types 0 and 1 match the event entry and the media list entry. Registration order is
        // the order c() tries them.
        this.delegatesManager.a(0, new EvidenceCollectionAdapter(collectionEditListener));
        this.delegatesManager.a(1, new CollectionMediaBinder(collectionEditListener, mediaListener));

    }


}

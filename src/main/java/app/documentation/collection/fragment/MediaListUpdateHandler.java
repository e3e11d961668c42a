/*
 * Function that replaces the media entry of the fragment's collection adapter with the received
 * list, then sets the fragment's hasChanged flag.
 */
package app.documentation.collection.fragment;

import kotlin.Unit;

import java.util.List;

import app.documentation.collection.adapter.CollectionAdapter;

import org.belbezo.evc.android.ui.main.documentation.collection.DocumentationCollectionFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A callback that shows an updated media list in the collection adapter and marks the collection as
 * changed.
 */
public final class MediaListUpdateHandler extends Lambda implements Function1 {
    public final DocumentationCollectionFragment fragment;

    public MediaListUpdateHandler( DocumentationCollectionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }



    @Override
    public Object invoke( Object it) {
        final List mediaList = (List) it;
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");


        CollectionAdapter adapter = this.fragment.collectionAdapter;
        if (adapter != null) {
            adapter.setMediaList(mediaList);
            // Set only after setMediaList returns, so a failure there leaves the flag unchanged.
            fragment.hasChanged = true;
            return Unit.INSTANCE;
        } else {
            // An unassigned adapter throws UninitializedPropertyAccessException naming
            // collectionAdapter, and hasChanged is not touched.
            Intrinsics.throwUninitializedPropertyAccessException("collectionAdapter");
            throw null;
        }

    }
}

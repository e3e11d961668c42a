/*
 * One-argument function that forwards the received list to the fragment's shareExportedFiles and
 * returns Unit.
 */
package app.documentation.collection.fragment;

import kotlin.Unit;

import java.util.List;

import org.belbezo.evc.android.ui.main.documentation.collection.DocumentationCollectionFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A callback that passes a received list on to the fragment's share navigation.
 */
public final class MediaListHandler extends Lambda implements Function1 {
    public final DocumentationCollectionFragment fragment;

    public MediaListHandler( DocumentationCollectionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }


    @Override
    public Object invoke( Object it) {
        // The cast comes first: a null passes the cast and is then rejected by the check, while a
        // non-List throws ClassCastException.
        final List list = (List) it;
        Intrinsics.checkNotNullParameter(list, "list");
        this.fragment.shareExportedFiles(list);
        return Unit.INSTANCE;
    }
}

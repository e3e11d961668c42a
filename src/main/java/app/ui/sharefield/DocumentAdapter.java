/*
 * Picks a row layout for each Document in the list by its runtime subclass, and gives its base
 * class a fresh diff callback together with the share-field view model at construction.
 */
package app.ui.sharefield;

import app.common.BindingAdapter;
import app.collection.create.coroutine.DocumentDiffCallback;
import app.collection.ui.state.Document;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;

public final class DocumentAdapter extends BindingAdapter<Document, ShareFieldViewModel> {
    /**
     * Returns a layout resource id, not a small index, as the view type, so each of the four
     * Document subclasses maps straight to one layout.
     */
    @Override
    public int getItemViewType(int position) {
        // Any Document subclass other than these four throws, so a new subclass needs its
        // own branch here.
        Document document = getItem(position);
        if (document instanceof Document.ImageDocument) {
            return R.layout.item_audio_document;
        }
        if (document instanceof Document.VideoDocument) {
            return R.layout.item_video_document;
        }
        if (document instanceof Document.PdfDocument) {
            return R.layout.item_image_document;
        }
        if (document instanceof Document.UrlDocument) {
            return R.layout.item_add_document;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * Each adapter gets its own diff callback instance; the null check on the view model follows
     * the super call because Java requires super to come first.
     */
    public DocumentAdapter(ShareFieldViewModel shareFieldViewModel) {
        super(new DocumentDiffCallback(), shareFieldViewModel);
        Intrinsics.checkNotNullParameter(shareFieldViewModel, "viewModel");
    }
}

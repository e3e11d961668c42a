/*
 * Binds a list of Document entries through the shared BindingAdapter base, which receives a diff
 * callback for list updates and the share view model for item events.
 */
package app.ui.sharing;

import app.collection.ui.state.Document;
import app.common.BindingAdapter;
import app.collection.create.coroutine.DocumentDiffCallback;

import kotlin.NoWhenBranchMatchedException;

import org.belbezo.evc.android.dev.R;

public final class DocumentAdapter extends BindingAdapter<Document, ShareViewModel> {


    public DocumentAdapter(ShareViewModel viewModel) {
        super(new DocumentDiffCallback(), viewModel);
    }

    @Override
    public int getItemViewType(int position) {
        // The returned layout resource id is itself the view type, so each Document subtype
        // selects its own item layout.
        Document fileViewModel = getItem(position);

        if (fileViewModel instanceof Document.ImageDocument) {
            return R.layout.item_audio_document;
        }
        if (fileViewModel instanceof Document.VideoDocument) {
            return R.layout.item_video_document;
        }
        if (fileViewModel instanceof Document.PdfDocument) {
            return R.layout.item_image_document;
        }

        if (fileViewModel instanceof Document.UrlDocument) {
            return R.layout.item_add_document;

        }
        // Any Document subtype not matched above throws instead of falling back to a default
        // layout.
        throw new NoWhenBranchMatchedException();
    }

}

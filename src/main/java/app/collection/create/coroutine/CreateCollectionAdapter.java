/*
 * Adapter for the create-collection list: it hands a DocumentDiffCallback and the view model to
 * BindingAdapter and picks each row's view type from the Document subtype at that position.
 */
package app.collection.create.coroutine;

import androidx.annotation.NonNull;

import kotlin.NoWhenBranchMatchedException;

import app.collection.ui.state.Document;
import app.common.BindingAdapter;

import org.belbezo.evc.android.dev.R;

final public class CreateCollectionAdapter extends BindingAdapter<Document, CreateCollectionViewModel> {

  public CreateCollectionAdapter(@NonNull CreateCollectionViewModel viewModel) {
    super(new DocumentDiffCallback(), viewModel);
  }

  /**
   * The layout resource id itself serves as the view type, so ImageDocument, VideoDocument,
   * PdfDocument and UrlDocument rows each get their own layout; any other subtype throws
   * NoWhenBranchMatchedException.
   */
  @Override
  public int getItemViewType(int position) {
    Document document = getItem(position);
    if (document instanceof Document.ImageDocument) {
      return R.layout.item_audio_document;
    } else if (document instanceof Document.VideoDocument) {
      return R.layout.item_video_document;
    } else if (document instanceof Document.PdfDocument) {
      return R.layout.item_image_document;
    } else if (document instanceof Document.UrlDocument) {
      return R.layout.item_add_document;
    } else {
      throw new NoWhenBranchMatchedException();
    }
  }
}

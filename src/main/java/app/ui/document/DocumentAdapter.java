/*
 * Adapter for DocumentListItem rows that hands a DocumentViewModel to the shared BindingAdapter
 * base and uses DocumentDiffCallback to work out list changes.
 */
package app.ui.document;

import app.common.BindingAdapter;
import app.ui.document.model.DocumentListItem;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;

public final class DocumentAdapter extends BindingAdapter<DocumentListItem, DocumentViewModel> {

  public DocumentAdapter(DocumentViewModel viewModel) {
    super(new DocumentDiffCallback(), viewModel);
    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
  }

  @Override
  public int getItemViewType(int position) {
    Object element = getItem(position);
    DocumentListItem item = (DocumentListItem) element;
    return item instanceof DocumentListItem.CreateDocumentItem
            ? R.layout.item_create_document
            : R.layout.item_document;
  }
}

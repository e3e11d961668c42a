/*
 * Base event view model with no-op click hooks for list items: a general hook taking any Document
 * and three narrower hooks typed to image, PDF and video documents. Each only throws on a null
 * item; subclasses override the hooks they need.
 */
package app.ui.base;

import app.base.BaseEventViewModel;
import app.collection.ui.state.Document;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListItemEventHandler<EVENT> extends BaseEventViewModel<EVENT> {
    public void onItemClicked(Document item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
    }

    public void onHeaderClicked(Document.ImageDocument item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
    }

    public void onFooterClicked(Document.PdfDocument item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
    }

    public void onDividerClicked(Document.VideoDocument item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
    }
}

/*
 * DiffUtil callback for Document rows that uses full equality for both the identity check and the
 * content check. Because areItemsTheSame also compares all content, DiffUtil reports an edited
 * Document as a removal plus an insertion rather than a change. A non-Document item makes the
 * casts throw ClassCastException.
 */
package app.collection.create.coroutine;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import app.collection.ui.state.Document;

public final class DocumentDiffCallback extends DiffUtil.ItemCallback {

    public DocumentDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Document oldItem1 = (Document) oldItem;
        Document newItem1 = (Document) newItem;
        return Intrinsics.areEqual(oldItem1, newItem1);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Document oldItem1 = (Document) oldItem;
        Document newItem1 = (Document) newItem;
        return Intrinsics.areEqual(oldItem1, newItem1);
    }

}

/*
 * Tells DiffUtil how to compare two DocumentListItem values when the document list is replaced.
 */
package app.ui.document;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.ui.document.model.DocumentListItem;

public final class DocumentDiffCallback extends DiffUtil.ItemCallback<DocumentListItem> {

    @Override
    public boolean areItemsTheSame(
          @NonNull DocumentListItem oldItem,
          @NonNull DocumentListItem newItem
        ) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity here is full equality, and DocumentItem does not override equals, so only the
        // same instance matches. A rebuilt card with equal fields is therefore treated as a
        // removal plus an insertion rather than an in-place change.
        return Intrinsics.areEqual(oldItem,newItem);
    }

    @Override
    public boolean areContentsTheSame(
          @NonNull DocumentListItem oldItem,
          @NonNull DocumentListItem newItem
        ) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // This is only called for pairs that already passed the same equality test above, so in
        // practice it returns true.
        return Intrinsics.areEqual(oldItem,newItem);
    }
}

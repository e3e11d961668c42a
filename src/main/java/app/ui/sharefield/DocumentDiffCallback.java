/*
 * Supplies two Document comparisons to its base class; each requires both arguments non-null and
 * returns true only when the two documents are equal by the null-safe areEqual, so the two checks
 * always agree.
 */
package app.ui.sharefield;

import app.collection.ui.state.Document;

import kotlin.jvm.internal.Intrinsics;

import g.u.d.q_2;

public final class DocumentDiffCallback extends q_2.d_2<Document> {
    @Override
    public boolean a(Document oldItem, Document newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean b(Document oldItem, Document newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}

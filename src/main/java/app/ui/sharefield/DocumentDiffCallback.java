package app.ui.sharefield;

import app.collection.ui.state.Document;

import d.a0.c.j_2;

import g.u.d.q_2;

/**
 * a and b return the same j_2.a comparison, so the two checks never disagree.
 */
public final class DocumentDiffCallback extends q_2.d_2<Document> {
    @Override
    public boolean a(Document oldItem, Document newItem) {
        j_2.e(oldItem, "oldItem");
        j_2.e(newItem, "newItem");
        return j_2.a(oldItem, newItem);
    }

    @Override
    public boolean b(Document oldItem, Document newItem) {
        j_2.e(oldItem, "oldItem");
        j_2.e(newItem, "newItem");
        return j_2.a(oldItem, newItem);
    }
}

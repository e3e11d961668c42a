/*
 * Two states for a document list: the shared Empty singleton, or Documents wrapping a non-null
 * list of Document rows.
 */
package o.c.a.a.p.c.d0.a.confirmation;

import app.collection.ui.state.Document;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class DocumentsState {

    public static final class Empty extends DocumentsState {
        public static final Empty EMPTY = new Empty();
    }

    public static final class Documents extends DocumentsState {
        public final List<Document> documents;

        public Documents(List<? extends Document> list) {
            Intrinsics.checkNotNullParameter(list, "documents");
            // Stores the caller's list by reference, with no copy, so later changes to that list
            // show through here.
            this.documents = (List<Document>) list;
        }
    }

}

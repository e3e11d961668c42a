/*
 * Two events about documents: Documents carries a non-null list, and Empty is one shared instance
 * for the case with no documents. Both build through the marker constructor, which only runs the
 * no-argument one.
 */
package app.share.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.collection.ui.state.Document;

public abstract class DocumentsEvent {
    public DocumentsEvent() {
    }

    public DocumentsEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Documents extends DocumentsEvent {
        public final List<Document> documents;

        public Documents(List<? extends Document> list) {
            super(null);
            Intrinsics.checkNotNullParameter(list, "documents");
            // The list is kept as passed, not copied, so later changes by the caller show through
            // here.
            this.documents = (List<Document>) list;
        }
    }

    public static final class Empty extends DocumentsEvent {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }
}

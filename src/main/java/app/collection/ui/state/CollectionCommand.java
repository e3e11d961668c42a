/*
 * Defines the commands of a collection screen as subclasses of one abstract base. Dismiss is a
 * stateless singleton, and AddDocuments carries a list of documents that must be non-null.
 */
package app.collection.ui.state;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionCommand {

    public CollectionCommand() {
    }

    public CollectionCommand(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Dismiss extends CollectionCommand {
        public static final Dismiss INSTANCE = new Dismiss();
        public Dismiss() {
            super(null);
        }
    }

    public static final class AddDocuments extends CollectionCommand {
        public final List<Document> documents;

        public AddDocuments(List<? extends Document> documents) {
            super(null);
            Intrinsics.checkNotNullParameter(documents, "documents");
            // The unchecked cast only widens the static element type, and the list reference is
            // stored as it was passed.
            this.documents = (List<Document>) documents;
        }
    }
}

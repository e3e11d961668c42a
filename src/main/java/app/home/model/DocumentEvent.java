/*
 * Events for a document flow: idle, dismissed, cancelled, opened, a link chosen with its title and
 * URL, or a document chosen with its ID and name. Events without data are shared singletons. The
 * two events that carry data reject null fields at construction.
 */
package app.home.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DocumentEvent {

    /**
     * The marker is ignored; subclasses pass null to select this constructor.
     */
    public DocumentEvent(DefaultConstructorMarker marker) {}

    public DocumentEvent() {}

    /**
     * No subclass overrides equals, so separate instances of a data-free event are not equal; use
     * INSTANCE and compare by identity or by type.
     */
    public static final class DocumentIdle extends DocumentEvent {
        public static final DocumentEvent.DocumentIdle INSTANCE = new DocumentEvent.DocumentIdle();

        public DocumentIdle() {
            super(null);
        }
    }

    public static final class DismissEvent extends DocumentEvent {
        public static final DocumentEvent.DismissEvent INSTANCE = new DocumentEvent.DismissEvent();

        public DismissEvent() {
            super(null);
        }
    }

    public static final class CancelEvent extends DocumentEvent {
        public static final DocumentEvent.CancelEvent INSTANCE = new DocumentEvent.CancelEvent();

        public CancelEvent() {
            super(null);
        }
    }

    public static final class DocumentOpened extends DocumentEvent {
        public static final DocumentEvent.DocumentOpened INSTANCE = new DocumentEvent.DocumentOpened();

        public DocumentOpened() {
            super(null);
        }
    }

    /**
     * Title and URL must both be non-null, or construction throws with the parameter name.
     */
    public static final class LinkSelected extends DocumentEvent {
        public final String title;
        public final String url;

        public LinkSelected(String title, String url) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(url, "url");
            this.title = title;
            this.url = url;
        }
    }

    /**
     * ID and name are stored as given, and neither may be null.
     */
    public static final class DocumentSelected extends DocumentEvent {
        public final String documentId;
        public final String documentName;

        public DocumentSelected(String documentId, String documentName) {
            super(null);
            Intrinsics.checkNotNullParameter(documentId, "documentId");
            Intrinsics.checkNotNullParameter(documentName, "documentName");
            this.documentId = documentId;
            this.documentName = documentName;
        }
    }
}

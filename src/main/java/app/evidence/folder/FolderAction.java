/*
 * Closed set of folder actions: a shared Browse value, Select carrying an evidence item type,
 * Create carrying a type plus the new folder's name and id, and a field-less Dismiss. Consumers
 * tell them apart by subclass.
 */
package app.evidence.folder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.models.EvidenceItemType;

public abstract class FolderAction {

    public FolderAction() {
    }

    /**
     * Subclasses pass null to pick this overload, which only delegates to the no-argument
     * constructor. Dismiss reaches the no-argument one directly through its implicit constructor.
     */
    public FolderAction(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Browse extends FolderAction {
        public static final Browse instance = new Browse();

        public Browse() {
            super(null);
        }
    }

    public static final class Select extends FolderAction {
        public final EvidenceItemType type;

        public Select(EvidenceItemType type) {
            super(null);
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
        }
    }

    public static final class Create extends FolderAction {
        public final EvidenceItemType type;
        public final String folderName;
        public final String folderId;

        public Create(EvidenceItemType type, String folderName, String folderId) {
            super(null);
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(folderName, "folderName");
            Intrinsics.checkNotNullParameter(folderId, "folderId");
            this.type = type;
            this.folderName = folderName;
            this.folderId = folderId;
        }
    }

    public static final class Dismiss extends FolderAction {
    }
}

/*
 * Models the user actions of the create-collection screen as subclasses of one abstract base, so a
 * handler can branch on the concrete type and read its final fields. Stateless actions such as
 * Confirm, PickFolder, Close and Cancel expose a shared INSTANCE. The other actions carry a media
 * item, a name and id pair, or nullable resource ids and counts. Non-null arguments are checked at
 * construction through Kotlin's Intrinsics, so a null fails before the action exists.
 */
package app.collection.ui.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.models.MediaItem;

public abstract class CreateCollectionAction {
    public CreateCollectionAction() {
    }

    /**
     * The marker parameter only gives subclasses a distinct constructor signature. Every subclass
     * that calls it passes null, and it just delegates to the no-arg constructor.
     */
    public CreateCollectionAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class SetSelectCount extends CreateCollectionAction {
        /**
         * Nullable, and never checked, so a null count passes straight through, unlike the media
         * item and name fields of other actions.
         */
        public final Integer count;

        public SetSelectCount(Integer count) {
            super(null);
            this.count = count;
        }
    }

    public static final class MediaPicked extends CreateCollectionAction {
        /**
         * Required: a null item fails the check in the constructor below.
         */
        public final MediaItem mediaItem;

        public MediaPicked(MediaItem mediaItem) {
            super(null);
            Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
            this.mediaItem = mediaItem;
        }
    }

    public static final class PlayMedia extends CreateCollectionAction {
        public final MediaItem mediaItem;

        public PlayMedia(MediaItem mediaItem) {
            super(null);
            Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
            this.mediaItem = mediaItem;
        }
    }

    public static final class Confirm extends CreateCollectionAction {
        /**
         * No class here defines equals, so actions compare by identity and a new Confirm() is
         * never equal to INSTANCE.
         */
        public static final Confirm INSTANCE = new Confirm();
        public Confirm() {
            super(null);
        }
    }

    public static final class SetTypeIcon extends CreateCollectionAction {
        public final Integer titleRes;
        public final Integer typeIconRes;

        public SetTypeIcon() {
            // Mask 3 sets bits 1 and 2, so both
            // typeIconRes and titleRes end up null.
            this(null, null, 3);
        }

        // Bit 1 of mask selects a null typeIconRes; bit 2 of mask selects a null titleRes.
        public SetTypeIcon(Integer typeIconRes, Integer titleRes, int mask) {
            this((mask & 1) != 0 ? null : typeIconRes, (mask & 2) != 0 ? null : titleRes);
        }

        /**
         * Both resource ids may be null and are stored as given. The masked constructor above
         * resolves its defaults before delegating here.
         */
        public SetTypeIcon(Integer typeIconRes, Integer titleRes) {
            super(null);
            this.typeIconRes = typeIconRes;
            this.titleRes = titleRes;
        }
    }

    /**
     * Declares no constructor, so Java supplies a public no-arg one that calls the base no-arg
     * constructor directly rather than the marker form. Unlike the other stateless actions, it has
     * no INSTANCE.
     */
    public static final class Clear extends CreateCollectionAction {
    }

    public static final class SetDocumentSavedTitle extends CreateCollectionAction {
        /**
         * Nullable resource id, stored unchecked.
         */
        public final Integer titleRes;

        public SetDocumentSavedTitle(Integer titleRes) {
            super(null);
            this.titleRes = titleRes;
        }
    }

    public static final class SetTypeTitle extends CreateCollectionAction {
        public final Integer titleRes;

        public SetTypeTitle(Integer titleRes) {
            super(null);
            this.titleRes = titleRes;
        }
    }

    public static final class DocumentSelected extends CreateCollectionAction {
        public final String documentId;
        public final String documentName;

        /**
         * Takes the name before the id, the reverse of the field order. Swapping the two strings
         * at a call site still compiles but stores them crossed.
         */
        public DocumentSelected(String documentName, String documentId) {
            super(null);
            Intrinsics.checkNotNullParameter(documentName, "documentName");
            Intrinsics.checkNotNullParameter(documentId, "documentId");
            this.documentName = documentName;
            this.documentId = documentId;
        }
    }

    public static final class FolderSelected extends CreateCollectionAction {
        public final String folderId;
        public final String folderName;

        /**
         * Same argument order as DocumentSelected: name first, then id, and both must be non-null.
         */
        public FolderSelected(String folderName, String folderId) {
            super(null);
            Intrinsics.checkNotNullParameter(folderName, "folderName");
            Intrinsics.checkNotNullParameter(folderId, "folderId");
            this.folderName = folderName;
            this.folderId = folderId;
        }
    }

    public static final class PickFolder extends CreateCollectionAction {
        /**
         * Carries no data; as with Confirm, only the shared INSTANCE equals itself.
         */
        public static final PickFolder INSTANCE = new PickFolder();
        public PickFolder() {
            super(null);
        }
    }

    public static final class Close extends CreateCollectionAction {
        public static final Close INSTANCE = new Close();
        public Close() {
            super(null);
        }
    }

    public static final class Cancel extends CreateCollectionAction {
        public static final Cancel INSTANCE = new Cancel();
        public Cancel() {
            super(null);
        }
    }
}

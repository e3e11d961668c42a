/*
 * Defines the events of a create-folder flow as nested subclasses. Submit carries a non-null
 * folder name and id, Cancel is shared through its INSTANCE, and OpenUrl requires a non-null url.
 */
package app.folder.create2;

import kotlin.jvm.internal.Intrinsics;

public abstract class CreateFolderEvent {
    public CreateFolderEvent() {
    }

    public static final class Submit extends CreateFolderEvent {
        public final String folderName;
        public final String folderId;

        public Submit(String folderName, String folderId) {
            super();
            Intrinsics.checkNotNullParameter(folderName, "folderName");
            Intrinsics.checkNotNullParameter(folderId, "folderId");
            this.folderName = folderName;
            this.folderId = folderId;
        }
    }

    public static final class Cancel extends CreateFolderEvent {
        /**
         * A single shared instance, so Cancel events can be compared by reference.
         */
        public static final Cancel INSTANCE = new Cancel();

        public Cancel() {
            super();
        }
    }

    public static final class OpenUrl extends CreateFolderEvent {
        public OpenUrl(String url) {
            super();
            Intrinsics.checkNotNullParameter(url, "url");
        }
    }
}

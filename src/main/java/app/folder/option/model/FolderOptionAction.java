/*
 * Lists the actions the folder-option view model emits to its screen. Close and Back carry no data
 * and are shared singletons, while SelectFolder and SelectFolderCopy each carry the chosen
 * folder's name and id.
 */
package app.folder.option.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class FolderOptionAction {
    public FolderOptionAction() {
    }

    public static final class Close extends FolderOptionAction {
        public static final Close INSTANCE = new Close();

        public Close() {
            super();
        }
    }

    public static final class Back extends FolderOptionAction {
        public static final Back INSTANCE = new Back();

        public Back() {
            super();
        }
    }

    /**
     * Sent in place of SelectFolder when the view model's step is 2; the payload is the same.
     */
    public static final class SelectFolderCopy extends FolderOptionAction {
        public final String folderName;
        public final String folderId;

        /**
         * Both values must be non-null; a null throws from the not-null check before any field is
         * set.
         */
        public SelectFolderCopy(String folderName, String folderId) {
            super();
            Intrinsics.checkNotNullParameter(folderName, "folderName");
            Intrinsics.checkNotNullParameter(folderId, "folderId");
            this.folderName = folderName;
            this.folderId = folderId;
        }
    }

    public static final class SelectFolder extends FolderOptionAction {
        public final String folderName;
        public final String folderId;

        public SelectFolder(String folderName, String folderId) {
            super();
            Intrinsics.checkNotNullParameter(folderName, "folderName");
            Intrinsics.checkNotNullParameter(folderId, "folderId");
            this.folderName = folderName;
            this.folderId = folderId;
        }
    }
}

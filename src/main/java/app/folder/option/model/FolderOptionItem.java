/*
 * Models the entries of the folder-option grid as two kinds: a NewFolderItem header with an
 * optional title resource, and a FolderItem for an existing folder. FolderOptionAdapter picks a
 * row layout according to which subclass an entry is.
 */
package app.folder.option.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class FolderOptionItem {

    public FolderOptionItem() {
    }

    public static final class NewFolderItem extends FolderOptionItem {

        public final Integer titleRes;

        public NewFolderItem(Integer titleRes) {
            super();
            this.titleRes = titleRes;
        }
    }

    public static final class FolderItem extends FolderOptionItem {

        public final String id;
        public final String name;

        public final String collectionCount;

        public final Integer itemCount;

        public final Integer folderCount;

        /**
         * id, name, createdAt and collectionCount must be non-null, while itemCount and
         * folderCount may be null. collectionCount is kept as a String, not a number.
         */
        public FolderItem(String id,
                          String name,
                          String createdAt,
                          String collectionCount,
                          Integer itemCount,
                          Integer folderCount) {
            super();
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(createdAt, "createdAt");
            Intrinsics.checkNotNullParameter(collectionCount, "collectionCount");
            this.id = id;
            this.name = name;
            this.collectionCount = collectionCount;
            this.itemCount = itemCount;
            this.folderCount = folderCount;
        }
    }
}

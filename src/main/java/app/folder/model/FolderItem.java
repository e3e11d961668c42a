/*
 * Models a folder entry as one of two cases. NoFolder is a shared singleton that marks the absence
 * of a folder. ItemFolder carries an id, a name, a creation time, a collection count and two
 * optional Integer fields. ItemFolder compares, hashes and prints by value over all six fields, so
 * two instances built from the same data are interchangeable in sets, maps and list diffs.
 */
package app.folder.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class FolderItem {

    public FolderItem() {}

    public static final class NoFolder extends FolderItem {
        /**
         * Shared instance. NoFolder keeps identity equality, so only references to this same
         * object compare equal to it.
         */
        public static final NoFolder INSTANCE = new NoFolder();

        public NoFolder() {
            super();
        }
    }

    public static final class ItemFolder extends FolderItem {
        public final String id;
        public final String name;
        public final String createdAt;
        public final String collectionCount;
        public final Integer countTitle;
        public final Integer nameTitleRes;

        public ItemFolder(String id, String name, String createdAt, String collectionCount, Integer countTitle,
                Integer nameTitleRes) {
            super();
            this.id = id;
            this.name = name;
            this.createdAt = createdAt;
            this.collectionCount = collectionCount;
            this.countTitle = countTitle;
            this.nameTitleRes = nameTitleRes;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ItemFolder)) {
                return false;
            }
            ItemFolder folder = (ItemFolder) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Fields are
            // checked in declaration order, and the first mismatch returns false.
            if (!Intrinsics.areEqual(id, folder.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(name, folder.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(createdAt, folder.createdAt)) {
                return false;
            }
            if (!Intrinsics.areEqual(collectionCount, folder.collectionCount)) {
                return false;
            }
            if (!Intrinsics.areEqual(countTitle, folder.countTitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(nameTitleRes, folder.nameTitleRes)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order as result = (previous + field hash) * 31. The
            // four String fields are dereferenced directly, so each must be non-null or this
            // throws NullPointerException. The two Integer fields add 0 when null; with both null,
            // the last two steps multiply by 31 and then add 0.
            int result = id.hashCode() * 31;
            result = (name.hashCode() + result) * 31;
            result = (createdAt.hashCode() + result) * 31;
            result = (collectionCount.hashCode() + result) * 31;
            Integer countTitle = this.countTitle;
            result = (result + (countTitle == null ? 0 : countTitle.hashCode())) * 31;
            Integer nameTitleRes = this.nameTitleRes;
            return result + (nameTitleRes != null ? nameTitleRes.hashCode() : 0);
        }

        @Override
        public String toString() {
            // A null field is appended as the text "null", so the result reads like
            // "ItemFolder(id=a, name=b, ..., nameTitleRes=null)".
            return new StringBuilder("ItemFolder(id=").append(id).append(", name=").append(name)
                    .append(", createdAt=").append(createdAt).append(", collectionCount=").append(collectionCount)
                    .append(", countTitle=").append(countTitle).append(", nameTitleRes=").append(nameTitleRes)
                    .append(')').toString();
        }
    }
}

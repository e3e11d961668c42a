/*
 * Represents rows of a home listing as three cases: a category with title, icon name, id and item
 * count; a document identified by collection id, index and name; and a shared EmptyEntry
 * singleton. None of them override equals, so instances compare by identity.
 */
package app.folder.model;

public abstract class HomeEntry {

    public HomeEntry() {}

    public static final class CategoryEntry extends HomeEntry {
        public final String title;
        public final String iconName;
        public final String id;
        public final int count;

        public CategoryEntry(String title, String iconName, String id, int count) {
            super();
            this.title = title;
            this.iconName = iconName;
            this.id = id;
            this.count = count;
        }
    }

    public static final class DocumentEntry extends HomeEntry {
        public final String collectionId;
        public final int index;
        public final String documentName;

        public DocumentEntry(String collectionId, int index, String documentName) {
            super();
            this.collectionId = collectionId;
            this.index = index;
            this.documentName = documentName;
        }
    }

    public static final class EmptyEntry extends HomeEntry {
        /**
         * Shared instance for the empty case.
         */
        public static final EmptyEntry INSTANCE = new EmptyEntry();

        public EmptyEntry() {
            super();
        }
    }
}

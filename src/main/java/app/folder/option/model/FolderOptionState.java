/*
 * Represents the folder-option screen as either Empty, which is shared through INSTANCE and is the
 * view model's starting value, or Loaded with a list of grid items.
 */
package app.folder.option.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class FolderOptionState {
    public FolderOptionState() {
    }

    public static final class Empty extends FolderOptionState {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super();
        }
    }

    public static final class Loaded extends FolderOptionState {
        public final List<FolderOptionItem> folders;

        public Loaded(List<? extends FolderOptionItem> folders) {
            super();
            Intrinsics.checkNotNullParameter(folders, "folders");
            // Keeps the passed list object itself; the cast changes only its static element type.
            this.folders = (List<FolderOptionItem>) folders;
        }
    }
}

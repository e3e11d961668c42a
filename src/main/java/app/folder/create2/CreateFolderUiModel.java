/*
 * Immutable value holding the folder name for the create-folder screen, with equals, hashCode and
 * toString based on that single field.
 */
package app.folder.create2;

import kotlin.jvm.internal.Intrinsics;

public final class CreateFolderUiModel {
    public final String folderName;

    /**
     * The default model starts with an empty name, so folderName is never null.
     */
    public CreateFolderUiModel() {
        this("");
    }

    public CreateFolderUiModel(String folderName) {
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        this.folderName = folderName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateFolderUiModel)) {
            return false;
        }
        CreateFolderUiModel createFolderUiModel = (CreateFolderUiModel) other;
        if (!Intrinsics.areEqual(folderName, createFolderUiModel.folderName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only folderName, so equal models share a hash.
        return folderName.hashCode();
    }

    @Override
    public String toString() {
        return "CreateFolderUIModel(folderName=" + folderName + ')';
    }
}

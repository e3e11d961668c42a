/*
 * Immutable value that holds a folder's name, its id and a string-resource id used as its title,
 * with equality over all three fields. The constructor may swap the given title for a default
 * resource, depending on a flag mask, before it rejects a null name or id.
 */
package app.evidence.folder;

import kotlin.jvm.internal.Intrinsics;

import app.util.Outline;

import org.belbezo.evc.android.dev.R;

public final class DocumentTypeUIModel {
    public final String folderId;
    public final String folderName;
    public final int folderNameTitle;

    public DocumentTypeUIModel(String folderName, String folderId, int folderNameTitle, int defaultsMask) {
        // bit 4 of the mask selects the default title resource
        folderNameTitle = (defaultsMask & 4) != 0 ? R.string.document_type_content_folder : folderNameTitle;
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(folderId, "folderId");
        this.folderName = folderName;
        this.folderId = folderId;
        this.folderNameTitle = folderNameTitle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocumentTypeUIModel)) {
            return false;
        }
        DocumentTypeUIModel that = (DocumentTypeUIModel) other;
        return Intrinsics.areEqual(this.folderName, that.folderName) && Intrinsics.areEqual(this.folderId, that.folderId) && this.folderNameTitle == that.folderNameTitle;
    }

    @Override
    public int hashCode() {
        // Mixes folderName's hash times 31 with folderId through Outline.addHashCode, then adds
        // the title id, so it reads the same three fields as equals.
        return Outline.addHashCode(this.folderId, this.folderName.hashCode() * 31, 31) + this.folderNameTitle;
    }

    @Override
    public String toString() {
        StringBuilder t = Outline.newBuilder("DocumentTypeUIModel(folderName=");
        t.append(this.folderName);
        t.append(", folderId=");
        t.append(this.folderId);
        t.append(", folderNameTitle=");
        return Outline.appendAndClose(t, this.folderNameTitle, ')');
    }
}

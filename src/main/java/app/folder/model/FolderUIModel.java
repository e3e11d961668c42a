/*
 * Holds the state for a folder list screen: a count string, an optional string resource for its
 * title, a flag for showing a message, and the list of FolderItem entries. The no-argument
 * constructor gives the empty default. equals and hashCode compare all four fields by value, so an
 * unchanged model can be recognised.
 */
package app.folder.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;

public final class FolderUIModel {
    public final String count;
    public final Integer countTitle;
    public final boolean showMessage;
    public final List<FolderItem> folders;

    /**
     * Default state: empty count, the folders title resource, no message and an empty list.
     */
    public FolderUIModel() {
        count = "";
        countTitle = R.string.document_content_folders;
        showMessage = false;
        folders = CollectionsKt.emptyList();
    }

    public FolderUIModel(String count, Integer countTitle, boolean showMessage, List<? extends FolderItem> folders) {
        this.count = count;
        this.countTitle = countTitle;
        this.showMessage = showMessage;
        // The given list reference is stored as is. The cast only changes its static element type,
        // so reads still yield FolderItem values.
        this.folders = (List<FolderItem>) folders;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FolderUIModel)) {
            return false;
        }
        FolderUIModel model = (FolderUIModel) other;
        if (!Intrinsics.areEqual(count, model.count)) {
            return false;
        }
        if (!Intrinsics.areEqual(countTitle, model.countTitle)) {
            return false;
        }
        if (showMessage != model.showMessage) {
            return false;
        }
        if (!Intrinsics.areEqual(folders, model.folders)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold, in the field order used by equals. The boolean adds 1 or 0, and
        // count and folders must be non-null here.
        int result = count.hashCode() * 31;
        Integer countTitle = this.countTitle;
        result = (result + (countTitle == null ? 0 : countTitle.hashCode())) * 31;
        result = (result + (showMessage ? 1 : 0)) * 31;
        return folders.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("FolderUIModel(count=").append(count).append(", countTitle=").append(countTitle)
                .append(", showMessage=").append(showMessage).append(", folders=").append(folders).append(')')
                .toString();
    }
}

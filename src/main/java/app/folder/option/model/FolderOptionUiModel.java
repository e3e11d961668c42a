/*
 * Immutable pair of nullable string resource ids, a title and a subtitle, for the folder-option
 * screen, compared by value.
 */
package app.folder.option.model;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;

public final class FolderOptionUiModel {
    public final Integer subTitle;
    public final Integer title;

    /**
     * The default has no title and uses the add-documentation string as its subtitle.
     */
    public FolderOptionUiModel() {
        this(null, Integer.valueOf(R.string.folder_option_content_create_add_documentation));
    }

    public FolderOptionUiModel(Integer title, Integer subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FolderOptionUiModel)) {
            return false;
        }
        FolderOptionUiModel insuranceUIModel = (FolderOptionUiModel) obj;
        // Compares both fields in a null-safe way, so two models with null titles and equal
        // subtitles are equal.
        return Intrinsics.areEqual(this.title, insuranceUIModel.title) && Intrinsics.areEqual(this.subTitle, insuranceUIModel.subTitle);
    }

    @Override
    public int hashCode() {
        Integer title = this.title;
        // A null field counts as 0. For example, with title null and subTitle 5 the hash is 0 * 31
        // + 5 = 5, since an Integer hashes to its own value.
        int hashCode = (title == null ? 0 : title.hashCode()) * 31;
        Integer subTitle = this.subTitle;
        return hashCode + (subTitle != null ? subTitle.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FolderOptionUIModel(title=");
        builder.append(this.title);
        builder.append(", subTitle=");
        builder.append(this.subTitle);
        builder.append(')');
        return builder.toString();
    }
}

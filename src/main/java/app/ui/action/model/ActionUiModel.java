/*
 * Immutable snapshot of the action screen's texts, icon name, resource ids and folder flag, with
 * defaults and copying done through bit masks. The mask constructor replaces each argument whose
 * bit is set with a fixed default. The no-argument constructor passes 4095 (0xFFF, all twelve
 * bits), so every field takes its default. copy keeps the source model's value for each set bit
 * and takes the passed value otherwise. title, actionType, confirmationTitle and message must
 * never be null, while the other reference fields may be; equals and hashCode cover all twelve
 * fields.
 */
package app.ui.action.model;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;

/**
 * UI state shown by the action screen.
 */

public final  class ActionUiModel {

    public final String title;
    public final String iconName;
    public final Integer shareTitle;
    public final Integer deleteTitle;
    /**
     * Unlike the other strings, this one defaults to the literal "ACTION_TYPE:ACTION" rather than
     * to an empty string.
     */
    public final String actionType;
    public final String confirmationTitle;
    public final Integer confirmationTitleRes;
    public final String message;
    public final Integer messageRes;
    public final Integer btnTitleRes;
    /**
     * Defaults to true when bit 0x400 is set.
     */
    public final boolean canDeleteFolder;
    public final Integer titleNameRes;

    public ActionUiModel() {
        // The arguments are all placeholders replaced by defaults. Example: the result has title
        // "", actionType "ACTION_TYPE:ACTION", messageRes action_confirmation_message_document,
        // canDeleteFolder true, titleNameRes document_content_quote, and null for every other
        // nullable field.
        this(null, null, null, null, null, null, null, null, null, null, false, null, 4095);
    }

    /**
     * Throws if any of the four required strings is null; every other field is stored exactly as
     * given.
     */
    public ActionUiModel(String title,
                         String iconName,
                         Integer shareTitle,
                         Integer deleteTitle,
                         String actionType,
                         String confirmationTitle,
                         Integer confirmationTitleRes,
                         String message,
                         Integer messageRes,
                         Integer btnTitleRes,
                         boolean canDeleteFolder,
                         Integer titleNameRes) {

        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(confirmationTitle, "confirmationTitle");
        Intrinsics.checkNotNullParameter(message, "message");

        this.title = title;
        this.iconName = iconName;
        this.shareTitle = shareTitle;
        this.deleteTitle = deleteTitle;
        this.actionType = actionType;
        this.confirmationTitle = confirmationTitle;
        this.confirmationTitleRes = confirmationTitleRes;
        this.message = message;
        this.messageRes = messageRes;
        this.btnTitleRes = btnTitleRes;
        this.canDeleteFolder = canDeleteFolder;
        this.titleNameRes = titleNameRes;
    }

    // A set bit in defaultMask selects the default value for the matching argument.
    public ActionUiModel(String title,
                         String iconName,
                         Integer shareTitle,
                         Integer deleteTitle,
                         String actionType,
                         String confirmationTitle,
                         Integer confirmationTitleRes,
                         String message,
                         Integer messageRes,
                         Integer btnTitleRes,
                         boolean canDeleteFolder,
                         Integer titleNameRes,
                         int defaultMask) {
        // Bits run in parameter order from 1 (title) up to 0x800 (titleNameRes). Example: mask
        // 0x11 replaces title with "" and actionType with "ACTION_TYPE:ACTION" and keeps every
        // other argument, so a required string whose bit is clear must still be non-null.
        this(
                (defaultMask & 1) != 0 ? "" : title,
                (defaultMask & 2) != 0 ? null : iconName,
                (defaultMask & 4) != 0 ? null : shareTitle,
                (defaultMask & 8) != 0 ? null : deleteTitle,
                (defaultMask & 0x10) != 0 ? "ACTION_TYPE:ACTION" : actionType,
                (defaultMask & 0x20) != 0 ? "" : confirmationTitle,
                (defaultMask & 0x40) != 0 ? null : confirmationTitleRes,
                (defaultMask & 0x80) != 0 ? "" : message,
                (defaultMask & 0x100) != 0 ? Integer.valueOf(R.string.action_confirmation_message_document) : messageRes,
                (defaultMask & 0x200) != 0 ? null : btnTitleRes,
                (defaultMask & 0x400) != 0 ? true : canDeleteFolder,
                (defaultMask & 0x800) != 0 ? Integer.valueOf(R.string.document_content_quote) : titleNameRes
        );
    }

    // A set bit in defaultMask takes the matching value from actionUiModel.
    public static ActionUiModel copy(ActionUiModel actionUiModel,
                                     String title,
                                     String iconName,
                                     Integer shareTitle,
                                     Integer deleteTitle,
                                     String actionType,
                                     String confirmationTitle,
                                     Integer confirmationTitleRes,
                                     String message,
                                     Integer messageRes,
                                     Integer btnTitleRes,
                                     boolean canDeleteFolder,
                                     Integer titleNameRes,
                                     int defaultMask) {
        // Example: copy(m, "New", null, ..., 0xFFE) sets every bit except bit 0, so the result
        // equals m except that its title is "New".
        title = (defaultMask & 1) != 0 ? actionUiModel.title : title;
        iconName = (defaultMask & 2) != 0 ? actionUiModel.iconName : iconName;
        shareTitle = (defaultMask & 4) != 0 ? actionUiModel.shareTitle : shareTitle;
        deleteTitle = (defaultMask & 8) != 0 ? actionUiModel.deleteTitle : deleteTitle;
        if ((defaultMask & 0x10) != 0) {
            actionType = actionUiModel.actionType;
        }
        if ((defaultMask & 0x20) != 0) {
            confirmationTitle = actionUiModel.confirmationTitle;
        }
        if ((defaultMask & 0x40) != 0) {
            confirmationTitleRes = actionUiModel.confirmationTitleRes;
        }
        if ((defaultMask & 0x80) != 0) {
            message = actionUiModel.message;
        }
        if ((defaultMask & 0x100) != 0) {
            messageRes = actionUiModel.messageRes;
        }
        if ((defaultMask & 0x200) != 0) {
            btnTitleRes = actionUiModel.btnTitleRes;
        }
        if ((defaultMask & 0x400) != 0) {
            canDeleteFolder = actionUiModel.canDeleteFolder;
        }
        titleNameRes = (defaultMask & 0x800) != 0 ? actionUiModel.titleNameRes : titleNameRes;
        // The checks run after the merge, so a null passed for a flagged field is harmless: the
        // value comes from the source model, whose required fields the constructor already
        // checked.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(confirmationTitle, "confirmationTitle");
        Intrinsics.checkNotNullParameter(message, "message");
        // Builds a new instance and leaves the source model unchanged.
        return new ActionUiModel(title, iconName, shareTitle, deleteTitle, actionType, confirmationTitle, confirmationTitleRes, message, messageRes, btnTitleRes, canDeleteFolder, titleNameRes);
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("ActionUIModel(title=").append(this.title)
                .append(", iconName=").append(this.iconName).append(", shareTitle=")
                .append(this.shareTitle).append(", deleteTitle=").append(this.deleteTitle).append(", actionType=")
                .append(this.actionType).append(", confirmationTitle=").append(this.confirmationTitle).append(", confirmationTitleRes=")
                .append(this.confirmationTitleRes).append(", message=").append(this.message).append(", messageRes")
                .append('=').append(this.messageRes).append(", btnTitleRes=").append(this.btnTitleRes).append(", canDeleteFolder")
                .append('=').append(this.canDeleteFolder).append(", titleNameRes=").append(this.titleNameRes).append(')');
        return append.toString();
    }

    @Override
    public int hashCode() {

        // The four required strings are hashed directly; a null field adds 0 and the boolean adds
        // 1 or 0, each step multiplying by 31. Two models that are equal field by field therefore
        // give the same hash.
        int result = title.hashCode();
        result = 31 * result + (iconName == null ? 0 : iconName.hashCode());
        result = 31 * result + (shareTitle == null ? 0 : shareTitle.hashCode());
        result = 31 * result + (deleteTitle == null ? 0 : deleteTitle.hashCode());
        result = 31 * result + actionType.hashCode();
        result = 31 * result + confirmationTitle.hashCode();
        result = 31 * result + (confirmationTitleRes == null ? 0 : confirmationTitleRes.hashCode());
        result = 31 * result + message.hashCode();
        result = 31 * result + (messageRes == null ? 0 : messageRes.hashCode());
        result = 31 * result + (btnTitleRes == null ? 0 : btnTitleRes.hashCode());
        result = 31 * result + (canDeleteFolder ? 1 : 0);
        result = 31 * result + (titleNameRes == null ? 0 : titleNameRes.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {

        // Compares fields in the same order as hashCode, which keeps the two methods consistent.
        if (this == other) return true;
        if (!(other instanceof ActionUiModel)) return false;

        ActionUiModel that = (ActionUiModel) other;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.iconName, that.iconName)) return false;
        if (!Intrinsics.areEqual(this.shareTitle, that.shareTitle)) return false;
        if (!Intrinsics.areEqual(this.deleteTitle, that.deleteTitle)) return false;
        if (!Intrinsics.areEqual(this.actionType, that.actionType)) return false;
        if (!Intrinsics.areEqual(this.confirmationTitle, that.confirmationTitle)) return false;
        if (!Intrinsics.areEqual(this.confirmationTitleRes, that.confirmationTitleRes)) return false;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        if (!Intrinsics.areEqual(this.messageRes, that.messageRes)) return false;
        if (!Intrinsics.areEqual(this.btnTitleRes, that.btnTitleRes)) return false;
        if (this.canDeleteFolder != that.canDeleteFolder) return false;
        if (!Intrinsics.areEqual(this.titleNameRes, that.titleNameRes)) return false;
        return true;
    }
}

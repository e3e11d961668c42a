/*
 * Describes what a share dialog shows, as nullable Android resource ids: strings for the title,
 * description, button and note, and a drawable for the title icon. The abstract base stores these
 * five ids and exposes them through getters. Each of the three final subclasses keeps its own
 * copies plus a close-button title, overrides the getters to return those copies, and defines
 * equals, hashCode and toString over them. Every constructor takes a trailing int mask that
 * chooses defaults. In every subclass the description is always null.
 */
package app.share.upload.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.util.Outline;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;

public abstract class ShareDialogContent {
    @StringRes
    @Nullable
    public final Integer titleRes;
    @DrawableRes
    @Nullable
    public final Integer titleIconRes;
    @StringRes
    @Nullable
    public final Integer descriptionRes;
    @StringRes
    @Nullable
    public final Integer buttonTitleRes;
    @StringRes
    @Nullable
    public final Integer noteRes;

    /**
     * Bits 1, 2, 4, 8 and 16 of the mask null out the title, icon, description, button and note
     * ids, whatever was passed for them. For example, a mask of 5 (1 + 4) stores null for titleRes
     * and descriptionRes and keeps the other three ids as given. The closeTitleRes argument is not
     * stored by this class.
     */
    public ShareDialogContent(Integer titleRes2, Integer titleIconRes2, Integer descriptionRes2, Integer buttonTitleRes2, Integer noteRes2, Integer closeTitleRes, int i) {
        titleRes2 = (i & 1) != 0 ? (Integer) (Integer) null : titleRes2;
        titleIconRes2 = (i & 2) != 0 ? (Integer) (Integer) null : titleIconRes2;
        descriptionRes2 = (i & 4) != 0 ? (Integer) (Integer) null : descriptionRes2;
        buttonTitleRes2 = (i & 8) != 0 ? (Integer) (Integer) null : buttonTitleRes2;
        noteRes2 = (i & 16) != 0 ? (Integer) (Integer) null : noteRes2;
        i &= 32;
        this.titleRes = titleRes2;
        this.titleIconRes = titleIconRes2;
        this.descriptionRes = descriptionRes2;
        this.buttonTitleRes = buttonTitleRes2;
        this.noteRes = noteRes2;
    }

    /**
     * All three subclasses override this getter and the other four below except getNoteRes in
     * Recipient2, so on a subclass instance most of them return the subclass's own fields rather
     * than these.
     */
    @StringRes
    @Nullable
    public Integer getButtonTitleRes() {
        return this.buttonTitleRes;
    }

    @StringRes
    @Nullable
    public Integer getDescriptionRes() {
        return this.descriptionRes;
    }

    @StringRes
    @Nullable
    public Integer getNoteRes() {
        return this.noteRes;
    }

    @DrawableRes
    @Nullable
    public Integer getTitleIconRes() {
        return this.titleIconRes;
    }

    @StringRes
    @Nullable
    public Integer getTitleRes() {
        return this.titleRes;
    }



    /**
     * Content variant with a title, icon, button, note and close-button title. Its description is
     * always null.
     */
    public static final class FileShared extends ShareDialogContent {

        @StringRes
        @Nullable
        public final Integer buttonTitleRes3;
        @StringRes
        @Nullable
        public final Integer closeTitleRes;
        @StringRes
        @Nullable
        public final Integer descriptionRes3;
        @DrawableRes
        @Nullable
        public final Integer titleIconRes3;
        @StringRes
        @Nullable
        public final Integer titleRes3;
        @StringRes
        @Nullable
        public final Integer noteRes3;

        public FileShared(Integer titleRes2, Integer titleIconRes2, Integer descriptionRes2, Integer buttonTitleRes2, Integer noteRes2, Integer closeTitleRes2, int i) {
            // The base receives null for the description and a mask of 32. That mask has none of
            // the low five bits set, so the base stores the title, icon, button and note ids
            // unchanged.
            super(titleRes2, titleIconRes2, (Integer) null, buttonTitleRes2, noteRes2, (Integer) null, 32);
            // The closeTitleRes2 argument is replaced in every case. If bit 32 of i is set, it
            // becomes the cancel-sharing string resource; otherwise it becomes null. So i = 32
            // yields the cancel-sharing id, and i = 0 yields null even when a non-null value was
            // passed.
            closeTitleRes2 = (i & 32) != 0 ? (Integer) (Integer) R.string.share_upload_content_cancel_sharing : null;
            this.titleRes3 = titleRes2;
            this.titleIconRes3 = titleIconRes2;
            // The description is stored as null whatever descriptionRes2 held, so
            // getDescriptionRes on this type always returns null.
            this.descriptionRes3 = null;
            this.buttonTitleRes3 = buttonTitleRes2;
            this.noteRes3 = noteRes2;
            this.closeTitleRes = closeTitleRes2;
        }

        @StringRes
        @Nullable
        @Override
        public Integer getButtonTitleRes() {
            return this.buttonTitleRes3;
        }

        @StringRes
        @Nullable
        @Override
        public Integer getDescriptionRes() {
            return this.descriptionRes3;
        }

        @StringRes
        @Nullable
        @Override
        public Integer getNoteRes() {
            return this.noteRes3;
        }

        @DrawableRes
        @Nullable
        @Override
        public Integer getTitleIconRes() {
            return this.titleIconRes3;
        }

        @StringRes
        @Nullable
        @Override
        public Integer getTitleRes() {
            return this.titleRes3;
        }


        /**
         * Two instances are equal only when both are FileShared and all six of their own fields
         * match. Intrinsics.areEqual counts two nulls as equal, and the base-class fields are not
         * compared.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FileShared)) {
                return false;
            }
            FileShared fileShared = (FileShared) obj;
            if (!Intrinsics.areEqual(this.titleRes3, fileShared.titleRes3)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.titleIconRes3, fileShared.titleIconRes3)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.descriptionRes3, fileShared.descriptionRes3)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.buttonTitleRes3, fileShared.buttonTitleRes3)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.noteRes3, fileShared.noteRes3)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.closeTitleRes, fileShared.closeTitleRes)) {
                return false;
            }
            return true;
        }


        /**
         * Uses the usual multiply-by-31 chain over the six fields, where a null field adds 0 and
         * overflow wraps silently. For example, with only titleRes3 = 1 set, the result is 1 ×
         * 31^5 = 28629151. With only closeTitleRes set, the result is just that id's value.
         */
        public int hashCode() {
            Integer num = this.titleRes3;
            int i = 0;
            int hashCode = (num == null ? 0 : num.hashCode()) * 31;
            Integer num2 = this.titleIconRes3;
            int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
            Integer num3 = this.descriptionRes3;
            int hashCode3 = (hashCode2 + (num3 == null ? 0 : num3.hashCode())) * 31;
            Integer num4 = this.buttonTitleRes3;
            int hashCode4 = (hashCode3 + (num4 == null ? 0 : num4.hashCode())) * 31;
            Integer num5 = this.noteRes3;
            int hashCode5 = (hashCode4 + (num5 == null ? 0 : num5.hashCode())) * 31;
            Integer num6 = this.closeTitleRes;
            if (num6 != null) {
                i = num6.hashCode();
            }
            return hashCode5 + i;
        }

        public String toString() {
            StringBuilder t = Outline.newBuilder("FileShared(titleRes=");
            t.append(this.titleRes3);
            t.append(", titleIconRes=");
            t.append(this.titleIconRes3);
            t.append(", descriptionRes=");
            t.append(this.descriptionRes3);
            t.append(", buttonTitleRes=");
            t.append(this.buttonTitleRes3);
            t.append(", noteRes=");
            t.append(this.noteRes3);
            t.append(", closeTitleRes=");
            t.append(this.closeTitleRes);
            t.append(')');
            return t.toString();
        }
    }

    /**
     * Content variant whose fields mirror FileShared but is a separate type. Instances of the two
     * classes are never equal, even when every id matches.
     */
    public static final class FileEncrypted extends ShareDialogContent {

        @StringRes
        @Nullable
        public final Integer buttonTitleRes2;
        @StringRes
        @Nullable
        public final Integer closeTitleRes;
        @StringRes
        @Nullable
        public final Integer descriptionRes2;
        @DrawableRes
        @Nullable
        public final Integer titleIconRes2;
        @StringRes
        @Nullable
        public final Integer titleRes2;
        @StringRes
        @Nullable
        public final Integer noteRes2;

        public FileEncrypted(Integer titleRes2, Integer titleIconRes2, Integer descriptionRes2, Integer buttonTitleRes2, Integer noteRes2, Integer closeTitleRes2, int i) {
            // The base call is the same as in FileShared: the description is forced to null, and a
            // mask of 32 keeps the other base ids as given.
            super(titleRes2, titleIconRes2, (Integer) null, buttonTitleRes2, noteRes2, (Integer) null, 32);
            // The passed close title is always replaced. When bit 32 of i is set it becomes the
            // cancel-sharing string resource; otherwise it becomes null.
            closeTitleRes2 = (i & 32) != 0 ? (Integer) (Integer) R.string.share_upload_content_cancel_sharing : null;
            descriptionRes2 = (i & 4) != 0 ? (Integer) (Integer) null : descriptionRes2;
            this.titleRes2 = titleRes2;
            this.titleIconRes2 = titleIconRes2;
            // The field is set to null regardless of the local value above it, so this type never
            // reports a description.
            this.descriptionRes2 = null;
            this.buttonTitleRes2 = buttonTitleRes2;
            this.noteRes2 = noteRes2;
            this.closeTitleRes = closeTitleRes2;
        }

        @StringRes
        @Nullable
        @Override
        public Integer getButtonTitleRes() {
            return this.buttonTitleRes2;
        }

        @StringRes
        @Nullable
        @Override
        public Integer getDescriptionRes() {
            return this.descriptionRes2;
        }

        @StringRes
        @Nullable
        @Override
        public Integer getNoteRes() {
            return this.noteRes2;
        }

        @DrawableRes
        @Nullable
        @Override
        public Integer getTitleIconRes() {
            return this.titleIconRes2;
        }

        @StringRes
        @Nullable
        @Override
        public Integer getTitleRes() {
            return this.titleRes2;
        }


        /**
         * Two instances are equal only when both are FileEncrypted and all six of their own fields
         * match. Null fields compare equal, and base-class fields are ignored.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FileEncrypted)) {
                return false;
            }
            FileEncrypted fileEncrypted = (FileEncrypted) obj;
            if (!Intrinsics.areEqual(this.titleRes2, fileEncrypted.titleRes2)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.titleIconRes2, fileEncrypted.titleIconRes2)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.descriptionRes2, fileEncrypted.descriptionRes2)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.buttonTitleRes2, fileEncrypted.buttonTitleRes2)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.noteRes2, fileEncrypted.noteRes2)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.closeTitleRes, fileEncrypted.closeTitleRes)) {
                return false;
            }
            return true;
        }


        /**
         * Same 31-based chain as FileShared, and a null field contributes 0. Because both classes
         * use the same formula, a FileShared and a FileEncrypted with identical ids get the same
         * hash code while still being unequal.
         */
        public int hashCode() {
            Integer num = this.titleRes2;
            int i = 0;
            int hashCode = (num == null ? 0 : num.hashCode()) * 31;
            Integer num2 = this.titleIconRes2;
            int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
            Integer num3 = this.descriptionRes2;
            int hashCode3 = (hashCode2 + (num3 == null ? 0 : num3.hashCode())) * 31;
            Integer num4 = this.buttonTitleRes2;
            int hashCode4 = (hashCode3 + (num4 == null ? 0 : num4.hashCode())) * 31;
            Integer num5 = this.noteRes2;
            int hashCode5 = (hashCode4 + (num5 == null ? 0 : num5.hashCode())) * 31;
            Integer num6 = this.closeTitleRes;
            if (num6 != null) {
                i = num6.hashCode();
            }
            return hashCode5 + i;
        }

        public String toString() {
            StringBuilder t = Outline.newBuilder("FileEncrypted(titleRes=");
            t.append(this.titleRes2);
            t.append(", titleIconRes=");
            t.append(this.titleIconRes2);
            t.append(", descriptionRes=");
            t.append(this.descriptionRes2);
            t.append(", buttonTitleRes=");
            t.append(this.buttonTitleRes2);
            t.append(", noteRes=");
            t.append(this.noteRes2);
            t.append(", closeTitleRes=");
            t.append(this.closeTitleRes);
            t.append(')');
            return t.toString();
        }
    }

    /**
     * Content variant with no note. It has no note field of its own and does not override
     * getNoteRes, so the base getter answers, and that always returns null.
     */
    public static final class Recipient2 extends ShareDialogContent {

        @StringRes
        @Nullable
        public final Integer buttonTitleRes4;
        @StringRes
        @Nullable
        public final Integer closeTitleRes;
        @StringRes
        @Nullable
        public final Integer descriptionRes4;
        @DrawableRes
        @Nullable
        public final Integer titleIconRes4;
        @StringRes
        @Nullable
        public final Integer titleRes4;

        public Recipient2(Integer titleRes2, Integer titleIconRes2, Integer descriptionRes2, Integer buttonTitleRes2, Integer closeTitleRes2, int i) {
            // A mask of 48 is 32 + 16. Bit 16 nulls the base note, which is already null, while
            // the title, icon and button ids are stored as given.
            super(titleRes2, titleIconRes2, (Integer) null, buttonTitleRes2, (Integer) null, (Integer) null, 48);
            // Unlike the other two variants, this one tests bit 16, not bit 32. So i = 16 yields
            // the cancel-sharing string resource, and i = 32 alone yields null.
            closeTitleRes2 = (i & 16) != 0 ? (Integer) (Integer) R.string.share_upload_content_cancel_sharing : null;
            this.titleRes4 = titleRes2;
            this.titleIconRes4 = titleIconRes2;
            // The description is always null, whatever descriptionRes2 held.
            this.descriptionRes4 = null;
            this.buttonTitleRes4 = buttonTitleRes2;
            this.closeTitleRes = closeTitleRes2;
        }

        @StringRes
        @Nullable
        @Override
        public Integer getButtonTitleRes() {
            return this.buttonTitleRes4;
        }

        @StringRes
        @Nullable
        @Override
        public Integer getDescriptionRes() {
            return this.descriptionRes4;
        }

        @DrawableRes
        @Nullable
        @Override
        public Integer getTitleIconRes() {
            return this.titleIconRes4;
        }

        @StringRes
        @Nullable
        @Override
        public Integer getTitleRes() {
            return this.titleRes4;
        }


        /**
         * Two instances are equal only when both are Recipient2 and their five own fields match.
         * Null fields compare equal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Recipient2)) {
                return false;
            }
            Recipient2 recipient2 = (Recipient2) obj;
            if (!Intrinsics.areEqual(this.titleRes4, recipient2.titleRes4)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.titleIconRes4, recipient2.titleIconRes4)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.descriptionRes4, recipient2.descriptionRes4)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.buttonTitleRes4, recipient2.buttonTitleRes4)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.closeTitleRes, recipient2.closeTitleRes)) {
                return false;
            }
            return true;
        }


        /**
         * Uses the 31-based chain over five fields, one fewer than the other variants. For
         * example, with only titleRes4 = 1 set, the result is 31^4 = 923521.
         */
        public int hashCode() {
            Integer num = this.titleRes4;
            int i = 0;
            int hashCode = (num == null ? 0 : num.hashCode()) * 31;
            Integer num2 = this.titleIconRes4;
            int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
            Integer num3 = this.descriptionRes4;
            int hashCode3 = (hashCode2 + (num3 == null ? 0 : num3.hashCode())) * 31;
            Integer num4 = this.buttonTitleRes4;
            int hashCode4 = (hashCode3 + (num4 == null ? 0 : num4.hashCode())) * 31;
            Integer num5 = this.closeTitleRes;
            if (num5 != null) {
                i = num5.hashCode();
            }
            return hashCode4 + i;
        }

        public String toString() {
            StringBuilder t = Outline.newBuilder("Recipient(titleRes=");
            t.append(this.titleRes4);
            t.append(", titleIconRes=");
            t.append(this.titleIconRes4);
            t.append(", descriptionRes=");
            t.append(this.descriptionRes4);
            t.append(", buttonTitleRes=");
            t.append(this.buttonTitleRes4);
            t.append(", closeTitleRes=");
            t.append(this.closeTitleRes);
            t.append(')');
            return t.toString();
        }
    }

}

/*
 * Holds an immutable upload form: recipient email, recipient name and code as non-null strings,
 * plus an optional validation-message id. The mask constructor and the static copy take a trailing
 * int in which bit 1, 2, 4 or 8 stands for the four fields in declaration order. The constructor
 * uses set bits to pick an empty-string or null default. Copy uses set bits to take the field from
 * an existing model, and null-checks the three strings whichever way each was chosen.
 */
package app.share.upload.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Outline;

import kotlin.jvm.internal.Intrinsics;

public final class UploadDataModel {

    @NonNull
    public final String recipientEmail;
    @NonNull
    public final String recipientName;
    @NonNull
    public final String encryptedCode;
    @Nullable
    public final Integer validationErrorMsg;

    /**
     * A mask of 15 sets all four bits, so this builds three empty strings and a null validation
     * message.
     */
    public UploadDataModel() {
        this(null, null, null, null, 15);
    }

    public UploadDataModel(@NonNull String recipientEmail, @NonNull String recipientName, @NonNull String encryptedCode, @Nullable Integer validationErrorMsg) {
        Intrinsics.checkNotNullParameter(recipientEmail, "recipientEmail");
        Intrinsics.checkNotNullParameter(recipientName, "recipientName");
        Intrinsics.checkNotNullParameter(encryptedCode, "encryptedCode");
        this.recipientEmail = recipientEmail;
        this.recipientName = recipientName;
        this.encryptedCode = encryptedCode;
        this.validationErrorMsg = validationErrorMsg;
    }

    // Set bits in the mask select empty defaults
    public UploadDataModel(String s, String s2, String s3, Integer integer, int i) {
        // For example, a mask of 5 (1 + 4) replaces the email and code with empty strings, while
        // s2 and integer are used as passed.
        this((i & 1) != 0 ? "" : s, (i & 2) != 0 ? "" : s2, (i & 4) != 0 ? "" : s3, (i & 8) != 0 ? null : integer);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UploadDataModel)) {
            return false;
        }
        UploadDataModel that = (UploadDataModel) object;
        if (!Intrinsics.areEqual(this.recipientEmail, that.recipientEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipientName, that.recipientName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.encryptedCode, that.encryptedCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.validationErrorMsg, that.validationErrorMsg)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.recipientEmail.hashCode() * 31;
        int nameHash = Outline.addHashCode(this.recipientName, hashCode, 31);
        int codeHash = Outline.addHashCode(this.encryptedCode, nameHash, 31);
        Integer validationErrorMsg = this.validationErrorMsg;
        // A null validation message adds 0 to the hash. Two models that differ only by having no
        // message versus another message therefore usually hash differently.
        return codeHash + (validationErrorMsg == null ? 0 : validationErrorMsg.hashCode());
    }

    @NonNull
    public String toString() {
        StringBuilder sb = Outline.newBuilder("UploadDataModel(recipientEmail=");
        sb.append(this.recipientEmail);
        sb.append(", recipientName=");
        sb.append(this.recipientName);
        sb.append(", encryptedCode=");
        sb.append(this.encryptedCode);
        sb.append(", validationErrorMsg=");
        sb.append(this.validationErrorMsg);
        sb.append(')');
        return sb.toString();
    }

    // Set bits in the mask take the field from the source model
    @NonNull
    public static UploadDataModel copy(UploadDataModel uploadDataModel, String recipientEmail, String recipientName, String encryptedCode, Integer validationErrorMsg, int i) {
        // For example, a mask of 14 keeps the source's name, code and message and takes only the
        // new email. A mask of 15 returns an equal but separate model.
        if ((i & 1) != 0) {
            recipientEmail = uploadDataModel.recipientEmail;
        }
        if ((i & 2) != 0) {
            recipientName = uploadDataModel.recipientName;
        }
        if ((i & 4) != 0) {
            encryptedCode = uploadDataModel.encryptedCode;
        }
        if ((i & 8) != 0) {
            validationErrorMsg = uploadDataModel.validationErrorMsg;
        }
        // These checks run after the substitutions above. A null passed for a field whose bit is
        // set is therefore allowed, but a null string left in place because its bit is clear
        // throws here.
        Intrinsics.checkNotNullParameter(recipientEmail, "recipientEmail");
        Intrinsics.checkNotNullParameter(recipientName, "recipientName");
        Intrinsics.checkNotNullParameter(encryptedCode, "encryptedCode");
        return new UploadDataModel(recipientEmail, recipientName, encryptedCode, validationErrorMsg);
    }
}

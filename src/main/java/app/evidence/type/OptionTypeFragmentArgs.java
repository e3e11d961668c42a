/*
 * Carries the navigation arguments folderName, folderId and pickOption for an option-type screen
 * and converts them to and from a Bundle. fromBundle and the masked constructor fill a missing
 * argument with the same defaults: an empty name, id "1" and pickOption 1. A Bundle built by
 * toBundle holds all three keys, so it reads back into an equal object. equals, hashCode and
 * toString cover all three fields.
 */
package app.evidence.type;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class OptionTypeFragmentArgs implements NavArgs {
    public final String folderName;
    public final String folderId;
    public final int pickOption;

    public OptionTypeFragmentArgs() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments take their defaults. The nulls
        // passed here never reach the not-null checks, and the result is ("", "1", 1).
        this(null, null, 0, 7);
    }

    /**
     * folderName and folderId must be non-null, while pickOption is stored as given with no range
     * check.
     */
    public OptionTypeFragmentArgs(String folderName, String folderId, int pickOption) {
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(folderId, "folderId");
        this.folderName = folderName;
        this.folderId = folderId;
        this.pickOption = pickOption;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public OptionTypeFragmentArgs(String folderName, String folderId, int pickOption, int mask) {
        this((mask & 1) != 0 ? "" : folderName,
                (mask & 2) != 0 ? "1" : folderId,
                (mask & 4) != 0 ? 1 : pickOption);
    }

    public static final OptionTypeFragmentArgs fromBundle(Bundle bundle) {
        String nameValue;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(OptionTypeFragmentArgs.class.getClassLoader());
        // An absent key falls back to its default, but a key that is present with a null value is
        // rejected with IllegalArgumentException instead of defaulted.
        if (bundle.containsKey("folderName")) {
            String folderName = bundle.getString("folderName");
            if (folderName == null) {
                throw new IllegalArgumentException("Argument \"folderName\" is marked as non-null but was passed a null value.");
            }
            nameValue = folderName;
        } else {
            nameValue = "";
        }
        String idValue;
        if (bundle.containsKey("folderId")) {
            String folderId = bundle.getString("folderId");
            if (folderId != null) {
                idValue = folderId;
            } else {
                throw new IllegalArgumentException("Argument \"folderId\" is marked as non-null but was passed a null value.");
            }
        } else {
            idValue = "1";
        }
        // pickOption is read with getInt only when the key exists; otherwise it defaults to 1.
        return new OptionTypeFragmentArgs(nameValue, idValue, bundle.containsKey("pickOption") ? bundle.getInt("pickOption") : 1);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("folderName", this.folderName);
        bundle.putString("folderId", this.folderId);
        bundle.putInt("pickOption", this.pickOption);
        return bundle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionTypeFragmentArgs)) {
            return false;
        }
        OptionTypeFragmentArgs documentTypeFragmentArgs = (OptionTypeFragmentArgs) other;
        if (Intrinsics.areEqual(this.folderName, documentTypeFragmentArgs.folderName) && Intrinsics.areEqual(this.folderId, documentTypeFragmentArgs.folderId) && this.pickOption == documentTypeFragmentArgs.pickOption) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For the default arguments this is (0 * 31 + 49) * 31 + 1 = 1520, because "" hashes to 0
        // and "1" hashes to 49.
        return (this.folderName.hashCode() * 31 + this.folderId.hashCode()) * 31 + this.pickOption;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OptionTypeFragmentArgs(folderName=");
        builder.append(this.folderName);
        builder.append(", folderId=");
        builder.append(this.folderId);
        builder.append(", pickOption=");
        builder.append(this.pickOption);
        builder.append(')');
        return builder.toString();
    }
}

/*
 * Holds the navigation argument for the folder-option screen: a single int pickOption that
 * defaults to 1. It can be read from a Bundle and is compared by value.
 */
package app.folder.option;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class FolderOptionFragmentArgs implements NavArgs {
    public final int pickOption;

    public FolderOptionFragmentArgs(int pickOption) {
        this.pickOption = pickOption;
    }

    public FolderOptionFragmentArgs() {
        this.pickOption = 1;
    }

    /**
     * A missing pickOption key yields 1, matching the no-argument constructor, so an empty bundle
     * gives an object equal to new FolderOptionFragmentArgs().
     */
    public static final FolderOptionFragmentArgs fromBundle(Bundle bundle) {
        int pickOption;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(FolderOptionFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("pickOption")) {
            pickOption = bundle.getInt("pickOption");
        } else {
            pickOption = 1;
        }
        return new FolderOptionFragmentArgs(pickOption);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FolderOptionFragmentArgs)) {
            return false;
        }
        return pickOption == ((FolderOptionFragmentArgs) other).pickOption;
    }

    @Override
    public int hashCode() {
        // The int itself is the hash, which stays consistent with equals because equals compares
        // only pickOption.
        return pickOption;
    }

    @Override
    public String toString() {
        return "FolderOptionFragmentArgs(pickOption=" + pickOption + ')';
    }
}

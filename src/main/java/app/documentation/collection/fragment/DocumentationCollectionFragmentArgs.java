/*
 * Holds the two boolean navigation arguments of the collection screen. fromBundle reads them from
 * a Bundle and uses false for any missing key, and equality, hash code and string form cover both
 * flags.
 */
package app.documentation.collection.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.Outline;

/**
 * The navigation arguments of the documentation collection fragment.
 */
public final class DocumentationCollectionFragmentArgs implements NavArgs {

        public final boolean isNew;
        public final boolean hasChanged;

        /**
         * Both flags default to false.
         */
        public DocumentationCollectionFragmentArgs() {
            this(false, false);
        }

        public DocumentationCollectionFragmentArgs(boolean isNew,  boolean hasChanged) {
            this.isNew = isNew;
            this.hasChanged = hasChanged;
        }

        public static final DocumentationCollectionFragmentArgs fromBundle(Bundle bundle) {
            boolean isNew;
            // isNew is read only when the bundle check reports the key as present; otherwise it
            // stays false.
            if (Outline.checkBundleHasKey(bundle, "bundle", DocumentationCollectionFragmentArgs.class, "isNew")) {
                isNew = bundle.getBoolean("isNew");
            } else {
                isNew = false;
            }

            boolean hasChanged;
            // hasChanged uses a plain containsKey test, so a missing key yields false.
            if (bundle.containsKey("hasChanged")) {
                hasChanged = bundle.getBoolean("hasChanged");
            } else {
                hasChanged = false;
            }

            return new DocumentationCollectionFragmentArgs(isNew, hasChanged);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
         else if (!(other instanceof DocumentationCollectionFragmentArgs)) {
                return false;
            } else {
                final DocumentationCollectionFragmentArgs otherArgs = (DocumentationCollectionFragmentArgs) other;
                if (this.isNew != otherArgs.isNew) {
                    return false;
                }
                return this.hasChanged == otherArgs.hasChanged;
        }
    }

        @Override
        public int hashCode() {
            final int arg1_this_isnew = this.isNew ? 1 : 0;
            final int arg1_this_haschanged = this.hasChanged ? 1 : 0;

            // Each flag becomes 0 or 1, so the four combinations hash to 0, 1, 31 and 32. For
            // example, isNew true with hasChanged false gives 1 * 31 + 0 = 31.
            final int result_ = arg1_this_isnew * 31 + arg1_this_haschanged;

            return result_;
        }

        @Override
        public String toString() {
            return "DocumentationCollectionFragmentArgs(isNew=" + this.isNew + ", hasChanged=" + this.hasChanged + ')';
        }

}

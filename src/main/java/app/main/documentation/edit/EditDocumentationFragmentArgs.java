/*
 * Carries a single navigation argument, the isNew flag, for the edit screen. fromBundle reads it
 * from a Bundle under the key "isNew" and uses false when the key is absent, the same value the
 * no-argument constructor gives. Equality, hashing and toString depend only on that flag, so two
 * instances with the same flag are interchangeable.
 */
package app.main.documentation.edit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

public final class EditDocumentationFragmentArgs
        implements NavArgs {

    public final boolean isNew;

    public EditDocumentationFragmentArgs() {
        this(false);
    }

    @NonNull
    public static app.main.documentation.edit.EditDocumentationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Sets this class's loader on the bundle before any value is read from it.
        bundle.setClassLoader(app.main.documentation.edit.EditDocumentationFragmentArgs.class.getClassLoader());
        boolean isNew;
        // A missing key and a stored false both give false, so callers cannot tell them apart
        // afterwards.
        if (bundle.containsKey("isNew")) {
            isNew = bundle.getBoolean("isNew");
        } else {
            isNew = false;
        }
        return new app.main.documentation.edit.EditDocumentationFragmentArgs(isNew);
    }

    public EditDocumentationFragmentArgs(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof app.main.documentation.edit.EditDocumentationFragmentArgs)) {
            return false;
        }
        app.main.documentation.edit.EditDocumentationFragmentArgs other = (app.main.documentation.edit.EditDocumentationFragmentArgs) object;
        if (isNew != other.isNew) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false, which matches equals comparing only isNew.
        int result = (isNew ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EditDocumentationFragmentArgs(isNew=").append(isNew)
                .append(")");
        return builder.toString();
    }
}

/*
 * Carries the folder screen's navigation arguments: an int type plus an optional document id and
 * name. fromBundle reads each key on its own, using 1 for a missing type and null for a missing id
 * or name, the same values the no-argument constructor supplies. equals, hashCode and toString
 * cover all three fields.
 */
package app.main.folder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

public final class FolderFragmentArgs
        implements NavArgs {

    public final int type;

    @Nullable
    public final String documentId;

    @Nullable
    public final String documentName;

    public FolderFragmentArgs() {
        this(1, null, null);
    }

    @NonNull
    public static app.main.folder.FolderFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(app.main.folder.FolderFragmentArgs.class.getClassLoader());
        int type;
        // The containsKey check is needed because getInt returns 0, not 1, for a missing key.
        if (bundle.containsKey("type")) {
            type = bundle.getInt("type");
        } else {
            type = 1;
        }
        String documentId;
        if (bundle.containsKey("documentId")) {
            // A key that is present but holds null still gives null here.
            documentId = bundle.getString("documentId");
        } else {
            documentId = null;
        }
        String documentName;
        if (bundle.containsKey("documentName")) {
            documentName = bundle.getString("documentName");
        } else {
            documentName = null;
        }
        return new app.main.folder.FolderFragmentArgs(type, documentId, documentName);
    }

    public FolderFragmentArgs(int type, @Nullable String documentId, @Nullable String documentName) {
        this.type = type;
        this.documentId = documentId;
        this.documentName = documentName;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof app.main.folder.FolderFragmentArgs)) {
            return false;
        }
        app.main.folder.FolderFragmentArgs other = (app.main.folder.FolderFragmentArgs) object;
        if (type != other.type) {
            return false;
        }
        // Null-safe comparison: two null ids are equal, while null against a value is not.
        if (documentId == null) {
            if (other.documentId != null) {
                return false;
            }
        } else if (!documentId.equals(other.documentId)) {
            return false;
        }
        if (documentName == null) {
            if (other.documentName != null) {
                return false;
            }
        } else if (!documentName.equals(other.documentName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = type;
        // Standard 31-multiplier hash with 0 for null fields; type 1 with no id or name gives
        // 31*(31*1+0)+0 = 961.
        result = 31 * result + (documentId != null ? documentId.hashCode() : 0);
        result = 31 * result + (documentName != null ? documentName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FolderFragmentArgs(type=").append(type)
                .append(", documentId=").append(documentId)
                .append(", documentName=").append(documentName)
                .append(")");
        return builder.toString();
    }
}

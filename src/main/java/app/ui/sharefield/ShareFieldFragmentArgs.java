/*
 * Holds the two navigation arguments of the share-field screen, a document name and an id, and
 * converts them to and from a Bundle under the keys "documentName" and "documentId". fromBundle
 * and toBundle use the same keys, so a toBundle result reads back into equal args. Neither field
 * may be null, and the no-argument constructor and absent keys both give empty strings.
 */
package app.ui.sharefield;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class ShareFieldFragmentArgs implements NavArgs {
    public final String documentId;
    public final String documentName;

    public ShareFieldFragmentArgs() {
        this("", "");
    }

    /**
     * Parameter order is name then id, the reverse of the field declarations; the no-argument
     * constructor and fromBundle both call it in this order.
     */
    public ShareFieldFragmentArgs(String documentName, String documentId) {
        Intrinsics.checkNotNullParameter(documentName, "documentName");
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        this.documentName = documentName;
        this.documentId = documentId;
    }

    /**
     * Both locals start as "" (documentId copies documentName before documentName is reassigned).
     * A missing key leaves that argument empty, while a key present with a null value throws
     * IllegalArgumentException.
     */
    public static final ShareFieldFragmentArgs fromBundle(Bundle bundle) {
        String documentName = "";
        String documentId = documentName;
        if (app.util.Outline.checkBundleHasKey(bundle, "bundle", ShareFieldFragmentArgs.class, "documentName")) {
            documentName = bundle.getString("documentName");
            if (documentName == null) {
                throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
            }
        }
        if (bundle.containsKey("documentId")) {
            documentId = bundle.getString("documentId");
            if (documentId == null) {
                throw new IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.");
            }
        }
        return new ShareFieldFragmentArgs(documentName, documentId);
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putString("documentName", this.documentName);
        result.putString("documentId", this.documentId);
        return result;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareFieldFragmentArgs)) {
            return false;
        }
        ShareFieldFragmentArgs shareFieldFragmentArgs = (ShareFieldFragmentArgs) obj;
        return Intrinsics.areEqual(this.documentName, shareFieldFragmentArgs.documentName) && Intrinsics.areEqual(this.documentId, shareFieldFragmentArgs.documentId);
    }

    /**
     * Consistent with equals: documentName's hash times 31 plus documentId's hash; for example
     * name "a" and id "b" give 97 * 31 + 98 = 3105.
     */
    @Override // java.lang.Object
    public int hashCode() {
        return this.documentId.hashCode() + (this.documentName.hashCode() * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = app.util.Outline.newBuilder("ShareFieldFragmentArgs(documentName=");
        builder.append(this.documentName);
        builder.append(", documentId=");
        return app.util.Outline.appendAndClose(builder, this.documentId, ')');
    }
}

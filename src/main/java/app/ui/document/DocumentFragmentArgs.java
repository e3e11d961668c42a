/*
 * Holds the three navigation arguments for the document screen, an int type and an optional
 * document id and name, and converts them to and from a Bundle. fromBundle falls back to type 1
 * and null strings for missing keys, matching the defaults of the mask constructor. toBundle
 * writes all three keys even when a value is null. Equality and hashing cover all three fields.
 */
package app.ui.document;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class DocumentFragmentArgs implements NavArgs {

  public final int type;

  public final String documentId;

  public final String documentName;

  public DocumentFragmentArgs() {
    // Mask 7 sets bits 1, 2 and 4, so every passed value is replaced and the result is type 1 with
    // a null id and a null name.
    this(0, null, null, 7);
  }

  public DocumentFragmentArgs(int type, String documentId, String documentName) {
    this.type = type;
    this.documentId = documentId;
    this.documentName = documentName;
  }

  /**
   * Each set bit in i replaces one parameter with its default: bit 1 gives type 1, bit 2 a null
   * id, and bit 4 a null name. For example, i = 4 keeps the given type and id and drops the name.
   */
  public DocumentFragmentArgs(int type,String documentId,String  documentName,int i) {
    this((i & 1) != 0 ? 1 : type, (i & 2) != 0 ? null : documentId, (i & 4) != 0 ? null : documentName);
  }

  public static final DocumentFragmentArgs fromBundle(Bundle bundle) {
    String documentName = null;
    Intrinsics.checkNotNullParameter(bundle,"bundle");
    // This is done before any value is read, so the bundle unpacks its contents with this class's
    // loader.
    bundle.setClassLoader(DocumentFragmentArgs.class.getClassLoader());
    int type;
    // Only an absent key yields the default 1; a present key is read as stored.
    if (bundle.containsKey("type")) {
    	type = bundle.getInt("type");
    } else {
    	type = 1;
    }

    String documentId;
    if (bundle.containsKey("documentId")) {
    	documentId = bundle.getString("documentId");
    } else {
    	documentId = null;
    }

    // documentName starts as null, so an absent key leaves it null, matching the documentId
    // fallback.
    if (bundle.containsKey("documentName")) {
    	documentName = bundle.getString("documentName");
    }

   return new DocumentFragmentArgs(type, documentId, documentName);
  }

  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt("type", this.type);
    bundle.putString("documentId", this.documentId);
    bundle.putString("documentName", this.documentName);
    return bundle;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
    	return true;
    } else if (!(other instanceof DocumentFragmentArgs)) {
    	return false;
    } else {
    	DocumentFragmentArgs args = (DocumentFragmentArgs)other;
      if (this.type != args.type) {
    		return false;
      } else if (!Intrinsics.areEqual(this.documentId, args.documentId)) {
    		return false;
      } else {
        return Intrinsics.areEqual(this.documentName, args.documentName);
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.type;
    String value = this.documentId;
    int nameHash = 0;
    int idHash;
    if (value == null) {
    	idHash = 0;
    } else {
    	idHash = value.hashCode();
    }

    value = this.documentName;
    if (value != null) {
      nameHash = value.hashCode();
    }

      // The fields are combined with the usual 31 multiplier, and null strings hash as 0. For
      // example, type 2 with both strings null gives (2*31+0)*31+0 = 1922.
      return ((result * 31 + idHash) * 31 + nameHash);
  }

  @Override
  public String toString() {
    return "DocumentFragmentArgs(type=" + this.type + ", documentId=" + this.documentId + ", documentName=" + this.documentName + ")";
  }

}

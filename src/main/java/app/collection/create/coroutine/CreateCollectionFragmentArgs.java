/*
 * Holds the five navigation arguments for the create-collection screen and rebuilds them from a
 * Bundle. fromBundle reads the keys in a fixed order and throws as soon as a required one is
 * missing or null, so it never returns a half-built instance. equals, hashCode and toString cover
 * all five fields.
 */
package app.collection.create.coroutine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.models.EvidenceItemType;

public final class CreateCollectionFragmentArgs implements NavArgs {
  public final String folderName;
  public final String folderId;
  public final EvidenceItemType type;
  public final int createType;
  /**
   * Optional: it is empty when the bundle has no collectionId key, but a key stored with a null
   * value leaves this field null.
   */
  public final String collectionId;

  public CreateCollectionFragmentArgs(String folderName, String folderId,
      EvidenceItemType type, int createType, String collectionId) {
    this.folderName = folderName;
    this.folderId = folderId;
    this.type = type;
    this.createType = createType;
    this.collectionId = collectionId;
  }

  public static final CreateCollectionFragmentArgs fromBundle(Bundle bundle) {
    String folderName;
    // The class loader is set before any read so that the type value, stored as Parcelable or
    // Serializable, can be rebuilt with the app's own classes.
    bundle.setClassLoader(CreateCollectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("folderName")) {
      folderName = bundle.getString("folderName");
      if (folderName == null) {
        throw new IllegalArgumentException("Argument \"folderName\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"folderName\" is missing and does not have an android:defaultValue");
    }
    String folderId;
    if (bundle.containsKey("folderId")) {
      folderId = bundle.getString("folderId");
      if (folderId == null) {
        throw new IllegalArgumentException("Argument \"folderId\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue");
    }
    EvidenceItemType type;
    if (bundle.containsKey("type")) {
      // EvidenceItemType must be Parcelable or Serializable for bundle.get to return it; enum
      // classes are Serializable, so an enum passes this check.
      if (Parcelable.class.isAssignableFrom(EvidenceItemType.class) || Serializable.class.isAssignableFrom(EvidenceItemType.class)) {
        type = (EvidenceItemType) bundle.get("type");
        if (type == null) {
          throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
      } else {
        throw new UnsupportedOperationException(EvidenceItemType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    int createType;
    if (bundle.containsKey("createType")) {
      // createType is a primitive, so there is no null check; the key only has to be present.
      createType = bundle.getInt("createType");
    } else {
      throw new IllegalArgumentException("Required argument \"createType\" is missing and does not have an android:defaultValue");
    }
    String collectionId;
    if (bundle.containsKey("collectionId")) {
      collectionId = bundle.getString("collectionId");
    } else {
      collectionId= "";
    }
    return new CreateCollectionFragmentArgs(folderName,folderId,type,createType,collectionId);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof CreateCollectionFragmentArgs)) {
      return false;
    }
    // Intrinsics.areEqual is null-safe, so two null collectionId values compare equal.
    CreateCollectionFragmentArgs other = (CreateCollectionFragmentArgs) object;
    if (!Intrinsics.areEqual(folderName, other.folderName)) {
      return false;
    }
    if (!Intrinsics.areEqual(folderId, other.folderId)) {
      return false;
    }
    if (!Intrinsics.areEqual(type, other.type)) {
      return false;
    }
    if (createType != other.createType) {
      return false;
    }
    if (!Intrinsics.areEqual(collectionId, other.collectionId)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Relies on folderName, folderId and type being non-null, which fromBundle enforces; only
    // collectionId is guarded. Each field is folded in with a factor of 31, so two args that
    // differ only by 1 in createType get hashes exactly 31 apart.
    int result = folderName.hashCode();
    result = result * 31 + folderId.hashCode();
    result = result * 31 + type.hashCode();
    result = result * 31 + createType;
    result = result * 31 + (collectionId == null ? 0 : collectionId.hashCode());
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("CreateCollectionFragmentArgs(");
    builder.append("folderName=");
    builder.append(folderName);
    builder.append(", ");
    builder.append("folderId=");
    builder.append(folderId);
    builder.append(", ");
    builder.append("type=");
    builder.append(type);
    builder.append(", ");
    builder.append("createType=");
    builder.append(createType);
    builder.append(", ");
    builder.append("collectionId=");
    builder.append(collectionId);
    builder.append(")");
    return builder.toString();
  }
}

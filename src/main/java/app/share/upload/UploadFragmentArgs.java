/*
 * Wraps a single required Information value as navigation arguments. fromBundle reads it from a
 * Bundle under the key "information" and throws if the key is missing, if Information is neither
 * Parcelable nor Serializable, or if the stored value is null. toBundle writes the value back
 * under the same key, so a value survives a toBundle and fromBundle round trip. equals, hashCode
 * and toString all depend on that one field alone.
 */
package app.share.upload;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import app.util.Outline;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.belbezo.evc.android.models.Information;

public final class UploadFragmentArgs implements NavArgs {

  @NonNull
  public final Information information;

  public UploadFragmentArgs(@NonNull Information information) {
    Intrinsics.checkNotNullParameter(information, "information");
    this.information = information;
  }

  @NonNull
  public static UploadFragmentArgs fromBundle(@NonNull Bundle bundle) {
    if (!Outline.checkBundleHasKey(bundle, "bundle", UploadFragmentArgs.class, "information")) {
      throw new IllegalArgumentException("Required argument \"information\" is missing and does not have an android:defaultValue");
    }
    // This test looks only at the Information class, never at the bundle, so it gives the same
    // answer on every call.
    if (!Parcelable.class.isAssignableFrom(Information.class) && !Serializable.class.isAssignableFrom(Information.class)) {
      throw new UnsupportedOperationException(Information.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    // The key is known to be present by this point, so a null here means a null value was stored
    // under it.
    Information information = (Information) bundle.get("information");
    if (information == null) {
      throw new IllegalArgumentException("Argument \"information\" is marked as non-null but was passed a null value.");
    }
    return new UploadFragmentArgs(information);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (!(object instanceof UploadFragmentArgs)) {
      return false;
    }
    UploadFragmentArgs that = (UploadFragmentArgs) object;
    if (!Intrinsics.areEqual(this.information, that.information)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return information.hashCode();
  }

  @Override
  public String toString() {
    return Outline.newBuilder("UploadFragmentArgs(information=").append(this.information).append(')').toString();
  }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        // putParcelable accepts only a Parcelable, so this line compiles only because Information
        // implements Parcelable.
        result.putParcelable("information", this.information);
        return result;
    }
}

/*
 * Carries the one required Information argument for a navigation destination and moves it to and
 * from a Bundle under the key "information". fromBundle checks that the key is present, that the
 * type can be stored and that the value is non-null before it builds the object. toBundle writes
 * the value as a Parcelable, and equality and hash depend only on that value.
 */
package app.ui.sharing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.belbezo.evc.android.models.Information;

public final class ShareConfirmationFragmentArgs
        implements NavArgs {
    public final Information information;

    public static final ShareConfirmationFragmentArgs fromBundle(Bundle bundle) {

        // The bundle uses this class's loader, so a stored Information can be unmarshalled when it
        // is read.
        bundle.setClassLoader(ShareConfirmationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("information")) {
            // Runtime guard that Information is Parcelable or Serializable, so a value under this
            // key can be one.
            if (!Parcelable.class.isAssignableFrom(Information.class) && !Serializable.class.isAssignableFrom(Information.class)) {
                throw new UnsupportedOperationException(Information.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // Bundle.get returns an untyped value, so the cast here assumes the key holds an
                // Information.
                Information information = (Information) bundle.get("information");
                if (information == null)
                    throw new IllegalArgumentException("Argument \"information\" is marked as non-null but was passed a null value.");
               else
                    return new ShareConfirmationFragmentArgs(information);

            }
        } else {
            throw new IllegalArgumentException("Required argument \"information\" is missing and does not have an android:defaultValue");
        }
    }

    public ShareConfirmationFragmentArgs(Information information) {
        this.information = information;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShareConfirmationFragmentArgs)) return false;
        ShareConfirmationFragmentArgs that = (ShareConfirmationFragmentArgs) o;
        if (!(Intrinsics.areEqual(this.information, that.information))) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // This needs information to be non-null. fromBundle ensures that, but the constructor does
        // not check it.
        return this.information.hashCode();
    }

    @Override
    public String toString() {
        return "ShareConfirmationFragmentArgs(information=" + this.information + ")";
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putParcelable("information", this.information);
        return result;
    }
}

package app.main.media.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;

import org.belbezo.evc.android.models.MediaItem;

/**
 * Carries one required navigation argument, the MediaItem to show, read from a Bundle under the
 * key "mediaItem". There is no default: fromBundle throws IllegalArgumentException when the key is
 * absent or holds null, so every instance it returns holds a non-null item.
 */
public final class MediaViewFragmentArgs
        implements NavArgs {

    @NonNull
    public final MediaItem mediaItem;

    @NonNull
    public static app.main.media.view.MediaViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The bundle needs this class loader to rebuild a parcelled MediaItem from the app's own
        // classes.
        bundle.setClassLoader(app.main.media.view.MediaViewFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("mediaItem")) {
            throw new IllegalArgumentException("Required argument \"mediaItem\" is missing and does not have an android:defaultValue");
        }
        MediaItem mediaItem;
        // The check is on the MediaItem class, not the stored value, so its result is the same for
        // every call.
        if (Parcelable.class.isAssignableFrom(MediaItem.class)
                || Serializable.class.isAssignableFrom(MediaItem.class)) {
            // Bundle.get returns Object; a value of another type under this key fails with
            // ClassCastException at the cast.
            mediaItem = (MediaItem) bundle.get("mediaItem");
        } else {
            throw new UnsupportedOperationException(MediaItem.class.getName()
                    + " must implement Parcelable or Serializable or must "
                    + "be an Enum.");
        }
        if (mediaItem == null) {
            throw new IllegalArgumentException("Argument \"mediaItem\" is marked as non-null but was passed a null value.");
        }
        return new app.main.media.view.MediaViewFragmentArgs(mediaItem);
    }

    public MediaViewFragmentArgs(@NonNull MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof app.main.media.view.MediaViewFragmentArgs)) {
            return false;
        }
        app.main.media.view.MediaViewFragmentArgs other = (app.main.media.view.MediaViewFragmentArgs) object;
        // The null branch is reached only when the public constructor was given null despite the
        // annotation.
        if (mediaItem == null) {
            if (other.mediaItem != null) {
                return false;
            }
        } else if (!mediaItem.equals(other.mediaItem)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Relies on the non-null contract of mediaItem and has no null branch.
        return mediaItem.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MediaViewFragmentArgs(mediaItem=").append(mediaItem)
                .append(")");
        return builder.toString();
    }
}

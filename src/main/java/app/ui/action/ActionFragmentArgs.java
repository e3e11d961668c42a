/*
 * Carries the four arguments of the action screen and turns them into a Bundle and back.
 * fromBundle reads title, iconName, actionId and actionType in that order and throws
 * IllegalArgumentException at the first key that is missing, or at the first string that is null.
 * It then builds the object through the constructor, which checks the three strings for null
 * again. toBundle writes the same four keys, so reading its result back with fromBundle gives an
 * equal object. equals and hashCode compare all four fields by value.
 */
package app.ui.action;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ActionFragmentArgs implements NavArgs {

    public final String title;
    public final String iconName;
    public final String actionId;
    public final int actionType;

    public static ActionFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before any value is read, so that values in the bundle are
        // unparcelled with the loader that loaded this class.
        bundle.setClassLoader(ActionFragmentArgs.class.getClassLoader());
        // Checks run one key at a time, so a bundle missing several keys reports only the first of
        // them in this order.
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        final String title = bundle.getString("title");
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("iconName")) {
            throw new IllegalArgumentException("Required argument \"iconName\" is missing and does not have an android:defaultValue");
        }
        final String iconName = bundle.getString("iconName");
        if (iconName == null) {
            throw new IllegalArgumentException("Argument \"iconName\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("actionId")) {
            throw new IllegalArgumentException("Required argument \"actionId\" is missing and does not have an android:defaultValue");
        }
        final String actionId = bundle.getString("actionId");
        if (actionId == null) {
            throw new IllegalArgumentException("Argument \"actionId\" is marked as non-null but was passed a null value.");
        }
        // actionType is a primitive, so only the key's presence is checked; if the key holds a
        // value that is not an int, Bundle.getInt returns 0.
        if (!bundle.containsKey("actionType")) {
            throw new IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue");
        }
        int actionType = bundle.getInt("actionType");
        return new ActionFragmentArgs(title, iconName, actionId, actionType);
    }

    public ActionFragmentArgs(String title,
                              String iconName,
                              String actionId, int actionType) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(iconName, "iconName");
        Intrinsics.checkNotNullParameter(actionId, "actionId");
        this.title = title;
        this.iconName = iconName;
        this.actionId = actionId;
        this.actionType = actionType;
    }

    /**
     * Writes exactly the keys that fromBundle reads, so the two methods must change together.
     */
    public final Bundle toBundle() {
        Bundle toReturn = new Bundle();
        toReturn.putString("title", title);
        toReturn.putString("iconName", iconName);
        toReturn.putString("actionId", actionId);
        toReturn.putInt("actionType", actionType);
        return toReturn;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActionFragmentArgs)) return false;
        ActionFragmentArgs that =
                (ActionFragmentArgs) other;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(iconName, that.iconName)) return false;
        if (!Intrinsics.areEqual(actionId, that.actionId)) return false;
        return actionType == that.actionType;
    }

    @Override
    public int hashCode() {
        // No null guards are needed, because the constructor rejects null strings; actionType is
        // added as its raw int value.
        int result = title.hashCode();
        result = 31 * result + iconName.hashCode();
        result = 31 * result + actionId.hashCode();
        result = 31 * result + actionType;
        return result;
    }

    @Override
    public String toString() {
        return "ActionFragmentArgs("
                + "title=" + title + ", "
                + "iconName=" + iconName + ", "
                + "actionId=" + actionId + ", "
                + "actionType=" + actionType
                + ")";
    }
}

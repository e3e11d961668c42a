/*
 * Immutable value for the home screen: a recent-activity date, a nullable recent-activity title, a
 * first name, and a string resource ID that defaults to home_content_hello_welcome. In the
 * five-argument constructor, bits of a mask choose which arguments are replaced by defaults.
 * equals and hashCode cover all four fields.
 */
package app.home.model;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;

/**
 * Data displayed on the HomeScreen
 */

public final class HomeUIModel {
    public final String recentActivityDate;
    public final Integer recentActivityTitle;
    public final String firstName;
    public final int firstNameRes;

    public HomeUIModel(String recentActivityDate, Integer recentActivityTitle, String firstName, int firstNameRes, int mask) {
        // Bit 1 replaces the date with "", and bit 2 replaces the title with null
        recentActivityDate = (mask & 1) != 0 ? "" : recentActivityDate;
        // Bit 4 blanks the first name and bit 8 selects the welcome resource; e.g. mask 5 blanks
        // the date and the name but keeps the title and the resource.
        firstName = (mask & 4) != 0 ? "" : firstName;
        firstNameRes = (mask & 8) != 0 ? R.string.home_content_hello_welcome : firstNameRes;
        // The checks run after the defaults are applied, so a null date or name passes only when
        // its bit is set.
        Intrinsics.checkNotNullParameter(recentActivityDate, "recentActivityDate");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        this.recentActivityDate = recentActivityDate;
        this.recentActivityTitle = (mask & 2) != 0 ? null : recentActivityTitle;
        this.firstName = firstName;
        this.firstNameRes = firstNameRes;
    }

    /**
     * Mask 15 sets all four bits, so every argument here is replaced: date "", title null, name
     * "", resource home_content_hello_welcome.
     */
    public HomeUIModel() {
        this((String) null, (Integer) null, (String) null, 0, 15);
    }

    /**
     * Takes every value as given with no defaults; the date and the name must not be null.
     */
    public HomeUIModel(String str, Integer num, String str2, int i) {
        Intrinsics.checkNotNullParameter(str, "recentActivityDate");
        Intrinsics.checkNotNullParameter(str2, "firstName");
        this.recentActivityDate = str;
        this.recentActivityTitle = num;
        this.firstName = str2;
        this.firstNameRes = i;
    }

    public String toString() {
        StringBuilder t = app.util.Outline.newBuilder("HomeUIModel(recentActivityDate=");
        t.append(this.recentActivityDate);
        t.append(", recentActivityTitle=");
        t.append(this.recentActivityTitle);
        t.append(", firstName=");
        t.append(this.firstName);
        t.append(", firstNameRes=");
        return app.util.Outline.appendAndClose(t, this.firstNameRes, ')');
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeUIModel)) {
            return false;
        }
        HomeUIModel homeUIModel = (HomeUIModel) obj;
        if (!Intrinsics.areEqual(this.recentActivityDate, homeUIModel.recentActivityDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recentActivityTitle, homeUIModel.recentActivityTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, homeUIModel.firstName)) {
            return false;
        }
        return this.firstNameRes == homeUIModel.firstNameRes;
    }


    public int hashCode() {
        int hashCode = this.recentActivityDate.hashCode() * 31;
        // A null title contributes 0 to the hash, matching equals, which treats two null titles as
        // equal.
        Integer num = this.recentActivityTitle;
        return app.util.Outline.addHashCode(this.firstName, (hashCode + (num == null ? 0 : num.hashCode())) * 31, 31) + this.firstNameRes;
    }
}

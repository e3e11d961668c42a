/*
 * Immutable value object wrapping one filter type string. Equality, hash code and string form all
 * come from that single field, so two instances built from the same type string are
 * interchangeable in sets and as map keys.
 */
package app.collection.filter;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.models.FilterType;

/**
 * A domain model for different collection filter types
 */
public final class CollectionFilter {

    /**
     * The given filter type.
     */
    public final String filterType;

    public CollectionFilter(@FilterType final String filterType) {
        // Rejecting null here lets hashCode call filterType.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(filterType, "filterType");

        this.filterType = filterType;
    }

    @Override
    public boolean equals( final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollectionFilter)) {
            return false;
        }
        final CollectionFilter otherFilter = (CollectionFilter) other;
        if (!Intrinsics.areEqual(this.filterType, otherFilter.filterType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.filterType.hashCode();
    }

    @Override
    public String toString() {
        return "CollectionFilter(filterType=" + this.filterType + ')';
    }
}

/*
 * Compares Resource entries for a list diff by plain equality in both checks, so any change to an
 * item is treated as removing the old one and inserting the new one.
 */
package ui.home;

import app.home.model.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Resource> {
    @Override
    public boolean areItemsTheSame(Resource oldItem, Resource newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Resource oldItem, Resource newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}

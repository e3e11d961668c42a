/*
 * Compares HomeEvent sections by plain equality in both checks. A changed section is therefore
 * replaced rather than updated in place, which binds its row again.
 */
package ui.home;

import app.home.model.HomeEvent;

import kotlin.jvm.internal.Intrinsics;

public final class SectionDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<HomeEvent> {
    @Override
    public boolean areItemsTheSame(HomeEvent oldItem, HomeEvent newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(HomeEvent oldItem, HomeEvent newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}

package ui.home;

import app.home.model.HomeEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both overrides use full equality, so any changed section counts as different.
 */
public final class SectionDiffCallback extends g.u.d.q_2.d_2<HomeEvent> {
    @Override
    public boolean a(HomeEvent oldItem, HomeEvent newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean b(HomeEvent oldItem, HomeEvent newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}

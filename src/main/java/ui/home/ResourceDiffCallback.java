package ui.home;

import app.home.model.Resource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both overrides use full equality, so any changed field counts as different.
 */
public final class ResourceDiffCallback extends g.u.d.q_2.d_2<Resource> {
    @Override
    public boolean a(Resource oldItem, Resource newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean b(Resource oldItem, Resource newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}

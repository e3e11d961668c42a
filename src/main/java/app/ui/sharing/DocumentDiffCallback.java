/*
 * Diff checks in which a and b both report a match only when the two items are equal under a
 * null-safe equals.
 */
package app.ui.sharing;

import g.u.d.q_2;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentDiffCallback extends q_2.d_2 {
    @Override
    public boolean a(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(( oldItem),
                (newItem));
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(( oldItem),
                (newItem));
    }
}

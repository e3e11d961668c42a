/*
 * State of a list: either the shared EmptyState singleton or an ItemsState that wraps a list of
 * HomeEvent items.
 */
package app.home.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class ListState {

    public ListState(DefaultConstructorMarker marker) {}

    public ListState() {}

    public static final class EmptyState extends ListState {
        public static final ListState.EmptyState INSTANCE = new ListState.EmptyState();

        public EmptyState() {
            super(null);
        }
    }

    public static final class ItemsState extends ListState {
        public final List<HomeEvent> items;

        public ItemsState(List<? extends HomeEvent> items) {
            super(null);
            Intrinsics.checkNotNullParameter(items, "items");
            // The items list is null-checked and stored as given; the unchecked cast only narrows
            // the wildcard type.
            this.items = (List<HomeEvent>) items;
        }
    }
}

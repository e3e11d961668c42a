/*
 * Events for the home list: loading, a list of resources, a list of folder options, a navigation
 * action, and empty. Events without data are singletons. The others hold the given lists or values
 * after null checks.
 */
package app.home.model;

import app.folder.option.model.FolderOptionItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class HomeEvent {

    public HomeEvent(DefaultConstructorMarker marker) {}

    public HomeEvent() {}

    public static final class LoadingEvent extends HomeEvent {
        public static final HomeEvent.LoadingEvent INSTANCE = new HomeEvent.LoadingEvent();

        public LoadingEvent() {
            super(null);
        }
    }

    /**
     * The list reference is stored without copying, so later changes the caller makes to it show
     * through this event.
     */
    public static final class ResourceListEvent extends HomeEvent {
        public final List<Resource> resources;

        public ResourceListEvent(List<Resource> resources) {
            super(null);
            Intrinsics.checkNotNullParameter(resources, "resources");
            this.resources = resources;
        }
    }

    public static final class FolderListEvent extends HomeEvent {
        public final List<FolderOptionItem> folders;

        public FolderListEvent(List<? extends FolderOptionItem> folders) {
            super(null);
            Intrinsics.checkNotNullParameter(folders, "folders");
            // This unchecked cast only narrows the generic type; no new list is made.
            this.folders = (List<FolderOptionItem>) folders;
        }
    }

    public static final class NavigateAction extends HomeEvent {
        public final int position;
        public final boolean expanded;
        public final String action;

        /**
         * Only action is null-checked; position is stored without any range check.
         */
        public NavigateAction(int position, boolean expanded, String action) {
            super(null);
            Intrinsics.checkNotNullParameter(action, "action");
            this.position = position;
            this.expanded = expanded;
            this.action = action;
        }
    }

    /**
     * Use INSTANCE; without an equals override, separate instances do not compare equal.
     */
    public static final class EmptyEvent extends HomeEvent {
        public static final HomeEvent.EmptyEvent INSTANCE = new HomeEvent.EmptyEvent();

        public EmptyEvent() {
            super(null);
        }
    }
}

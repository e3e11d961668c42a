/*
 * Defines the media screen's states; only Empty exists, and its shared INSTANCE is
 * MediaViewModel's initial state.
 */
package app.main.media.view.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MediaViewState {

    public static final class Empty
            extends MediaViewState {

        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super((DefaultConstructorMarker) null);
        }
    }

    public MediaViewState(DefaultConstructorMarker marker) {
    }
}

/*
 * Defines the media screen's actions: Idle carries no data, and ShowMedia carries the MediaItem to
 * display.
 */
package app.main.media.view.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.belbezo.evc.android.models.MediaItem;

public abstract class MediaViewAction {

    public static final class Idle
            extends MediaViewAction {
    }

    public static final class ShowMedia
            extends MediaViewAction {
        public final MediaItem mediaItem;

        public ShowMedia(MediaItem mediaItem) {
            // The marker is passed as null and ignored by the base constructor.
            super((DefaultConstructorMarker) null);
            this.mediaItem = mediaItem;
        }
    }

    public MediaViewAction(DefaultConstructorMarker marker) {
    }

    public MediaViewAction() {
    }
}

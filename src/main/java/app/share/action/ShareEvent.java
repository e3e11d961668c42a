/*
 * Events a share screen can receive, each a final subclass whose final fields are set once in its
 * constructor. Initial is one shared instance with no data. BodyRes, MessageRes and TitleRes each
 * wrap an Integer that may be null. OpenMedia and ShareMedia wrap a MediaItem, ShowInformation
 * wraps an Information, and these three reject null when built. Every subclass builds through the
 * marker constructor, which ignores its argument and runs the no-argument one.
 */
package app.share.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.models.Information;
import org.belbezo.evc.android.models.MediaItem;

public abstract class ShareEvent {
    public ShareEvent() {
    }

    public ShareEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class BodyRes extends ShareEvent {
        public final Integer bodyRes;

        /**
         * There is no null check here, unlike the media and information events, so a null Integer
         * is a valid payload.
         */
        public BodyRes(Integer num) {
            super(null);
            this.bodyRes = num;
        }
    }

    public static final class Initial extends ShareEvent {
        public static final Initial INSTANCE = new Initial();

        public Initial() {
            super(null);
        }
    }

    public static final class MessageRes extends ShareEvent {
        public final Integer messageRes;

        public MessageRes(Integer num) {
            super(null);
            this.messageRes = num;
        }
    }

    public static final class OpenMedia extends ShareEvent {
        public final MediaItem mediaItem;

        public OpenMedia(MediaItem mediaItem) {
            super(null);
            // This throws before the field is set, so an OpenMedia never holds a null item.
            Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
            this.mediaItem = mediaItem;
        }
    }

    public static final class ShareMedia extends ShareEvent {
        public final MediaItem mediaItem;

        public ShareMedia(MediaItem mediaItem) {
            super(null);
            Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
            this.mediaItem = mediaItem;
        }
    }

    public static final class ShowInformation extends ShareEvent {
        public final Information information;

        public ShowInformation(Information information) {
            super(null);
            Intrinsics.checkNotNullParameter(information, "information");
            this.information = information;
        }
    }

    public static final class TitleRes extends ShareEvent {
        public final Integer titleRes;

        public TitleRes(Integer num) {
            super(null);
            this.titleRes = num;
        }
    }
}

/*
 * Represents the kinds of item a collection can hold (image, video, PDF and plain URL) as
 * subclasses of one abstract base that extends the data-binding BaseObservable. Each subclass
 * checks that url and fileName are non-null after the base constructor returns. Video and PDF
 * items also require a thumbnail name and carry a preview flag, while image items carry a local
 * flag instead.
 */
package app.collection.ui.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Document extends androidx.databinding.BaseObservable {

    public Document(int id, String url, String fileName, DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class ImageDocument extends Document {
        public final boolean isLocal;
        /**
         * Mutable public field that starts at false. Assigning it directly calls none of
         * BaseObservable's notify methods.
         */
        public boolean isSelected;

        // Bit 8 of mask selects the default isLocal = true.
        public ImageDocument(int id, String url, String fileName, boolean isLocal, int mask) {
            // Example: mask 8 with isLocal false still gives isLocal true, while mask 0 keeps the
            // argument.
            this(id, url, fileName, (mask & 8) != 0 ? true : isLocal);
        }

        public ImageDocument(int id, String url, String fileName, boolean isLocal) {
            super(id, url, fileName, null);
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            this.isLocal = isLocal;
        }
    }

    public static final class VideoDocument extends Document {
        public final boolean isPreview;
        public boolean isSelected;
        public final String thumbnailName;

        /**
         * thumbnailName is required; a null fails the check before the field is set.
         */
        public VideoDocument(int id, String url, String fileName, String thumbnailName, boolean isPreview) {
            super(id, url, fileName, null);
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(thumbnailName, "thumbnailName");
            this.thumbnailName = thumbnailName;
            this.isPreview = isPreview;
        }
    }

    public static final class PdfDocument extends Document {
        public final boolean isPreview;
        public boolean isSelected;
        public final String thumbnailName;

        public PdfDocument(int id, String url, String fileName, String thumbnailName, boolean isPreview) {
            super(id, url, fileName, null);
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(thumbnailName, "thumbnailName");
            this.thumbnailName = thumbnailName;
            this.isPreview = isPreview;
        }
    }

    public static final class UrlDocument extends Document {
        /**
         * Carries only the base arguments, with no selection flag, preview flag or thumbnail.
         */
        public UrlDocument(int id, String url, String fileName) {
            super(id, url, fileName, null);
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
        }
    }
}

/*
 * Models the upload states as final subclasses of one abstract base. Cancelled and Idle carry no
 * data. Progress carries an int step, CodeEntered carries a non-null code string, Toggled carries
 * an enabled flag, and Failure carries an int error code. Callers tell the states apart by their
 * runtime type.
 */
package app.share.upload.model;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UploadState {

    public static final class Cancelled extends UploadState {

    }

    public static final class Progress extends UploadState {

        public Progress(int step) {
            super(null);
            this.step = step;
        }

        public final int step;
    }

    public static final class CodeEntered extends UploadState {

        public CodeEntered(@NonNull String code) {
            super(null);
            // A null code throws here, before the field is set, so a constructed CodeEntered
            // always holds a non-null code.
            Intrinsics.checkNotNullParameter(code, "code");
            this.code = code;
        }

        @NonNull
        public final String code;
    }

    public static final class Toggled extends UploadState {

        public Toggled(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }

        public final boolean enabled;
    }

    public static final class Failure extends UploadState {

        public Failure(int errorCode) {
            super(null);
            this.errorCode = errorCode;
        }

        public final int errorCode;
    }

    public static final class Idle extends UploadState {

        /**
         * Idle.idle gives one shared instance, but the public constructor allows others, so
         * comparing by reference to this field can miss an Idle.
         */
        public static final Idle idle = new Idle();

        public Idle() {
            super(null);
        }
    }

    /**
     * Both base constructors do nothing. Subclasses pass null to this one, and the marker argument
     * is ignored.
     */
    public UploadState(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public UploadState() {
    }
}

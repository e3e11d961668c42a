/*
 * A closed set of events for the action view model to post. Idle and dismissed carry no data and
 * each offer a shared INSTANCE, while share and delete carry a required document name and id.
 * Every subclass calls the marker constructor with null, and that constructor does nothing more
 * than the no-argument one.
 */
package app.ui.action.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Events posted by the action view model.
 */
public abstract class ActionModel {

    public static final class ActionIdle extends ActionModel {
        /**
         * The constructor stays public, so other instances can exist besides INSTANCE; matching by
         * type is the dependable check.
         */
        public static final ActionIdle INSTANCE = new ActionIdle();

        public ActionIdle() {
            super(null);
        }
    }

    public static final class ActionDismissed extends ActionModel {
        public static final ActionDismissed INSTANCE = new ActionDismissed();

        public ActionDismissed() {
            super(null);
        }
    }

    public static final class ActionShare extends ActionModel {

        public final String documentName;
        public final String documentId;

        /**
         * Both strings must be non-null or the constructor throws; the same rule holds for
         * ActionDelete.
         */
        public ActionShare(String documentName,
                           String documentId) {
            super(null);
            Intrinsics.checkNotNullParameter(documentName, "documentName");
            Intrinsics.checkNotNullParameter(documentId, "documentId");

            this.documentName = documentName;
            this.documentId = documentId;
        }
    }

    public static final class ActionDelete extends ActionModel {

        public final String documentName;
        public final String documentId;

        public ActionDelete(String documentName,
                            String documentId) {
            super(null);
            Intrinsics.checkNotNullParameter(documentName, "documentName");
            Intrinsics.checkNotNullParameter(documentId, "documentId");

            this.documentName = documentName;
            this.documentId = documentId;
        }
    }

    public ActionModel() {

    }

    public ActionModel(DefaultConstructorMarker constructorMarker) {

    }
}

/*
 * Three states for an Information record: Loaded carries a non-null record, Failure carries
 * nothing, and Empty is a shared singleton.
 */
package o.c.a.a.p.c.d0.a.confirmation;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.models.Information;

public abstract class InformationState {

    public static final class Loaded extends InformationState {
        public final Information information;

        public Loaded(Information information) {
            Intrinsics.checkNotNullParameter(information, "information");
            this.information = information;
        }
    }

    /**
     * Has no fields and, unlike Empty, no shared instance.
     */
    public static final class Failure extends InformationState {
    }

    public static final class Empty extends InformationState {
        public static final Empty EMPTY = new Empty();
    }
}

/*
 * Base of two view states, Idle and Empty, neither of which holds data.
 */
package app.ui.state;

public abstract class ViewState {

    public static final class Idle extends ViewState {
        // the flag is accepted but not stored
        public Idle(boolean flag) {
            super();
        }

    }

    public static final class Empty extends ViewState {
        /**
         * A shared instance, but the public constructor still allows others, so compare by type.
         */
        public static final Empty instance = new Empty();

        public Empty() {
            super();
        }

    }
}

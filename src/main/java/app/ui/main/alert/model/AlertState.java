/*
 * Base type for the states of the alert screen; its only shown variant is Empty, which is shared
 * through its INSTANCE singleton.
 */
package app.ui.main.alert.model;

public abstract class AlertState {
    public AlertState() {
    }

    public static final class Empty extends AlertState {
        public static final AlertState.Empty INSTANCE = new AlertState.Empty();

        public Empty() {
        }
    }
}

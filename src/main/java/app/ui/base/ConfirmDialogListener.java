package app.ui.base;

import org.client.app.android.util.dialog.ConfirmCallback;

import d.a.a.a.v0.m.o1.c;

public final class ConfirmDialogListener implements ConfirmCallback {
    public final ConfirmCallback listener;

    public ConfirmDialogListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    /**
     * The confirmed value is dropped, and the wrapped listener is called with its default
     * argument.
     */
    @Override
    public void onConfirmed(String value) {
        ConfirmCallback listener = this.listener;
        // A null listener makes confirmation a no-op.
        if (listener != null) {
            // forwards with the default argument
            c.V0(listener, null, 1, null);
        }
    }

    /**
     * Dismissal is never forwarded.
     */
    @Override
    public void onDismissed() {
    }
}

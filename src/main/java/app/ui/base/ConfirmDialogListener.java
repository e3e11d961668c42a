/*
 * Wraps a ConfirmCallback: onConfirm forwards to it with a fixed argument in place of the received
 * value, a null wrapped listener is skipped, and onCancel forwards nothing.
 */
package app.ui.base;

import app.common.listeners.ConfirmCallback;


public final class ConfirmDialogListener implements ConfirmCallback {
    public final ConfirmCallback listener;

    public ConfirmDialogListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String value) {
        ConfirmCallback listener = this.listener;
        if (listener != null) {
            // forwards with the default argument
            listener.onConfirm("");
        }
    }

    @Override
    public void onCancel() {
    }
}

/*
 * Leaves the change-PIN screen after its confirm dialog: confirm calls navigateUp on the
 * fragment's NavController, while cancel leaves the screen as it is. PinChangeSuccessHandler
 * passes it to showConfirmDialog.
 */
package app.settings.more.changepin;

import app.common.listeners.ConfirmCallback;

import org.belbezo.evc.android.ui.main.more.changepin.ChangePinFragment;

public final class ChangePinDialogHandler implements ConfirmCallback {
    public final ChangePinFragment fragment;

    public ChangePinDialogHandler(ChangePinFragment changePinFragment) {
        this.fragment = changePinFragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm(String str) {
        this.fragment.getNavController().navigateUp();
    }
}

/*
 * Confirm-dialog handler for the settings fragment in which cancelling does nothing and the
 * confirmed text is ignored. Confirming creates a PinDialogFragment, sets its callback to the
 * fragment's pinCallback, and shows it under a fixed tag on the fragment's child fragment manager.
 */
package app.settings.more;

import app.common.listeners.ConfirmCallback;
import app.common.listeners.PinResultCallback;
import app.ui.dialog.PinDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.ui.main.more.MoreFragment;

public final class DeleteAccountHandler implements ConfirmCallback {
    public final MoreFragment fragment;

    public DeleteAccountHandler(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm(String str) {
        MoreFragment moreFragment = this.fragment;
        PinResultCallback pinList = moreFragment.pinCallback;
        // A null pinCallback throws here, before any dialog is created.
        Intrinsics.checkParameterIsNotNull(pinList, "listener");
        PinDialogFragment pinDialog = new PinDialogFragment();
        pinDialog.callback = pinList;
        pinDialog.show(moreFragment.getChildFragmentManager(), "DocuSAFE:DeleteDialog");
    }
}

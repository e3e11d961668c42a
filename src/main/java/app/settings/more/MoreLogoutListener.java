/*
 * Confirm handler that ignores the confirmed text and calls the fragment's startRestoreService;
 * cancelling does nothing.
 */
package app.settings.more;

import app.common.listeners.ConfirmCallback;

import org.belbezo.evc.android.ui.main.more.MoreFragment;

public
final class MoreLogoutListener implements ConfirmCallback {
    public final MoreFragment fragment;

    public MoreLogoutListener(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm(String str) {
        this.fragment.startRestoreService();
    }
}

/*
 * Confirm-dialog handler in which cancel does nothing and confirm calls restartToLogin(false,
 * true) on the fragment's BaseActivity. When getBaseActivity returns null, confirm does nothing.
 */
package app.settings.more;

import app.common.listeners.ConfirmCallback;
import app.ui.base.BaseActivity;

import org.belbezo.evc.android.ui.main.more.MoreFragment;

public
final class DisableBiometricHandler implements ConfirmCallback {
    public final MoreFragment fragment;

    public DisableBiometricHandler(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm(String str) {
        BaseActivity baseActivity = this.fragment.getBaseActivity();
        if (baseActivity != null) {
            // mask 2: the second argument takes its default value
            baseActivity.restartToLogin(false, true);
        }
    }
}

/*
 * Links a confirmation dialog to the action screen: a confirm runs the view model's pending work,
 * and a cancel leaves everything as it was.
 */
package app.ui.action;

import app.common.listeners.ConfirmCallback;

import org.belbezo.evc.android.ui.main.action.ActionFragment;

/**
 * Just run pending work once the user has confirmed
 */
public final class ActionFragmentListener implements ConfirmCallback {

    public final ActionFragment actionFragment;

    public ActionFragmentListener(ActionFragment actionFragment) {
        this.actionFragment = actionFragment;
    }

    /**
     * A cancel changes neither the view model's state nor any pending work.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(String s) {
        actionFragment.getViewModel()
                .runPendingWork();
    }
}

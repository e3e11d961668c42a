/*
 * Key listener on the fourth PIN field. It forwards every event to onPin3Key and always returns
 * false, so the field's own delete handling still runs.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.View;

public final class PinKeyListener3 implements View.OnKeyListener {
    public final PinDialogFragment fragment;

    public PinKeyListener3(PinDialogFragment pinDialogFragment) {
        this.fragment = pinDialogFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        PinDialogFragment.onPin3Key$lambda$7(this.fragment, view, keyCode, keyEvent);
        return false;
    }
}

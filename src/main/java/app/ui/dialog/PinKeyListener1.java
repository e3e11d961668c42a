/*
 * Key listener on the second PIN field. It forwards every event to onPin1Key and always returns
 * false, so the field's own delete handling still runs.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.View;

public final class PinKeyListener1 implements View.OnKeyListener {
    public final PinDialogFragment fragment;

    public PinKeyListener1(PinDialogFragment pinDialogFragment) {
        this.fragment = pinDialogFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        PinDialogFragment.onPin1Key$lambda$3(this.fragment, view, keyCode, keyEvent);
        return false;
    }
}

/*
 * Key listener on the third PIN field. It forwards every event to onPin2Key and always returns
 * false, so the field's own delete handling still runs.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.View;

public final class PinKeyListener2 implements View.OnKeyListener {
    public final PinDialogFragment fragment;

    public PinKeyListener2(PinDialogFragment pinDialogFragment) {
        this.fragment = pinDialogFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        PinDialogFragment.onPin2Key$lambda$4(this.fragment, view, keyCode, keyEvent);
        return false;
    }
}

/*
 * Key listener for the third PIN field that passes each key event to the fragment's onPin3Key.
 * Returning false leaves the event unconsumed, so the field's normal key handling still runs
 * afterwards.
 */
package app.login.ui;

import android.view.KeyEvent;
import android.view.View;

import org.belbezo.evc.android.ui.landing.login.LoginFragment;
import org.belbezo.evc.android.ui.landing.login.LoginFragmentKt;

public final class PinCodeThreeKeyListener implements View.OnKeyListener {

    public final LoginFragment fragment;

    public PinCodeThreeKeyListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        LoginFragmentKt.onPin3Key(fragment, view, i, keyEvent);
        return false;
    }
}

/*
 * Watches the fourth PIN field and sets the fragment's buttons after each edit: enabled when the
 * field holds any text and disabled when it is empty. When the enabled flag is set, the login
 * button is switched off again right afterwards, whatever the text.
 */
package app.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ViewIds;

import org.belbezo.evc.android.ui.landing.login.LoginFragment;

public final class PinTextWatcher implements TextWatcher {

    public final LoginFragment fragment;
    /**
     * When true, afterTextChanged keeps the login button disabled after every edit. The caller
     * passes the biometric-shown state here.
     */
    public final boolean enabled;

    public PinTextWatcher(LoginFragment loginFragment, boolean enabled) {
        fragment = loginFragment;
        this.enabled = enabled;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean hasText;
        // A null editable counts as empty, the same as zero length, so the buttons are disabled.
        if (editable == null || editable.length() == 0) {
            hasText = false;
        } else {
            hasText = true;
        }
        fragment.setButtonsEnabled(hasText);
        if (enabled) {
            MaterialButton materialButton = (MaterialButton) fragment.findViewCached(ViewIds.login_button);
            Intrinsics.checkNotNullExpressionValue(materialButton, "login_button");
            materialButton.setEnabled(false);
        }
    }

    /**
     * Only the text after the change matters, so the before and during callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}

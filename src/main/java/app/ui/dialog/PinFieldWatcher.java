/*
 * Text watcher for the fourth PIN field of PinDialogFragment that acts only after each edit.
 * Non-empty text enables the btn_delete submit button, and empty text moves focus back to the
 * third field. The two checks are exact opposites, so each edit takes exactly one path.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.databinding.ViewIds;
import app.common.AppUtilsKt;

public final class PinFieldWatcher implements TextWatcher {
    public final PinDialogFragment fragment;

    public PinFieldWatcher(PinDialogFragment pinDialogFragment) {
        this.fragment = pinDialogFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        if (!(s == null || s.length() == 0)) {
            // Runs on every non-empty edit. The view comes through the fragment's cache, and a
            // missing view is skipped.
            TextView textView = (TextView) this.fragment.findCachedView(ViewIds.btn_delete);
            if (textView != null) {
                AppUtilsKt.enableView(textView);
            }
        }
        // an emptied last field moves focus back to the third one
        if (s == null || s.length() == 0) {
            TextInputEditText textInputEditText = (TextInputEditText) this.fragment.findCachedView(ViewIds.login_pin_code_3);
            if (textInputEditText != null) {
                textInputEditText.requestFocus();
            }
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

/*
 * Enables the share action button only while both the edited text and the e-mail input are
 * non-empty, and disables it otherwise. Both views are read from the fragment's view cache.
 */
package app.share.coroutines;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.databinding.ViewIds;
import app.common.AppUtilsKt;

import org.belbezo.evc.android.ui.main.share_new.share.ShareFragment;

public final class EmailInputWatcher implements TextWatcher {
    public final ShareFragment fragment;

    public EmailInputWatcher(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable leaves the button as it is.
        if (editable != null) {
            if (editable.length() > 0) {
                // The action is enabled only when the e-mail input is filled in as well.
                EditText editText = (EditText) this.fragment.getCachedView(ViewIds.share_email_input);
                CharSequence text;
                if (editText != null && (text = editText.getText()) != null && text.length() > 0) {
                    // A view that is not in the cache is skipped without error.
                    TextView textView = (TextView) this.fragment.getCachedView(ViewIds.share_action_btn);
                    if (textView != null) {
                        AppUtilsKt.enableView(textView);
                    }
                    return;
                }
            }
            // This is reached when the edited text is empty or the e-mail input is missing or
            // empty. For example, clearing the edited text to length 0 disables the button even
            // while the e-mail input holds text.
            TextView textView2 = (TextView) this.fragment.getCachedView(ViewIds.share_action_btn);
            if (textView2 != null) {
                AppUtilsKt.disableView(textView2);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}

/*
 * Receives a Boolean and rebuilds the login screen's interactive state from it. The value is
 * stored on the fragment as biometricShown, and when it is false and a username is known,
 * biometrics are checked again. With an activity attached, it turns parts of the subtitle and
 * terms text into underlined clickable links, hides the progress bar, shows the create or the
 * login button according to login mode, and disables the buttons. It also wires the four PIN
 * fields so that each of the first three gets a watcher built with the next field, and the fourth
 * field controls button state. The watcher fields persist across calls so each run can detach the
 * previous watchers before adding new ones.
 */
package app.login.ui;

import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.databinding.ViewIds;
import app.core.android.base.widgets.PinAdvanceWatcher;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.ui.landing.login.LoginFragment;
import org.belbezo.evc.android.ui.landing.login.LoginFragmentKt;

public final class LoginStateObserver extends Lambda implements Function1 {

    public final LoginFragment fragment;

    /**
     * The watchers most recently added to the four PIN fields. Each run removes exactly these
     * before attaching new ones, so watchers do not stack up when the observer fires again. They
     * are null until the first run.
     */
    private TextWatcher pinWatcher1;
    private TextWatcher pinWatcher2;
    private TextWatcher pinWatcher3;
    private TextWatcher pinWatcher4;

    public LoginStateObserver(LoginFragment loginFragment) {
        super(1);
        fragment = loginFragment;
    }

    @Override
    public Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        LoginFragment loginFragment = fragment;
        // The flag is stored before the activity check, so it updates even when the fragment has
        // no activity.
        loginFragment.biometricShown = booleanValue;
        FragmentActivity activity = loginFragment.getActivity();
        // Without an activity nothing else runs, including the biometrics recheck.
        if (activity != null) {
            if (!booleanValue) {
                String username = loginFragment.username;
                if (username != null) {
                    loginFragment.getViewModel().checkBiometrics(username);
                }
            }
            // The color is resolved once and shared by all three link spans.
            int linkColor = ContextCompat.getColor(loginFragment.requireContext(), R.color.colorDarkBlue);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(loginFragment.getString(R.string.login_subtitle));
            // The pin link covers characters 13 to 15 of the subtitle (the end is exclusive).
            // These offsets are fixed, so a change to the string resource needs matching offsets,
            // or setSpan throws when the text is shorter than the end.
            spannableStringBuilder.setSpan(new LoginLinkSpan("pin", linkColor, loginFragment), 13, 16, 33);
            spannableStringBuilder.setSpan(new UnderlineSpan(), 13, 16, 33);
            TextView textView = (TextView) loginFragment.findViewCached(ViewIds.login_evc_subtitle);
            if (textView != null) {
                textView.setText(spannableStringBuilder);
                // LinkMovementMethod is what lets taps reach the clickable spans; without it the
                // links are drawn but do not respond.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(loginFragment.getString(R.string.login_terms_conditions));
            // Terms covers offsets 32 to 47 and privacy covers 53 to 66 of the terms text. Like
            // the subtitle offsets, they are tied to the resource string.
            spannableStringBuilder2.setSpan(new LoginLinkSpan("terms", linkColor, loginFragment), 32, 48, 33);
            spannableStringBuilder2.setSpan(new UnderlineSpan(), 32, 48, 33);
            spannableStringBuilder2.setSpan(new LoginLinkSpan("privacy", linkColor, loginFragment), 53, 67, 33);
            spannableStringBuilder2.setSpan(new UnderlineSpan(), 53, 67, 33);
            TextView textView2 = (TextView) loginFragment.findViewCached(ViewIds.login_terms_text);
            if (textView2 != null) {
                textView2.setText(spannableStringBuilder2);
                textView2.setMovementMethod(LinkMovementMethod.getInstance());
            }
            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) loginFragment.findViewCached(ViewIds.login_loading);
            Intrinsics.checkNotNullExpressionValue(linearProgressIndicator, "login_loading");
            app.util.CoroutineUtilsKt.setVisible(linearProgressIndicator, false);
            LoginFragment loginFragment2 = fragment;
            // Login mode 1 shows the create button and hides the login button; any other mode does
            // the reverse.
            boolean showCreate = loginFragment2.getViewModel().getLoginMode() == 1;
            MaterialButton materialButton = (MaterialButton) loginFragment2.findViewCached(ViewIds.create_btn_container);
            if (materialButton != null) {
                app.util.CoroutineUtilsKt.setVisible(materialButton, showCreate);
            }
            MaterialButton materialButton2 = (MaterialButton) loginFragment2.findViewCached(ViewIds.login_button);
            if (materialButton2 != null) {
                app.util.CoroutineUtilsKt.setVisible(materialButton2, !showCreate);
            }
            // Buttons start disabled, and the fourth field's watcher re-enables them once the
            // field holds text.
            loginFragment2.setButtonsEnabled(false);
            // Each of the first three fields gets a PinAdvanceWatcher built with the next field,
            // chaining field 1 to 2, 2 to 3 and 3 to 4.
            EditText editText2 = (TextInputEditText) loginFragment2.findViewCached(ViewIds.login_pin_code_1);
            if (editText2 != null) {
                editText2.removeTextChangedListener(pinWatcher1);
                pinWatcher1 = new PinAdvanceWatcher((TextInputEditText) loginFragment2.findViewCached(ViewIds.login_pin_code_2));
                editText2.addTextChangedListener(pinWatcher1);
            }
            EditText editText3 = (TextInputEditText) loginFragment2.findViewCached(ViewIds.login_pin_code_2);
            if (editText3 != null) {
                editText3.removeTextChangedListener(pinWatcher2);
                pinWatcher2 = new PinAdvanceWatcher((TextInputEditText) loginFragment2.findViewCached(ViewIds.login_pin_code_3));
                editText3.addTextChangedListener(pinWatcher2);
                // Fields 2, 3 and 4 also get key listeners that forward key events to the
                // fragment's per-field handlers.
                editText3.setOnKeyListener(new PinCodeTwoKeyListener(loginFragment2));
            }
            EditText editText4 = (TextInputEditText) loginFragment2.findViewCached(ViewIds.login_pin_code_3);
            if (editText4 != null) {
                editText4.removeTextChangedListener(pinWatcher3);
                pinWatcher3 = new PinAdvanceWatcher((TextInputEditText) loginFragment2.findViewCached(ViewIds.login_pin_code_4));
                editText4.addTextChangedListener(pinWatcher3);
                editText4.setOnKeyListener(new PinCodeThreeKeyListener(loginFragment2));
            }
            TextInputEditText textInputEditText = (TextInputEditText) loginFragment2.findViewCached(ViewIds.login_pin_code_4);
            if (textInputEditText != null) {
                textInputEditText.removeTextChangedListener(pinWatcher4);
                // The fourth field's watcher receives the biometric flag, and when that flag is
                // true it keeps the login button disabled after each edit.
                pinWatcher4 = new PinTextWatcher(loginFragment2, booleanValue);
                textInputEditText.addTextChangedListener(pinWatcher4);
                // When the flag is true the field has no editor-action handler. Otherwise the
                // keyboard action is forwarded to the fragment together with the activity.
                textInputEditText.setOnEditorActionListener(booleanValue ? null
                        : (editorView, actionId, keyEvent) -> LoginFragmentKt.onEditorAction(loginFragment2, activity, editorView, actionId, keyEvent));
                textInputEditText.setOnKeyListener(new PinCodeFourKeyListener(loginFragment2));
            }
            MaterialButton materialButton3 = (MaterialButton) loginFragment2.findViewCached(ViewIds.create_btn_container);
            if (materialButton3 != null) {
                // create_btn_container is handled as a MaterialButton here, and its click goes to
                // onLoginClicked, while login_button's click goes to onLoginButtonClicked.
                materialButton3.setOnClickListener(view -> LoginFragmentKt.onLoginClicked(loginFragment2, view));
            }
            MaterialButton materialButton4 = (MaterialButton) loginFragment2.findViewCached(ViewIds.login_button);
            if (materialButton4 != null) {
                materialButton4.setOnClickListener(view -> LoginFragmentKt.onLoginButtonClicked(loginFragment2, view));
            }
            ((ImageView) loginFragment2.findViewCached(ViewIds.login_terms_checkbox))
                    .setOnClickListener(view -> LoginFragmentKt.onTermsCheckClicked(loginFragment2, view));
        }
        return Unit.INSTANCE;
    }
}

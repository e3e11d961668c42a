/*
 * Colored clickable span that acts on a tap according to its link type. "pin" shows a titled
 * message on the fragment, and "terms" and "privacy" open the fragment's matching URL. Any other
 * type does nothing.
 */
package app.login.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.ui.landing.login.LoginFragment;
import org.belbezo.evc.android.ui.landing.login.LoginFragmentKt;

import app.client.mobile.core.text.ColoredClickableSpan;

public final class LoginLinkSpan extends ColoredClickableSpan {

    public final LoginFragment fragment;
    /**
     * The same string is also passed to the base class as its first constructor argument.
     */
    public final String linkType;

    public LoginLinkSpan(String type, int color, LoginFragment loginFragment) {
        super(type, Integer.valueOf(color));
        linkType = type;
        fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        String type = linkType;
        // The hash comparison narrows the type to one candidate and equals then confirms it, so a
        // different string with a colliding hash still does nothing.
        int hashCode = type.hashCode();
        if (hashCode != -314498168) {
            if (hashCode == 110997) {
                if (type.equals("pin")) {
                    fragment.showTitledMessage(R.string.msg_title_pin, R.string.msg_body_pin);
                }
            } else if (hashCode == 110250375) {
                if (!type.equals("terms")) {
                    return;
                }
                LoginFragment loginFragment = fragment;
                // The URL field is read at click time, so a value set on the fragment after the
                // span was built is used.
                LoginFragmentKt.openUrl(loginFragment, loginFragment.termsUrl);
            } else {
                return;
            }
        } else if (type.equals("privacy")) {
            LoginFragment loginFragment2 = fragment;
            LoginFragmentKt.openUrl(loginFragment2, loginFragment2.privacyUrl);
        }
    }
}

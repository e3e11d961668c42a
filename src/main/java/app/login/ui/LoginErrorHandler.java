/*
 * One-argument function called with an error message. It shows the message through the hosting
 * base activity, if one is attached, and then hides the login progress bar before returning Unit.
 * The cast means a non-String argument fails with ClassCastException, and a null message fails the
 * not-null check.
 */
package app.login.ui;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.databinding.ViewIds;
import app.ui.base.BaseActivity;

import org.belbezo.evc.android.ui.landing.login.LoginFragment;

public final class LoginErrorHandler extends Lambda implements Function1 {

    public final LoginFragment fragment;

    public LoginErrorHandler(LoginFragment loginFragment) {
        super(1);
        fragment = loginFragment;
    }

    @Override
    public Object invoke(Object p1) {
        String errMsg = (String) p1;
        Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        BaseActivity baseActivity = fragment.getBaseActivity();
        // With no base activity the message is dropped, but the progress bar is still hidden.
        if (baseActivity != null) {
            baseActivity.showErrorMessage(errMsg);
        }
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) fragment.findViewCached(ViewIds.login_loading);
        Intrinsics.checkNotNullExpressionValue(linearProgressIndicator, "login_loading");
        app.util.CoroutineUtilsKt.setVisible(linearProgressIndicator, false);
        return Unit.INSTANCE;
    }
}

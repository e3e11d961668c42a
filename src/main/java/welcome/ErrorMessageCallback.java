/*
 * A Kotlin one-argument callback that shows an error message string through the WelcomeFragment's
 * BaseActivity. When getBaseActivity returns null, the message is dropped. A non-String argument
 * fails the cast, and a null one throws.
 */
package welcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.base.BaseActivity;

import org.belbezo.evc.android.ui.landing.welcome.WelcomeFragment;

public final class ErrorMessageCallback extends Lambda implements Function1 {

    public final WelcomeFragment welcomeFragment;

    public ErrorMessageCallback(WelcomeFragment welcomeFragment) {
        super(1);
        this.welcomeFragment = welcomeFragment;
    }

    @Override
    public Object invoke(Object value) {
        String errMsg = (String) value;
        Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        BaseActivity baseActivity = welcomeFragment.getBaseActivity();
        if (baseActivity != null) baseActivity.showErrorMessage(errMsg);
        return Unit.INSTANCE;
    }
}

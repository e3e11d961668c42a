/*
 * Kotlin callback that, whatever Boolean it gets, calls restartToLogin(true, true) on the
 * fragment's BaseActivity when there is one. It differs from DisableBiometricHandler only in that
 * first argument.
 */
package app.settings.more;

import app.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.belbezo.evc.android.ui.main.more.MoreFragment;

public final class EnableBiometricHandler extends Lambda implements Function1 {
    public final MoreFragment fragment;

    public EnableBiometricHandler(MoreFragment moreFragment) {
        super(1);
        this.fragment = moreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        BaseActivity baseActivity = this.fragment.getBaseActivity();
        if (baseActivity != null) {
            // mask 2: the second argument takes its default value
            baseActivity.restartToLogin(true, true);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Called with a Boolean. When it is true and an activity is attached, it starts MainActivity with
 * reveal-animation settings taken from the fragment under a fixed extra key, then finishes the
 * current activity. A false value, or no activity, does nothing except return Unit.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.common.RevealAnimationSettings;

import org.belbezo.evc.android.ui.landing.login.LoginFragment;
import org.belbezo.evc.android.ui.landing.login.LoginFragmentKt;
import org.belbezo.evc.android.ui.main.MainActivity;

public final class NavigateToMainFunction extends Lambda implements Function1 {

    public final LoginFragment fragment;

    public NavigateToMainFunction(LoginFragment loginFragment) {
        super(1);
        fragment = loginFragment;
    }

    @Override
    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // The settings come from the fragment through buttonBounds before the intent is
                // built, and they travel to the new activity as an intent extra.
                RevealAnimationSettings animationSetting = LoginFragmentKt.buttonBounds(fragment);
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "parent");
                Intrinsics.checkNotNullParameter(animationSetting, "animationSetting");
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("DocuSAFE:CircularReveal", animationSetting);
                activity.startActivity(intent);
                // Finishing removes the login activity, so pressing back on the main screen does
                // not return to it.
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}

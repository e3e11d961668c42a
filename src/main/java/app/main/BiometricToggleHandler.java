/*
 * Handles a Boolean result for the biometric setting on the main screen. It writes the value into
 * the session's preferences under a fixed key, then picks one of two string resources by that
 * value and shows it through the activity's showErrorMessage. It returns Unit, as a Kotlin
 * Function1 expects.
 */
package app.main;

import app.util.Outline;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.ui.main.MainActivity;

public
final class BiometricToggleHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public BiometricToggleHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast and unboxed, so a null or non-Boolean argument throws before
        // anything is stored.
        boolean isEnabled = (boolean) (Boolean) obj;
        // Stores the flag through an editor of the session's preferences
        Outline.putBoolean(this.activity.getSession().preferences, "editor", "DocuSAFE:BiometricEnabled", isEnabled);
        String string;
        if (isEnabled) {
            string = this.activity.getString(R.string.biometric_opt_in_successful_msg);
        } else {
            string = this.activity.getString(R.string.biometric_opt_in_error_msg);
        }
        String msg = string;
        Intrinsics.checkExpressionValueIsNotNull(msg, "if (isEnabled) {\n       \u2026_error_msg)\n            }");
        this.activity.showErrorMessage(msg);
        return Unit.INSTANCE;
    }
}

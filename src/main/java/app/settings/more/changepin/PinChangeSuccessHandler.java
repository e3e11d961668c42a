/*
 * Builds a confirm dialog from two string resources, a title and a message, and shows it on the
 * fragment with a ChangePinDialogHandler, whose confirm navigates up. The Boolean argument is only
 * unboxed, so its value changes nothing, but null throws.
 */
package app.settings.more.changepin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.ui.main.more.changepin.ChangePinFragment;

public
final class PinChangeSuccessHandler extends Lambda implements Function1 {
    public final ChangePinFragment fragment;

    public PinChangeSuccessHandler(ChangePinFragment changePinFragment) {
        super(1);
        this.fragment = changePinFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        ChangePinFragment changePinFragment = this.fragment;
        // Fragment.getString needs an attached context, so this throws if the fragment is detached
        // when the callback runs.
        String string = changePinFragment.getString(R.string.dialog_title_successful_pin_change);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.dialo…le_successful_pin_change)");
        String string2 = this.fragment.getString(R.string.dialog_msg_successful_pin_change);
        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.dialo…sg_successful_pin_change)");
        changePinFragment.showConfirmDialog(string, string2, new ChangePinDialogHandler(this.fragment));
        return Unit.INSTANCE;
    }
}

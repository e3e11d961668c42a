/*
 * Shows a message from the change-PIN flow: invoke casts the argument to String, fails on null,
 * and hands it to the hosting BaseActivity's showErrorMessage. When getBaseActivity returns null,
 * the message is dropped but Unit is still returned, so the caller can't tell that nothing was
 * shown.
 */
package app.settings.more.changepin;

import app.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.belbezo.evc.android.ui.main.more.changepin.ChangePinFragment;

public
final class ChangePinResultHandler extends Lambda implements Function1 {
    public final ChangePinFragment fragment;

    public ChangePinResultHandler(ChangePinFragment changePinFragment) {
        super(1);
        this.fragment = changePinFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String msg = (String) obj;
        Intrinsics.checkParameterIsNotNull(msg, "it");
        BaseActivity baseActivity = this.fragment.getBaseActivity();
        if (baseActivity != null) {
            baseActivity.showErrorMessage(msg);
        }
        return Unit.INSTANCE;
    }
}

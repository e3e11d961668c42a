/*
 * Shows or hides the change-PIN progress bar from a Boolean. The view is looked up in the
 * fragment's cached views by ViewIds.progress and passed to AppUtilsKt.setVisible.
 */
package app.settings.more.changepin;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.databinding.ViewIds;
import app.common.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.belbezo.evc.android.ui.main.more.changepin.ChangePinFragment;

public
final class ProgressVisibilityHandler extends Lambda implements Function1 {
    public final ChangePinFragment fragment;

    public ProgressVisibilityHandler(ChangePinFragment changePinFragment) {
        super(1);
        this.fragment = changePinFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast and unboxing throw on null before the view is touched.
        boolean isVisible = (boolean) (Boolean) obj;
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) this.fragment.getCachedView(ViewIds.progress);
        // If the lookup yields no view, the value is ignored and Unit is still returned.
        if (linearProgressIndicator != null) {
            AppUtilsKt.setVisible(linearProgressIndicator, isVisible);
        }
        return Unit.INSTANCE;
    }
}

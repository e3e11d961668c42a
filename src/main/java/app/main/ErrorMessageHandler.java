/*
 * Forwards an error text to the main activity: invoke casts its argument to String, rejects null
 * through the Kotlin parameter check, and passes it to showErrorMessage, returning Unit.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.belbezo.evc.android.ui.main.MainActivity;

public final class ErrorMessageHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public ErrorMessageHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String errMsg = (String) obj;
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        this.activity.showErrorMessage(errMsg);
        return Unit.INSTANCE;
    }
}

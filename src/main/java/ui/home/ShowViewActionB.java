/*
 * Shared View callback that calls setVisible with true on the view it receives and returns Unit,
 * the same behaviour as ShowViewAction.
 */
package ui.home;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowViewActionB extends Lambda<Unit> implements Function1<View, Unit> {
    public static final ShowViewActionB INSTANCE = new ShowViewActionB();

    public ShowViewActionB() {
        super(1);
    }

    @Override
    public Unit invoke(View view) {
        app.util.CoroutineUtilsKt.setVisible(view, true);
        return Unit.INSTANCE;
    }
}

/*
 * Wraps a no-argument action as a View callback. invoke ignores the view passed in, runs the
 * action and returns Unit, the same behaviour as ClickCallback.
 */
package ui.home;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function0<Unit> onClick;

    public OnClickAction(Function0<Unit> onClick) {
        super(1);
        this.onClick = onClick;
    }

    @Override
    public Unit invoke(View it) {
        onClick.invoke();
        return Unit.INSTANCE;
    }
}

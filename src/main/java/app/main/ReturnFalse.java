/*
 * A shared, stateless zero-argument Kotlin function that always returns Boolean.FALSE; the
 * INSTANCE singleton spares an allocation per use.
 */
package app.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReturnFalse extends Lambda implements Function0 {
    public static final ReturnFalse INSTANCE = new ReturnFalse();

    public ReturnFalse() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}

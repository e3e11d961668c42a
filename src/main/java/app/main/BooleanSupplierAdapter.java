/*
 * Adapts a Kotlin Function0 to the navigation library's OnNavigateUpListener: each navigate-up
 * request calls the supplier and returns its result as the handled flag.
 */
package app.main;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanSupplierAdapter implements AppBarConfiguration.OnNavigateUpListener {
    public final Function0 supplier;

    public BooleanSupplierAdapter(Function0 function0) {
        this.supplier = function0;
    }

    @Override
    public final boolean onNavigateUp() {
        Object invoke = this.supplier.invoke();
        // A null result fails this check, and a non-Boolean result fails the cast below.
        Intrinsics.checkNotNull(invoke, "invoke(...)");
        return (Boolean) invoke;
    }
}

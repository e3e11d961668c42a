/*
 * Koin definition function that supplies the app's AppDispatchers, built without resolving
 * anything from the scope.
 */
package app.di;

import app.core.AppDispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AppDispatchersDefinition extends Lambda<AppDispatchers> implements Function2<Scope, DefinitionParameters, AppDispatchers> {
    /**
     * One shared instance is enough because the class keeps no state of its own.
     */
    public static final AppDispatchersDefinition INSTANCE = new AppDispatchersDefinition();

    public AppDispatchersDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final AppDispatchers invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each call builds a fresh AppDispatchers; scope and parameters are only null-checked,
        // never read.
        return new AppDispatchers();
    }
}

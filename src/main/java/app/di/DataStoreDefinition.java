/*
 * Supplies WorkManager, not any data store type, for the Android context Koin was started with.
 */
package app.di;

import androidx.work.WorkManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DataStoreDefinition extends Lambda<WorkManager> implements Function2<Scope, DefinitionParameters, WorkManager> {
    public static final DataStoreDefinition INSTANCE = new DataStoreDefinition();

    public DataStoreDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final WorkManager invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // androidContext(scope) needs Koin to have been started with an Android context;
        // WorkManager.getInstance then returns the WorkManager bound to that context.
        return WorkManager.getInstance(ModuleExtKt.androidContext(scope));
    }
}

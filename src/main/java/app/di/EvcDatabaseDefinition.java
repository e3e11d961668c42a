/*
 * Koin definition that provides the EvcDatabase, from which the DAO definitions in this package
 * obtain their DAOs.
 */
package app.di;

import org.belbezo.evc.android.data.EvcDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class EvcDatabaseDefinition extends Lambda<EvcDatabase> implements Function2<Scope, DefinitionParameters, EvcDatabase> {
    public static final EvcDatabaseDefinition INSTANCE = new EvcDatabaseDefinition();

    public EvcDatabaseDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final EvcDatabase invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The database comes from the companion's getInstance accessor with the Android context,
        // not from a constructor here; Koin must have been started with an Android context or
        // androidContext(scope) fails.
        return EvcDatabase.DatabaseCompanion.getInstance(ModuleExtKt.androidContext(scope));
    }
}

/*
 * Koin view-model definition for DatabaseSetupViewModel: it passes the Application plus the
 * dispatchers, preferences store and resource repository found in the scope.
 */
package app.di;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.resource.repository.ResourceRepository;
import welcome.DatabaseSetupViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DatabaseSetupViewModelDef extends Lambda<DatabaseSetupViewModel> implements Function2<Scope, DefinitionParameters, DatabaseSetupViewModel> {
    public static final DatabaseSetupViewModelDef instance = new DatabaseSetupViewModelDef();

    public DatabaseSetupViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final DatabaseSetupViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // The "$this$viewModel" label only appears in the failure message when scope is null.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // androidApplication(scope) returns the Application given at Koin start and fails if none
        // was given; the other three arguments are resolved by type, unqualified, in the
        // constructor's positional order.
        return new DatabaseSetupViewModel(ModuleExtKt.androidApplication(scope), (AppDispatchers) scope.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (PreferencesStore) scope.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null), (ResourceRepository) scope.get(Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, null));
    }
}

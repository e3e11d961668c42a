/*
 * Builds a RecentActivityViewModel for Koin from three collaborators resolved by type. Unlike most
 * view models here, it gets no Application.
 */
package app.di;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.collection.service.UserService;
import app.ui.recentactivity.RecentActivityViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SixthViewModelDef extends Lambda<RecentActivityViewModel> implements Function2<Scope, DefinitionParameters, RecentActivityViewModel> {
    public static final SixthViewModelDef INSTANCE = new SixthViewModelDef();

    public SixthViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final RecentActivityViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Arguments follow the constructor order: dispatchers, the user service, then the
        // PreferencesStore that PreferencesDef wraps around the default SharedPreferences. Each
        // lookup is unqualified, so a missing one throws while this view model is created.
        return new RecentActivityViewModel((AppDispatchers) scope.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (PreferencesStore) scope.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null));
    }
}

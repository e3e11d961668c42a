/*
 * Builds a ShareViewModel for Koin from the Application plus a PreferencesStore, a DocumentMapper
 * and a ResourceRepository, each resolved by type.
 */
package app.di;

import app.core.PreferencesStore;
import app.resource.repository.ResourceRepository;
import app.ui.sharefield.DocumentMapper;
import app.ui.sharing.ShareViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;

public final class SecondViewModelDef extends Lambda<ShareViewModel> implements Function2<Scope, DefinitionParameters, ShareViewModel> {
    public static final SecondViewModelDef INSTANCE = new SecondViewModelDef();

    public SecondViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final ShareViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // A null argument throws at once; the parameter list is checked, but nothing is read from
        // it.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Arguments follow the constructor order. PreferencesStore is the type PreferencesDef
        // builds around the default SharedPreferences. Each lookup has no qualifier, so a missing
        // definition makes Koin throw while this view model is created.
        return new ShareViewModel(ModuleExtKt.androidApplication(scope), (PreferencesStore) scope.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null), (DocumentMapper) scope.get(Reflection.getOrCreateKotlinClass(DocumentMapper.class), null, null), (ResourceRepository) scope.get(Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, null));
    }
}

/*
 * Builds a FolderOptionViewModel from the Android Application and three scope lookups, one new
 * view model per invoke.
 */
package app.di;

import app.core.AppDispatchers;
import app.folder.option.FolderOptionMapper;
import app.folder.option.FolderOptionViewModel;
import app.folder.repo.FolderDao;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.android.ext.koin.ModuleExtKt;

/**
 * Builds the FolderOptionViewModel that AppModule registers under that class.
 */
public final class SettingsViewModelDefinition extends Lambda implements Function2 {
    public static final SettingsViewModelDefinition instance = new SettingsViewModelDefinition();

    public SettingsViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parameters = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Lookups run in argument order: AppDispatchers, then FolderDao from app.folder.repo, then
        // FolderOptionMapper. The mapper comes from AppModule's factory helper, so every view
        // model built here gets a fresh mapper. If that helper entry is absent, this call fails at
        // the mapper after the first two lookups have already run.
        return new FolderOptionViewModel(ModuleExtKt.androidApplication(scope), (AppDispatchers) scope.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (FolderDao) scope.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null), (FolderOptionMapper) scope.get(Reflection.getOrCreateKotlinClass(FolderOptionMapper.class), null, null));
    }
}

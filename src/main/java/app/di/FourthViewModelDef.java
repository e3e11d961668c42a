/*
 * Builds a HomeViewModel for Koin from the Application and six collaborators pulled from the scope
 * by type.
 */
package app.di;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.resource.repository.ResourceRepository;
import app.folder.repo.FolderDao;
import app.collection.service.UserService;
import ui.home.HomeViewModel;
import ui.home.ItemMapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;

public final class FourthViewModelDef extends Lambda<HomeViewModel> implements Function2<Scope, DefinitionParameters, HomeViewModel> {
    public static final FourthViewModelDef INSTANCE = new FourthViewModelDef();

    public FourthViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final HomeViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // FolderDao is served by the FolderRepository singleton that ServiceModuleDef binds to
        // that type, so this view model shares that instance with any other FolderRepository user.
        // Arguments follow the constructor order. Each lookup is unqualified and has no
        // parameters, and a type with no definition makes Koin throw while the view model is
        // built.
        return new HomeViewModel(ModuleExtKt.androidApplication(scope), (AppDispatchers) scope.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (FolderDao) scope.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null), (ResourceRepository) scope.get(Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, null), (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (ItemMapper) scope.get(Reflection.getOrCreateKotlinClass(ItemMapper.class), null, null), (PreferencesStore) scope.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null));
    }
}

/*
 * Koin view-model definition for MainViewModel: it passes the Application, the EvcDatabase itself
 * and six further scope-resolved services.
 */
package app.di;

import app.collection.service.CollectionRepository;
import app.collection.service.UserService;
import app.core.AppDispatchers;
import app.drive.GoogleDriveService;
import app.folder.repo.FolderDao;
import app.main.MainViewModel;
import app.resource.repository.ResourceRepository;
import org.belbezo.evc.android.data.EvcDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class MainViewModelDef extends Lambda<MainViewModel> implements Function2<Scope, DefinitionParameters, MainViewModel> {
    public static final MainViewModelDef instance = new MainViewModelDef();

    public MainViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final MainViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Null checks only; the parameters are not read.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // FolderDao here is app.folder.repo.FolderDao and CollectionRepository is
        // app.collection.service.CollectionRepository, both different types from the app.data.dao
        // FolderDao and app.resource.repository CollectionRepository resolved elsewhere in this
        // package. Each lookup is by type with no qualifier, in constructor order.
        return new MainViewModel(ModuleExtKt.androidApplication(scope), (EvcDatabase) scope.get(Reflection.getOrCreateKotlinClass(EvcDatabase.class), null, null), (AppDispatchers) scope.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (CollectionRepository) scope.get(Reflection.getOrCreateKotlinClass(CollectionRepository.class), null, null), (GoogleDriveService) scope.get(Reflection.getOrCreateKotlinClass(GoogleDriveService.class), null, null), (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (ResourceRepository) scope.get(Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, null), (FolderDao) scope.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null));
    }
}

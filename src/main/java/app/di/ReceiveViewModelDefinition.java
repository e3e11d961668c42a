/*
 * Builds an ActionViewModel from the given Koin scope. AppModule uses it as the factory for
 * ActionViewModel, so each lookup of that class runs invoke once and returns a new instance.
 */
package app.di;

import android.app.Application;
import app.collection.service.CollectionService;
import app.collection.service.UserService;
import app.core.AppDispatchers;
import app.data.dao.FileUploadDao;
import app.folder.repo.FolderDao;
import app.resource.repository.CollectionRepository;
import app.ui.action.ActionViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.android.ext.koin.ModuleExtKt;

public final class ReceiveViewModelDefinition extends Lambda implements Function2 {
    public static final ReceiveViewModelDefinition instance = new ReceiveViewModelDefinition();

    public ReceiveViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parameters = (DefinitionParameters) parametersObject;
        // Fails at once on null inputs, before any scope lookup.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Arguments resolve left to right, and any failed lookup aborts the build. The list
        // matches MainViewModelDefinition's, except that a FolderDao follows CollectionRepository
        // and there is no MediaItemMapper. That FolderDao is app.folder.repo.FolderDao, not the
        // app.data.dao type EvcHelperDefinition uses.
        return new ActionViewModel(ModuleExtKt.androidApplication(scope), (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (AppDispatchers) scope.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (CollectionRepository) scope.get(Reflection.getOrCreateKotlinClass(CollectionRepository.class), null, null), (FolderDao) scope.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null), (CollectionService) scope.get(Reflection.getOrCreateKotlinClass(CollectionService.class), null, null), (FileUploadDao) scope.get(Reflection.getOrCreateKotlinClass(FileUploadDao.class), null, null), (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
    }
}

/*
 * Builds a CreateCollectionViewModel from the given Koin scope by resolving its eight constructor
 * arguments in order. AppModule registers it as the factory for that class, giving a new view
 * model per lookup.
 */
package app.di;

import android.app.Application;
import app.collection.create.coroutine.CreateCollectionViewModel;
import app.collection.create.coroutine.MediaItemMapper;
import app.collection.service.CollectionService;
import app.collection.service.UserService;
import app.core.AppDispatchers;
import app.data.dao.FileUploadDao;
import app.resource.repository.CollectionRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.android.ext.koin.ModuleExtKt;

public final class MainViewModelDefinition extends Lambda implements Function2 {
    public static final MainViewModelDefinition instance = new MainViewModelDefinition();

    public MainViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parameters = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Java evaluates these lookups left to right: the Android Application via
        // androidApplication, then Application by class, AppDispatchers, MediaItemMapper,
        // CollectionRepository, CollectionService, FileUploadDao and UserService. The first one
        // that cannot be resolved throws, and nothing is built. MediaItemMapper comes from
        // AppModule's factory helper, so each view model gets its own new mapper.
        return new CreateCollectionViewModel(ModuleExtKt.androidApplication(scope), (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (AppDispatchers) scope.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (MediaItemMapper) scope.get(Reflection.getOrCreateKotlinClass(MediaItemMapper.class), null, null), (CollectionRepository) scope.get(Reflection.getOrCreateKotlinClass(CollectionRepository.class), null, null), (CollectionService) scope.get(Reflection.getOrCreateKotlinClass(CollectionService.class), null, null), (FileUploadDao) scope.get(Reflection.getOrCreateKotlinClass(FileUploadDao.class), null, null), (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
    }
}

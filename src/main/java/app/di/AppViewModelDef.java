/*
 * Creates a ShareFieldViewModel for Koin by resolving each of its collaborators from the calling
 * scope by type.
 */
package app.di;

import android.app.Application;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.data.dao.FileUploadDao;
import app.resource.repository.CollectionRepository;
import app.collection.service.CollectionService;
import app.collection.service.UserService;
import app.ui.sharefield.DocumentMapper;
import app.ui.sharefield.ShareFieldViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;

/**
 * Koin definition that builds ShareFieldViewModel. The static INSTANCE is the function handed to the
 * registration, and it holds no state, so one instance serves every creation.
 */
public final class AppViewModelDef extends Lambda<ShareFieldViewModel> implements Function2<Scope, DefinitionParameters, ShareFieldViewModel> {
    public static final AppViewModelDef INSTANCE = new AppViewModelDef();

    public AppViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final ShareFieldViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Kotlin null checks: a null argument throws at once, naming it as $this$viewModel or it.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Arguments follow the constructor order. The first two both supply the Application, one
        // through Koin's Android helper and one by a plain type lookup. Every scope.get asks by
        // class alone, with no qualifier and no parameters, so each type needs an unqualified
        // definition, and a missing one makes Koin throw while this view model is built.
        return new ShareFieldViewModel(ModuleExtKt.androidApplication(scope),
                (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (PreferencesStore) scope.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null),
                (AppDispatchers) scope.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null),
                (DocumentMapper) scope.get(Reflection.getOrCreateKotlinClass(DocumentMapper.class), null, null),
                (CollectionRepository) scope.get(Reflection.getOrCreateKotlinClass(CollectionRepository.class), null, null),
                (CollectionService) scope.get(Reflection.getOrCreateKotlinClass(CollectionService.class), null, null),
                (FileUploadDao) scope.get(Reflection.getOrCreateKotlinClass(FileUploadDao.class), null, null),
                (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
    }
}

/*
 * Builds a CreateFolderViewModel from the Android Application and four container lookups, passed
 * in this order: the AppDispatchers singleton, a FolderDao, the ResourceRepository singleton and
 * the UserService singleton.
 */
package app.di;

import app.core.AppDispatchers;
import app.resource.repository.ResourceRepository;
import app.folder.repo.FolderDao;
import app.collection.service.UserService;
import app.folder.create.CreateFolderViewModel;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * UploadViewModelDefinition
 *
 * @see CreateFolderViewModel
 */

public final class UploadViewModelDefinition extends Lambda implements Function2 {
    public static final UploadViewModelDefinition INSTANCE = new UploadViewModelDefinition();

    public UploadViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope)receiver;
        DefinitionParameters it = (DefinitionParameters)parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        AppDispatchers dispatchers = (AppDispatchers)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null);
        // FolderDao here is the app.folder.repo type, the same one ScanViewModelDefinition asks
        // for.
        Object obj = $this$viewModel.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null);
        ResourceRepository repo = (ResourceRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, null);

        // UserService is requested by its primary type. The AuditRepository binding in
        // AppModuleDefinition resolves to this same object, so anything holding an AuditRepository
        // holds the instance passed here.
        return new CreateFolderViewModel(ModuleExtKt.androidApplication($this$viewModel), dispatchers, (FolderDao)obj, repo, (UserService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class),null,null));
    }
}

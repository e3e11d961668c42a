/*
 * Koin view-model definition for DocumentationViewModel: it passes the Application and six
 * dependencies resolved from the scope, namely the collection repository and service, the
 * preferences store, the upload DAO, the user service and the resource repository.
 */
package app.di;

import app.collection.service.CollectionService;
import app.collection.service.UserService;
import app.core.PreferencesStore;
import app.data.dao.FileUploadDao;
import app.documentation.tasks.DocumentationViewModel;
import app.resource.repository.CollectionRepository;
import app.resource.repository.ResourceRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DocumentationViewModelDef extends Lambda<DocumentationViewModel> implements Function2<Scope, DefinitionParameters, DocumentationViewModel> {
    public static final DocumentationViewModelDef instance = new DocumentationViewModelDef();

    public DocumentationViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final DocumentationViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Null checks only; the parameters are not used to build the view model.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // CollectionRepository here is the app.resource.repository type, not the
        // app.collection.service one MainViewModelDef resolves, so each looks up its own
        // definition. Arguments are positional, so reordering them must match the constructor;
        // FileUploadDao comes from the EvcDatabase via FileUploadDaoDefinition.
        return new DocumentationViewModel(ModuleExtKt.androidApplication(scope), (CollectionRepository) scope.get(Reflection.getOrCreateKotlinClass(CollectionRepository.class), null, null), (CollectionService) scope.get(Reflection.getOrCreateKotlinClass(CollectionService.class), null, null), (PreferencesStore) scope.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null), (FileUploadDao) scope.get(Reflection.getOrCreateKotlinClass(FileUploadDao.class), null, null), (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (ResourceRepository) scope.get(Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, null));
    }
}

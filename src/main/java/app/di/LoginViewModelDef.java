/*
 * Koin view-model definition for LoginViewModel, which needs the Application and seven
 * scope-resolved dependencies: dispatchers, preferences store, upload DAO, resource repository,
 * Google sign-in client, user service and WorkManager.
 */
package app.di;

import androidx.work.WorkManager;
import app.collection.service.UserService;
import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.data.dao.FileUploadDao;
import app.login.viewmodel.LoginViewModel;
import app.resource.repository.ResourceRepository;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class LoginViewModelDef extends Lambda<LoginViewModel> implements Function2<Scope, DefinitionParameters, LoginViewModel> {
    public static final LoginViewModelDef instance = new LoginViewModelDef();

    public LoginViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final LoginViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Null checks only; the parameters do not feed the view model.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Arguments are positional and resolved left to right by type with no qualifier.
        // WorkManager is the type DataStoreDefinition supplies, FileUploadDao comes from the
        // database through FileUploadDaoDefinition, and androidApplication(scope) fails if Koin
        // was started without an Application.
        return new LoginViewModel(ModuleExtKt.androidApplication(scope), (AppDispatchers) scope.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (PreferencesStore) scope.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null), (FileUploadDao) scope.get(Reflection.getOrCreateKotlinClass(FileUploadDao.class), null, null), (ResourceRepository) scope.get(Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, null), (GoogleSignInClient) scope.get(Reflection.getOrCreateKotlinClass(GoogleSignInClient.class), null, null), (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (WorkManager) scope.get(Reflection.getOrCreateKotlinClass(WorkManager.class), null, null));
    }
}

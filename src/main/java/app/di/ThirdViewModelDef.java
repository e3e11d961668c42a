/*
 * Builds an InformationShareViewModel for Koin from the Application and four services resolved
 * from the scope by type.
 */
package app.di;

import app.api.share.ShareApi;
import app.api.share2.UploadApi;
import app.resource.repository.ResourceRepository;
import app.collection.service.UserService;
import app.share.upload.InformationShareViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;

public final class ThirdViewModelDef extends Lambda<InformationShareViewModel> implements Function2<Scope, DefinitionParameters, InformationShareViewModel> {
    public static final ThirdViewModelDef INSTANCE = new ThirdViewModelDef();

    public ThirdViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final InformationShareViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // ShareApi here is the app.api.share class, not the share2 one. ServiceModuleDef registers
        // it and UploadApi as singletons, so this view model shares them with every other user.
        // ResourceRepository and UserService are resolved the same way, with no qualifier or
        // parameters, and any missing one makes Koin throw.
        return new InformationShareViewModel(ModuleExtKt.androidApplication(scope), (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (ShareApi) scope.get(Reflection.getOrCreateKotlinClass(ShareApi.class), null, null), (UploadApi) scope.get(Reflection.getOrCreateKotlinClass(UploadApi.class), null, null), (ResourceRepository) scope.get(Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, null));
    }
}

/*
 * Koin view-model definition for ShareUploadViewModel: it passes the Application, the user service
 * and two APIs from different packages, app.api.share.ShareApi and app.api.share2.UploadApi.
 */
package app.di;

import app.api.share.ShareApi;
import app.api.share2.UploadApi;
import app.collection.service.UserService;
import app.share.coroutines.ShareUploadViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ShareUploadViewModelDef extends Lambda<ShareUploadViewModel> implements Function2<Scope, DefinitionParameters, ShareUploadViewModel> {
    public static final ShareUploadViewModelDef instance = new ShareUploadViewModelDef();

    public ShareUploadViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final ShareUploadViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Null checks only; the parameters do not reach the view model.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The ShareApi lookup is satisfied by ShareApiDefinition, which wraps the ShareService;
        // each dependency is resolved by type with no qualifier, in constructor order, and
        // androidApplication(scope) needs an Application given at Koin start.
        return new ShareUploadViewModel(ModuleExtKt.androidApplication(scope), (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (ShareApi) scope.get(Reflection.getOrCreateKotlinClass(ShareApi.class), null, null), (UploadApi) scope.get(Reflection.getOrCreateKotlinClass(UploadApi.class), null, null));
    }
}

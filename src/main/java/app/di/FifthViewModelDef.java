/*
 * Builds a ChangePinViewModel for Koin from the Android Application and a UserService resolved
 * from the scope.
 */
package app.di;

import app.collection.service.UserService;
import app.settings.more.changepin.ChangePinViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;

public final class FifthViewModelDef extends Lambda<ChangePinViewModel> implements Function2<Scope, DefinitionParameters, ChangePinViewModel> {
    public static final FifthViewModelDef INSTANCE = new FifthViewModelDef();

    public FifthViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final ChangePinViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // androidApplication needs the Application to have been registered with Koin at start-up.
        // UserService is looked up by class with no qualifier or parameters, so an unqualified
        // UserService definition must exist or Koin throws here.
        return new ChangePinViewModel(ModuleExtKt.androidApplication(scope), (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
    }
}

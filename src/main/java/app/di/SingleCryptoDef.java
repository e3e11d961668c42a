/*
 * Hands Koin whatever GoogleDriveServiceProvider.getService returns for the Android Application.
 */
package app.di;

import app.drive.GoogleDriveServiceProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;

public final class SingleCryptoDef extends Lambda<Object> implements Function2<Scope, DefinitionParameters, Object> {
    public static final SingleCryptoDef INSTANCE = new SingleCryptoDef();

    public SingleCryptoDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The result is typed Object here, so this body gives the value no narrower type. The
        // Application must have been registered with Koin at start-up, or the lookup fails.
        return GoogleDriveServiceProvider.INSTANCE.getService(ModuleExtKt.androidApplication(scope));
    }
}

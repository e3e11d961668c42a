/*
 * Hands Koin whatever GoogleSignInHelper.getClient returns for the Android Application.
 */
package app.di;

import app.drive.signin.GoogleSignInHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;

public final class SingleCipherDef extends Lambda<Object> implements Function2<Scope, DefinitionParameters, Object> {
    public static final SingleCipherDef INSTANCE = new SingleCipherDef();

    public SingleCipherDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The declared return type is Object, so this body gives the value no narrower static
        // type. androidApplication needs the Application to have been registered with Koin at
        // start-up.
        return GoogleSignInHelper.INSTANCE.getClient(ModuleExtKt.androidApplication(scope));
    }
}

/*
 * Wraps the ShareApi from the given Koin scope in a new UploadApi on each call, acting as a
 * definition builder that takes a scope and parameters.
 */
package app.di;

import app.api.share2.ShareApi;
import app.api.share2.UploadApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds an UploadApi over app.api.share2.ShareApi. That is not the same type as the ShareApi that
 * ShareApiDefinition produces.
 */
public final class EvcSettingsDefinition extends Lambda implements Function2 {
    public static final EvcSettingsDefinition instance = new EvcSettingsDefinition();

    public EvcSettingsDefinition() {
        // An arity of 2 matches the scope and parameters that Function2.invoke receives.
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) scopeObject;
        org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookup uses the imported app.api.share2.ShareApi class as its key, so only a
        // definition for that exact class satisfies it.
        return new UploadApi((ShareApi) scope.get(Reflection.getOrCreateKotlinClass(ShareApi.class), null, null));
    }
}

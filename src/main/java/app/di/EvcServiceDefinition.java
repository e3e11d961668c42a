/*
 * Builds a ResourceApi around the ConfigApi that the given Koin scope resolves, one new
 * ResourceApi per call.
 */
package app.di;

import app.api.ConfigApi;
import app.api.ResourceApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EvcServiceDefinition extends Lambda implements Function2 {
    public static final EvcServiceDefinition instance = new EvcServiceDefinition();

    public EvcServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) scopeObject;
        org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) parametersObject;
        // The strings are only the parameter names reported if scope or parameters is null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // If no ConfigApi can be resolved, scope.get fails and no ResourceApi is made.
        return new ResourceApi((ConfigApi) scope.get(Reflection.getOrCreateKotlinClass(ConfigApi.class), null, null));
    }
}

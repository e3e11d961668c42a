/*
 * Builds a ResourceRepository for Koin from the ResourceApi and Gson found in the scope.
 */
package app.di;

import app.api.ResourceApi;
import app.resource.repository.ResourceRepository;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SingleInteractorDef extends Lambda<ResourceRepository> implements Function2<Scope, DefinitionParameters, ResourceRepository> {
    public static final SingleInteractorDef INSTANCE = new SingleInteractorDef();

    public SingleInteractorDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final ResourceRepository invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // ResourceApi is the singleton that ServiceModuleDef registers. Gson is resolved by type,
        // and GsonDef builds one with a fixed date pattern. Both lookups are unqualified, and a
        // missing definition makes Koin throw here.
        return new ResourceRepository((ResourceApi) scope.get(Reflection.getOrCreateKotlinClass(ResourceApi.class), null, null), (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null));
    }
}

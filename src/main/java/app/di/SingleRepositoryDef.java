/*
 * Builds a CollectionRepository for Koin around the CollectionService resolved from the scope.
 */
package app.di;

import app.resource.repository.CollectionRepository;
import app.collection.service.CollectionService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SingleRepositoryDef extends Lambda<CollectionRepository> implements Function2<Scope, DefinitionParameters, CollectionRepository> {
    public static final SingleRepositoryDef INSTANCE = new SingleRepositoryDef();

    public SingleRepositoryDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final CollectionRepository invoke(Scope scope, DefinitionParameters parameters) {
        // A null scope or parameters argument throws before the lookup runs.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // CollectionService is looked up by class with no qualifier or parameters. If no
        // definition provides it, Koin throws and no repository is made.
        return new CollectionRepository((CollectionService) scope.get(Reflection.getOrCreateKotlinClass(CollectionService.class), null, null));
    }
}

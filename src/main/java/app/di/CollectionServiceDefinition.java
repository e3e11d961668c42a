/*
 * Koin definition that assembles a CollectionService from three scope-resolved dependencies: the
 * collection DAO, the preferences store and a Gson instance.
 */
package app.di;

import app.collection.service.CollectionService;
import app.core.PreferencesStore;
import app.data.dao.CollectionDao;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CollectionServiceDefinition extends Lambda<CollectionService> implements Function2<Scope, DefinitionParameters, CollectionService> {
    public static final CollectionServiceDefinition INSTANCE = new CollectionServiceDefinition();

    public CollectionServiceDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final CollectionService invoke(Scope scope, DefinitionParameters parameters) {
        // The scope is needed below for the lookups, while the parameters pass only this null
        // check.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Dependencies are resolved left to right in constructor order (CollectionDao,
        // PreferencesStore, Gson), each by type with no qualifier; if any one cannot be resolved
        // the service is never constructed.
        return new CollectionService((CollectionDao) scope.get(Reflection.getOrCreateKotlinClass(CollectionDao.class), null, null), (PreferencesStore) scope.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null), (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null));
    }
}

/*
 * Builds a new FolderRepository each time it is invoked with a Koin scope and definition
 * parameters, taking its FolderDao, CollectionDao and FolderMapper from that scope.
 */
package app.di;

import app.data.dao.CollectionDao;
import app.data.dao.FolderDao;
import app.folder.repo.FolderMapper;
import app.folder.repo.FolderRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class EvcHelperDefinition extends Lambda implements Function2 {
    public static final EvcHelperDefinition instance = new EvcHelperDefinition();

    public EvcHelperDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parameters = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Arguments are resolved left to right, so a missing FolderDao stops the call before
        // CollectionDao or FolderMapper is looked up, and no repository is built. FolderDao here
        // is the app.data.dao type.
        return new FolderRepository((FolderDao) scope.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null), (CollectionDao) scope.get(Reflection.getOrCreateKotlinClass(CollectionDao.class), null, null), (FolderMapper) scope.get(Reflection.getOrCreateKotlinClass(FolderMapper.class), null, null));
    }
}

package app.di;

import app.data.dao.CollectionDao;
import app.data.dao.FolderDao;
import app.folder.repo.FolderMapper;
import app.folder.repo.FolderRepository;
import d.a0.b.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a FolderRepository from three scope lookups. Its FolderDao is app.data.dao.FolderDao, a
 * different type from the app.folder.repo.FolderDao that the view model builders take.
 */
public final class EvcHelperDefinition extends Lambda implements Function2 {
    public static final EvcHelperDefinition instance = new EvcHelperDefinition();

    public EvcHelperDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        o.b.c.n.a scope = (o.b.c.n.a) scopeObject;
        o.b.c.k.a parameters = (o.b.c.k.a) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new FolderRepository((FolderDao) scope.a(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null), (CollectionDao) scope.a(Reflection.getOrCreateKotlinClass(CollectionDao.class), null, null), (FolderMapper) scope.a(Reflection.getOrCreateKotlinClass(FolderMapper.class), null, null));
    }
}

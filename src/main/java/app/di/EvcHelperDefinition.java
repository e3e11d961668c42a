package app.di;

import app.data.dao.CollectionDao;
import app.data.dao.FolderDao;
import app.folder.repo.FolderMapper;
import app.folder.repo.FolderRepository;
import d.a0.b.Function2;
import d.a0.c.Intrinsics;
import d.a0.c.Lambda;
import d.a0.c.Reflection;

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
        Intrinsics.e(scope, "$this$single");
        Intrinsics.e(parameters, "it");
        return new FolderRepository((FolderDao) scope.a(Reflection.a(FolderDao.class), null, null), (CollectionDao) scope.a(Reflection.a(CollectionDao.class), null, null), (FolderMapper) scope.a(Reflection.a(FolderMapper.class), null, null));
    }
}

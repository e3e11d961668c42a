package app.di;

import app.core.AppDispatchers;
import app.folder.option.FolderOptionMapper;
import app.folder.option.FolderOptionViewModel2;
import app.folder.repo.FolderDao;
import d.a0.b.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the FolderOptionViewModel2 that AppModule registers under that class.
 */
public final class SettingsViewModelDefinition extends Lambda implements Function2 {
    public static final SettingsViewModelDefinition instance = new SettingsViewModelDefinition();

    public SettingsViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        o.b.c.n.a scope = (o.b.c.n.a) scopeObject;
        o.b.c.k.a parameters = (o.b.c.k.a) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // This FolderDao is app.folder.repo.FolderDao, not the app.data.dao type that
        // EvcHelperDefinition resolves. FolderOptionMapper comes from AppModule's helper
        // factories.
        return new FolderOptionViewModel2(d.a.a.a.v0.m.o1.c.i(scope), (AppDispatchers) scope.a(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (FolderDao) scope.a(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null), (FolderOptionMapper) scope.a(Reflection.getOrCreateKotlinClass(FolderOptionMapper.class), null, null));
    }
}

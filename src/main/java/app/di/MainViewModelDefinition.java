package app.di;

import android.app.Application;
import app.collection.create.coroutine.CreateCollectionViewModel;
import app.collection.create.coroutine.MediaItemMapper;
import app.collection.service.CollectionService;
import app.collection.service.UserService;
import app.core.AppDispatchers;
import app.data.dao.FileUploadDao;
import app.resource.repository.CollectionRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import d.a0.b.Function2;

/**
 * Builds the CreateCollectionViewModel that AppModule registers under that class, despite this
 * builder's own name.
 */
public final class MainViewModelDefinition extends Lambda implements Function2 {
    public static final MainViewModelDefinition instance = new MainViewModelDefinition();

    public MainViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        o.b.c.n.a scope = (o.b.c.n.a) scopeObject;
        o.b.c.k.a parameters = (o.b.c.k.a) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Seven dependencies are resolved by type from the scope, in constructor order.
        // MediaItemMapper is one of AppModule's helper factories, so each view model gets a fresh
        // one.
        return new CreateCollectionViewModel(d.a.a.a.v0.m.o1.c.i(scope), (Application) scope.a(Reflection.getOrCreateKotlinClass(Application.class), null, null), (AppDispatchers) scope.a(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (MediaItemMapper) scope.a(Reflection.getOrCreateKotlinClass(MediaItemMapper.class), null, null), (CollectionRepository) scope.a(Reflection.getOrCreateKotlinClass(CollectionRepository.class), null, null), (CollectionService) scope.a(Reflection.getOrCreateKotlinClass(CollectionService.class), null, null), (FileUploadDao) scope.a(Reflection.getOrCreateKotlinClass(FileUploadDao.class), null, null), (UserService) scope.a(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
    }
}

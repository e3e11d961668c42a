package app.di;

import android.app.Application;
import app.collection.service.CollectionService;
import app.collection.service.UserService;
import app.core.AppDispatchers;
import app.data.dao.FileUploadDao;
import app.folder.repo.FolderDao;
import app.resource.repository.CollectionRepository;
import app.ui.action.ActionViewModel;
import d.a0.b.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the ActionViewModel that AppModule registers under that class.
 */
public final class ReceiveViewModelDefinition extends Lambda implements Function2 {
    public static final ReceiveViewModelDefinition instance = new ReceiveViewModelDefinition();

    public ReceiveViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        o.b.c.n.a scope = (o.b.c.n.a) scopeObject;
        o.b.c.k.a parameters = (o.b.c.k.a) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The dependencies match CreateCollectionViewModel's builder, except that FolderDao from
        // app.folder.repo sits where MediaItemMapper was. The order follows ActionViewModel's
        // constructor.
        return new ActionViewModel(d.a.a.a.v0.m.o1.c.i(scope), (Application) scope.a(Reflection.getOrCreateKotlinClass(Application.class), null, null), (AppDispatchers) scope.a(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (CollectionRepository) scope.a(Reflection.getOrCreateKotlinClass(CollectionRepository.class), null, null), (FolderDao) scope.a(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null), (CollectionService) scope.a(Reflection.getOrCreateKotlinClass(CollectionService.class), null, null), (FileUploadDao) scope.a(Reflection.getOrCreateKotlinClass(FileUploadDao.class), null, null), (UserService) scope.a(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
    }
}

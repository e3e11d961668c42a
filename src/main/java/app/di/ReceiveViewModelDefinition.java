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
import d.a0.c.Intrinsics;
import d.a0.c.Lambda;
import d.a0.c.Reflection;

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
        Intrinsics.e(scope, "$this$viewModel");
        Intrinsics.e(parameters, "it");
        // The dependencies match CreateCollectionViewModel's builder, except that FolderDao from
        // app.folder.repo sits where MediaItemMapper was. The order follows ActionViewModel's
        // constructor.
        return new ActionViewModel(d.a.a.a.v0.m.o1.c.i(scope), (Application) scope.a(Reflection.a(Application.class), null, null), (AppDispatchers) scope.a(Reflection.a(AppDispatchers.class), null, null), (CollectionRepository) scope.a(Reflection.a(CollectionRepository.class), null, null), (FolderDao) scope.a(Reflection.a(FolderDao.class), null, null), (CollectionService) scope.a(Reflection.a(CollectionService.class), null, null), (FileUploadDao) scope.a(Reflection.a(FileUploadDao.class), null, null), (UserService) scope.a(Reflection.a(UserService.class), null, null));
    }
}

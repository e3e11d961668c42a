/*
 * Builds a FolderViewModel from three container lookups: the AppDispatchers singleton, a FolderDao
 * and a FolderFragmentUtils. Unlike the other view-model factories here, it passes no Android
 * Application.
 */
package app.di;

import app.core.AppDispatchers;
import app.folder.repo.FolderDao;
import app.main.folder.FolderFragmentUtils;
import app.main.folder.FolderViewModel;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * ScanViewModelDefinition
 *
 * @see FolderViewModel
 */

public final class ScanViewModelDefinition extends Lambda implements Function2 {
    public static final ScanViewModelDefinition INSTANCE = new ScanViewModelDefinition();

    public ScanViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        AppDispatchers dispatchers = (AppDispatchers) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class),null,null);
        // This FolderDao is app.folder.repo.FolderDao, the type imported in this file, not the
        // app.data.dao type registered in AppModuleDefinition; the lookup is keyed on the imported
        // class.
        Object obj = $this$viewModel.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null);

        // The FolderFragmentUtils lookup runs inside the constructor call, after the other two, so
        // a failure there still happens before any view model exists.
        return new FolderViewModel(dispatchers, (FolderDao)obj, (FolderFragmentUtils) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FolderFragmentUtils.class), null,null));
    }
}

package app.di;

import app.core.AppDispatchers;
import app.client.core.mobile.data.repository.folder.FolderRepository;
import app.main.folder.FolderFragmentUtils;
import app.main.folder.FolderViewModel;

/**
 * ScanViewModelDefinition
 *
 * @see FolderViewModel
 */

public final class ScanViewModelDefinition extends d.a0.c.l_2 implements d.a0.b.p_2 {
    public static final ScanViewModelDefinition INSTANCE = new ScanViewModelDefinition();

    public ScanViewModelDefinition() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object parameters) {
        o.b.c.n.a $this$viewModel = (o.b.c.n.a) receiver;
        o.b.c.k.a it = (o.b.c.k.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        AppDispatchers dispatchers = (AppDispatchers) $this$viewModel.a(d.a0.c.z.a(AppDispatchers.class),null,null);
        Object obj = $this$viewModel.a(d.a0.c.z.a(FolderRepository.class), null, null);

        return new FolderViewModel(dispatchers, (FolderRepository)obj, (FolderFragmentUtils) $this$viewModel.a(d.a0.c.z.a(FolderFragmentUtils.class), null,null));
    }
}

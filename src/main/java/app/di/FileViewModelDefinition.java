package app.di;

import app.core.AppDispatchers;
import app.ui.main.video.MediaPlayerViewModel;

/**
 * FileViewModelDefinition
 *
 * @see MediaPlayerViewModel
 */

public final class FileViewModelDefinition extends d.a0.c.l_2 implements d.a0.b.p_2 {
    public static final FileViewModelDefinition INSTANCE = new FileViewModelDefinition();

    public FileViewModelDefinition() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object parameters) {
        o.b.c.n.a $this$viewModel = (o.b.c.n.a) receiver;
        o.b.c.k.a it = (o.b.c.k.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        AppDispatchers dispatchers = (AppDispatchers) $this$viewModel.a(d.a0.c.z.a(AppDispatchers.class), null, null);

        return new MediaPlayerViewModel(d.a.a.a.v0.m.o1.c.i($this$viewModel), dispatchers);
    }
}

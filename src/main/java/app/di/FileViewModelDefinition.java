/*
 * Builds a MediaPlayerViewModel for the container. It takes the container's scope as receiver,
 * pulls the AppDispatchers singleton and the Android Application from it, and passes both to the
 * view model's constructor.
 */
package app.di;

import app.core.AppDispatchers;
import app.ui.main.video.MediaPlayerViewModel;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * FileViewModelDefinition
 *
 * @see MediaPlayerViewModel
 */

public final class FileViewModelDefinition extends Lambda implements Function2 {
    public static final FileViewModelDefinition INSTANCE = new FileViewModelDefinition();

    public FileViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        AppDispatchers dispatchers = (AppDispatchers) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null);

        // androidApplication works only if the container was started with an Android context;
        // otherwise this lookup fails and no view model is made.
        return new MediaPlayerViewModel(ModuleExtKt.androidApplication($this$viewModel), dispatchers);
    }
}

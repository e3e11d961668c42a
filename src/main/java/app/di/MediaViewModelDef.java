/*
 * Koin view-model definition for MediaViewModel, whose only dependency is the Application.
 */
package app.di;

import app.main.media.view.MediaViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class MediaViewModelDef extends Lambda<MediaViewModel> implements Function2<Scope, DefinitionParameters, MediaViewModel> {
    public static final MediaViewModelDef instance = new MediaViewModelDef();

    public MediaViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final MediaViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Null checks only; nothing else from scope or parameters is used.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // androidApplication(scope) returns the Application registered at Koin start and fails if
        // none was registered.
        return new MediaViewModel(ModuleExtKt.androidApplication(scope));
    }
}

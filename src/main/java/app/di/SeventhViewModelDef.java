/*
 * Koin definition body that builds an AlertViewModel with no constructor arguments and no lookups
 * in the scope.
 */
package app.di;

import app.ui.main.alert.AlertViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SeventhViewModelDef extends Lambda<AlertViewModel> implements Function2<Scope, DefinitionParameters, AlertViewModel> {
    public static final SeventhViewModelDef INSTANCE = new SeventhViewModelDef();

    public SeventhViewModelDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final AlertViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // A null argument throws at once; each call returns a new view model.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new AlertViewModel();
    }
}

/*
 * Koin definition that creates a FolderFragmentUtils without resolving any dependency from the
 * scope.
 */
package app.di;

import app.main.folder.FolderFragmentUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class FolderFragmentUtilsDef extends Lambda<FolderFragmentUtils> implements Function2<Scope, DefinitionParameters, FolderFragmentUtils> {
    public static final FolderFragmentUtilsDef instance = new FolderFragmentUtilsDef();

    public FolderFragmentUtilsDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final FolderFragmentUtils invoke(Scope scope, DefinitionParameters parameters) {
        // The checks only reject null; neither the scope nor the parameters are read afterwards.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each invocation yields a new instance; sharing depends on how the definition is
        // registered.
        return new FolderFragmentUtils();
    }
}

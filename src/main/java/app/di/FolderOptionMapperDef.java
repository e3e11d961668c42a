/*
 * Koin definition that creates a FolderOptionMapper with no dependencies, the mapper type
 * FolderOptionViewModel takes in its constructor.
 */
package app.di;

import app.folder.option.FolderOptionMapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class FolderOptionMapperDef extends Lambda<FolderOptionMapper> implements Function2<Scope, DefinitionParameters, FolderOptionMapper> {
    public static final FolderOptionMapperDef instance = new FolderOptionMapperDef();

    public FolderOptionMapperDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final FolderOptionMapper invoke(Scope scope, DefinitionParameters parameters) {
        // Null checks only; nothing from the scope or the parameters is used.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A fresh mapper per invocation.
        return new FolderOptionMapper();
    }
}

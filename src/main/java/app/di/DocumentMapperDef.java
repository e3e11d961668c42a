/*
 * Koin definition that creates a DocumentMapper without reading the scope or the parameters.
 */
package app.di;

import app.ui.sharefield.DocumentMapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DocumentMapperDef extends Lambda<DocumentMapper> implements Function2<Scope, DefinitionParameters, DocumentMapper> {
    public static final DocumentMapperDef instance = new DocumentMapperDef();

    public DocumentMapperDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final DocumentMapper invoke(Scope scope, DefinitionParameters parameters) {
        // Null checks only; neither argument feeds the new object.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A new mapper per invocation; whether callers share one depends on how the definition is
        // registered.
        return new DocumentMapper();
    }
}

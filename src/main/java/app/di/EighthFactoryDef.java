/*
 * Koin definition body that returns a new DocumentUtils on every call and takes nothing from the
 * scope or its parameters.
 */
package app.di;

import app.ui.document.DocumentUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class EighthFactoryDef extends Lambda<DocumentUtils> implements Function2<Scope, DefinitionParameters, DocumentUtils> {
    public static final EighthFactoryDef INSTANCE = new EighthFactoryDef();

    public EighthFactoryDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final DocumentUtils invoke(Scope scope, DefinitionParameters parameters) {
        // These checks throw for a null scope or parameter list and name it; the object returned
        // shares no state with earlier calls.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new DocumentUtils();
    }
}

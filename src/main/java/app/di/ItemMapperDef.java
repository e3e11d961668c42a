/*
 * Koin definition that creates a ui.home ItemMapper without reading the scope or the parameters.
 */
package app.di;

import ui.home.ItemMapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ItemMapperDef extends Lambda<ItemMapper> implements Function2<Scope, DefinitionParameters, ItemMapper> {
    public static final ItemMapperDef instance = new ItemMapperDef();

    public ItemMapperDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final ItemMapper invoke(Scope scope, DefinitionParameters parameters) {
        // Null checks only; both arguments are otherwise ignored.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each call returns a new mapper; no state is shared between calls.
        return new ItemMapper();
    }
}

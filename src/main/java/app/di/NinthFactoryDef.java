/*
 * Koin definition body that creates a fresh MediaItemMapper on each call and takes no dependencies
 * from the scope.
 */
package app.di;

import app.collection.create.coroutine.MediaItemMapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class NinthFactoryDef extends Lambda<MediaItemMapper> implements Function2<Scope, DefinitionParameters, MediaItemMapper> {
    public static final NinthFactoryDef INSTANCE = new NinthFactoryDef();

    public NinthFactoryDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final MediaItemMapper invoke(Scope scope, DefinitionParameters parameters) {
        // A null scope or parameter argument throws before anything is built.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new MediaItemMapper();
    }
}

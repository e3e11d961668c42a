/*
 * Koin definition body that returns a new FolderMapper on every call and needs nothing from the
 * scope. ServiceModuleDef registers it as a factory, so each FolderMapper request gets a fresh
 * one.
 */
package app.di;

import app.folder.repo.FolderMapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DefaultServiceFactoryDef extends Lambda<FolderMapper> implements Function2<Scope, DefinitionParameters, FolderMapper> {
    public static final DefaultServiceFactoryDef INSTANCE = new DefaultServiceFactoryDef();

    public DefaultServiceFactoryDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final FolderMapper invoke(Scope scope, DefinitionParameters parameters) {
        // A null scope or parameters argument throws at once.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new FolderMapper();
    }
}

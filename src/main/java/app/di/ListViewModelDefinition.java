package app.di;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.resource.repository.CollectionRepository;
import app.resource.repository.ResourceRepository;
import app.ui.document.DocumentUtils;
import app.ui.document.DocumentViewModel;
import d.a0.b.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the DocumentViewModel that AppModule registers under that class.
 */
public final class ListViewModelDefinition extends Lambda implements Function2 {
    public static final ListViewModelDefinition instance = new ListViewModelDefinition();

    public ListViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        o.b.c.n.a scope = (o.b.c.n.a) scopeObject;
        o.b.c.k.a parameters = (o.b.c.k.a) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // DocumentUtils is a helper factory registered in AppModule without the q1 step.
        // CollectionRepository and ResourceRepository are separate types and are resolved
        // independently.
        return new DocumentViewModel(d.a.a.a.v0.m.o1.c.i(scope), (AppDispatchers) scope.a(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (CollectionRepository) scope.a(Reflection.getOrCreateKotlinClass(CollectionRepository.class), null, null), (ResourceRepository) scope.a(Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, null), (DocumentUtils) scope.a(Reflection.getOrCreateKotlinClass(DocumentUtils.class), null, null), (PreferencesStore) scope.a(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null));
    }
}

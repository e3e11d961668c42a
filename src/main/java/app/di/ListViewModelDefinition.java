package app.di;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.resource.repository.CollectionRepository;
import app.resource.repository.ResourceRepository;
import app.ui.document.DocumentUtils;
import app.ui.document.DocumentViewModel;
import d.a0.b.Function2;
import d.a0.c.Intrinsics;
import d.a0.c.Lambda;
import d.a0.c.Reflection;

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
        Intrinsics.e(scope, "$this$viewModel");
        Intrinsics.e(parameters, "it");
        // DocumentUtils is a helper factory registered in AppModule without the q1 step.
        // CollectionRepository and ResourceRepository are separate types and are resolved
        // independently.
        return new DocumentViewModel(d.a.a.a.v0.m.o1.c.i(scope), (AppDispatchers) scope.a(Reflection.a(AppDispatchers.class), null, null), (CollectionRepository) scope.a(Reflection.a(CollectionRepository.class), null, null), (ResourceRepository) scope.a(Reflection.a(ResourceRepository.class), null, null), (DocumentUtils) scope.a(Reflection.a(DocumentUtils.class), null, null), (PreferencesStore) scope.a(Reflection.a(PreferencesStore.class), null, null));
    }
}

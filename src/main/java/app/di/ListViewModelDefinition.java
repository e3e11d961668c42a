/*
 * Builds a DocumentViewModel from a Koin scope and parameters, passing the Android Application
 * plus five dependencies pulled from that scope. AppModule registers it as the factory for
 * DocumentViewModel, so every lookup of that class runs invoke and gets a new view model.
 */
package app.di;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.resource.repository.CollectionRepository;
import app.resource.repository.ResourceRepository;
import app.ui.document.DocumentUtils;
import app.ui.document.DocumentViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.android.ext.koin.ModuleExtKt;

public final class ListViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared builder object, which AppModule passes as the DocumentViewModel definition.
     */
    public static final ListViewModelDefinition instance = new ListViewModelDefinition();

    public ListViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parameters = (DefinitionParameters) parametersObject;
        // These checks run before any lookup, so a null scope or null parameters fails without
        // touching the scope; the strings are just names for the error message.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // DocumentUtils is a helper factory registered in AppModule without the setIsViewModel step.
        // CollectionRepository and ResourceRepository are separate types and are resolved
        // independently.
        return new DocumentViewModel(ModuleExtKt.androidApplication(scope), (AppDispatchers) scope.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null), (CollectionRepository) scope.get(Reflection.getOrCreateKotlinClass(CollectionRepository.class), null, null), (ResourceRepository) scope.get(Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, null), (DocumentUtils) scope.get(Reflection.getOrCreateKotlinClass(DocumentUtils.class), null, null), (PreferencesStore) scope.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null));
    }
}

/*
 * Builds an EvidenceTypeViewModel from three things the container supplies: the Android
 * Application, the AppDispatchers singleton and the ResourceRepository singleton.
 */
package app.di;

import app.core.AppDispatchers;
import app.resource.repository.ResourceRepository;
import app.evidence.type.EvidenceTypeViewModel;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * ResourceViewModelDefinition
 *
 * @see EvidenceTypeViewModel
 */

public final class ResourceViewModelDefinition extends Lambda implements Function2 {
    public static final ResourceViewModelDefinition INSTANCE = new ResourceViewModelDefinition();

    public ResourceViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope)receiver;
        DefinitionParameters it = (DefinitionParameters)parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        AppDispatchers dispatchers = (AppDispatchers) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class),null,null);
        // ResourceRepository is registered under that type alone and built by SingleInteractorDef,
        // so this lookup gets the one shared repository instance.
        ResourceRepository repo = (ResourceRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, null);

        // The constructor fixes the argument order: application, dispatchers, repository. A lookup
        // that finds no definition throws before the view model is created.
        return new EvidenceTypeViewModel(ModuleExtKt.androidApplication($this$viewModel), dispatchers,  repo);
    }
}

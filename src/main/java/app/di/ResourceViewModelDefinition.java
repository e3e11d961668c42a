package app.di;

import app.core.AppDispatchers;
import app.resource.repository.ResourceRepository;
import app.evidence.type.EvidenceTypeViewModel;

/**
 * ResourceViewModelDefinition
 *
 * @see EvidenceTypeViewModel
 */

public final class ResourceViewModelDefinition extends d.a0.c.l_2 implements d.a0.b.p_2 {
    public static final ResourceViewModelDefinition INSTANCE = new ResourceViewModelDefinition();

    public ResourceViewModelDefinition() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object parameters) {
        o.b.c.n.a $this$viewModel = (o.b.c.n.a)receiver;
        o.b.c.k.a it = (o.b.c.k.a)parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        AppDispatchers dispatchers = (AppDispatchers) $this$viewModel.a(d.a0.c.z.a(AppDispatchers.class),null,null);
        ResourceRepository repo = (ResourceRepository) $this$viewModel.a(d.a0.c.z.a(ResourceRepository.class), null, null);

        return new EvidenceTypeViewModel(d.a.a.a.v0.m.o1.c.i($this$viewModel), dispatchers,  repo);
    }
}

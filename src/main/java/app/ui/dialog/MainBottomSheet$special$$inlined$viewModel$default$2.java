package app.ui.dialog;

import d.a.a.a.v0.m.o1.c;
import d.a0.b.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import g.o.d.Fragment;

import app.main.MainViewModel;

public final class MainBottomSheet$special$$inlined$viewModel$default$2 extends Lambda implements Function0 {
    public final Fragment fragment;
    public final o.b.c.l.a qualifier;
    public final Function0 stateProvider;
    public final Function0 ownerProvider;
    public final Function0 parametersProvider;

    /**
     * Resolves MainViewModel for the fragment through the stored owner provider, with no
     * qualifier, state or parameters.
     */
    @Override
    public Object invoke() {
        Fragment owningFragment = fragment;
        o.b.c.l.a viewModelQualifier = qualifier;
        Function0 state = stateProvider;
        Function0 owner = ownerProvider;
        Function0 parameters = parametersProvider;
        return c.x0(owningFragment, viewModelQualifier, state, owner, Reflection.getOrCreateKotlinClass(MainViewModel.class), parameters);
    }

    /**
     * Only fragment and ownerProvider are kept. Qualifier, stateProvider and parametersProvider
     * are always stored as null, whatever is passed.
     */
    public MainBottomSheet$special$$inlined$viewModel$default$2(Fragment fragment, o.b.c.l.a qualifier, Function0 stateProvider, Function0 ownerProvider, Function0 parametersProvider) {
        super(0);
        this.fragment = fragment;
        this.qualifier = null;
        this.stateProvider = null;
        this.ownerProvider = ownerProvider;
        this.parametersProvider = null;
    }
}

/*
 * Function that resolves MainViewModel through Koin's getViewModel for a fragment, using the
 * stored owner provider to pick the ViewModelStore. MainBottomSheet runs it once through a lazy.
 */
package app.ui.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

import app.main.MainViewModel;

public final class MainViewModelResolver extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Qualifier qualifier;
    public final Function0 stateProvider;
    public final Function0 ownerProvider;
    public final Function0 parametersProvider;

    @Override
    public Object invoke() {
        Fragment owningFragment = fragment;
        Qualifier viewModelQualifier = qualifier;
        Function0 state = stateProvider;
        Function0 owner = ownerProvider;
        Function0 parameters = parametersProvider;
        return FragmentExtKt.getViewModel(owningFragment, viewModelQualifier, state, owner, Reflection.getOrCreateKotlinClass(MainViewModel.class), parameters);
    }

    public MainViewModelResolver(Fragment fragment, Qualifier qualifier, Function0 stateProvider, Function0 ownerProvider, Function0 parametersProvider) {
        super(0);
        this.fragment = fragment;
        // Only the fragment and the owner provider are taken from the arguments. The qualifier,
        // state and parameters fields are stored as null whatever is passed, so getViewModel gets
        // null for those three.
        this.qualifier = null;
        this.stateProvider = null;
        this.ownerProvider = ownerProvider;
        this.parametersProvider = null;
    }
}

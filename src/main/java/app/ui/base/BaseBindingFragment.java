/*
 * Base fragment that inflates its layout through data binding, injects a Koin view model of the
 * given class and hands it to the binding. onCreateView must run first: it sets the binding that
 * getBinding and the later onViewReady and initSubscriptions hooks rely on.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import kotlin.Lazy;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

public abstract class BaseBindingFragment<VM extends ViewModel, VB extends ViewDataBinding> extends BaseFragment {
    public VB binding;
    public final Lazy viewModelLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own getLayoutInflater rather than the inflater argument;
        // false keeps the root unattached because the fragment manager adds it to the container
        // itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(getLayoutInflater(), getLayoutResId(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater, \u2026tResId, container, false)");
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        binding = (VB) inflated;
        // This first getViewModel call resolves the lazy Koin view model, which is then passed to
        // the binding as variable id 4.
        getBinding().setVariable(4, getViewModel());
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");
        onViewReady();
        initSubscriptions();
    }

    public BaseBindingFragment(KClass<VM> clazz) {
        super();
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        new LinkedHashMap<>();
        // The owner lambda makes this fragment the view model's store and state-registry owner, so
        // the instance is tied to the fragment rather than its activity.
        viewModelLazy = org.koin.androidx.viewmodel.ext.android.FragmentExtKt.viewModel(this, null, null, () -> org.koin.androidx.viewmodel.ViewModelOwner.Companion.from(this, this), clazz, null);
    }

    public final VB getBinding() {
        VB binding = this.binding;
        // Called before onCreateView has run, this throws UninitializedPropertyAccessException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    public final VM getViewModel() {
        return (VM) viewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

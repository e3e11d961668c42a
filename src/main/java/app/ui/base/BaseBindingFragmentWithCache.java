/*
 * Data-binding base fragment built on BaseMainFragment: it inflates the layout, passes the
 * Koin-injected view model to the binding as variable id 4, then calls onInitView and
 * initSubscriptions. It adds a map-based view cache that clearViewCache empties when the view is
 * destroyed; getBinding throws until onCreateView has run.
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
import java.util.Map;

public abstract class BaseBindingFragmentWithCache<VM extends ViewModel, VB extends ViewDataBinding> extends BaseMainFragment {
    public VB binding;
    /**
     * Maps Integer keys to views and is emptied on onDestroyView through clearViewCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final Lazy viewModelLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(getLayoutInflater(), getLayoutResId(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater, \u2026tResId, container, false)");
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        // The binding has to be stored before the getBinding call below, which would otherwise
        // throw.
        binding = (VB) inflated;
        getBinding().setVariable(4, getViewModel());
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * The cached views are cleared with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");
        // The setup hook runs before the subscriptions, and both run after onCreateView has set
        // the binding, so getBinding can be used in either.
        onInitView();
        initSubscriptions();
    }

    public BaseBindingFragmentWithCache(KClass<VM> clazz) {
        super();
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Koin resolves the view model lazily, with this fragment as its store owner, on the first
        // getViewModel call.
        viewModelLazy = org.koin.androidx.viewmodel.ext.android.FragmentExtKt.viewModel(this, null, null, () -> org.koin.androidx.viewmodel.ViewModelOwner.Companion.from(this, this), clazz, null);
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    public final VB getBinding() {
        VB binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    public final VM getViewModel() {
        return (VM) viewModelLazy.getValue();
    }

    /** callback after fragment view created and ready */
    public void onViewReady() {}
}

package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import d.Lazy;
import d.a.KClass;
import kotlin.jvm.internal.Intrinsics;

import g.l.DataBindingUtil;
import g.r.ViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseBindingFragmentWithCache<VM extends ViewModel, VB extends ViewDataBinding> extends BaseMainFragment {
    public VB binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final Lazy viewModelLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(n(), getLayoutResId(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater, \u2026tResId, container, false)");
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        binding = (VB) inflated;
        getBinding().setVariable(4, getViewModel());
        View root = getBinding().l;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * super.Q() is not called here; M is set and the cached views are cleared directly.
     */
    @Override
    public void Q() {
        M = true;
        clearCachedViews();
        clearCachedViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");
        // Base view setup runs first, so onViewReady sees a prepared view.
        setupBaseView();
        onViewReady();
    }

    public BaseBindingFragmentWithCache(KClass<VM> clazz) {
        super();
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // The view model is created lazily on first getViewModel, which is first reached in
        // onCreateView.
        viewModelLazy = d.a.a.a.v0.m.o1.c.M1(this, null, null, null, clazz, null, 23);
    }

    @Override
    public void clearCachedViews() {
        viewCache.clear();
    }

    public final VB getBinding() {
        VB binding = this.binding;
        // Throws if the binding is read before onCreateView assigns it.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /** getter provides binding layout resource ID */
    public abstract int getLayoutResId();

    public final VM getViewModel() {
        return (VM) viewModelLazy.getValue();
    }

    /** callback after fragment view created and ready */
    public void onViewReady() {}
}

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

public abstract class BaseBindingFragment<VM extends ViewModel, VB extends ViewDataBinding> extends BaseFragment {
    public VB binding;
    public final Lazy viewModelLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(n(), getLayoutResId(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater, \u2026tResId, container, false)");
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        binding = (VB) inflated;
        // Passing the view model to layout variable 4 forces the lazy view-model creation here.
        getBinding().setVariable(4, getViewModel());
        View root = getBinding().l;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");
        // prepareView runs before setupViews, so subclasses see the base setup already done.
        prepareView();
        setupViews();
    }

    public BaseBindingFragment(KClass<VM> clazz) {
        super();
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        new LinkedHashMap<>();
        // The view model is created lazily on the first getViewModel call.
        viewModelLazy = d.a.a.a.v0.m.o1.c.M1(this, null, null, null, clazz, null, 23);
    }

    public final VB getBinding() {
        VB binding = this.binding;
        // Throws if called before onCreateView or without a successful inflate.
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

    /** child class bind user interface views */
    public abstract void setupViews();

    @Override
    public void Q() {
        // The superclass teardown runs before the view cache is released.
        super.Q();
        releaseViewCache();
    }
}

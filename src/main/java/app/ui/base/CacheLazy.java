package app.ui.base;

import android.content.ComponentCallbacks;

import app.core.PreferencesStore;

import d.a.a.a.v0.m.o1.c;
import d.a0.b.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import o.b.c.l.Qualifier;

public final class CacheLazy extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public CacheLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        // The qualifier and parameters arguments are discarded, so the lookup is always
        // unqualified and takes no parameters.
        this.qualifier = null;
        this.parameters = null;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Resolves PreferencesStore by class from the container reached through callbacks, using a
        // null qualifier and null parameters.
        return c.t0(callbacks).a.a().a(Reflection.getOrCreateKotlinClass(PreferencesStore.class), qualifier, parameters);
    }
}

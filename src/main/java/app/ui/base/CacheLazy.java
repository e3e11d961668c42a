/*
 * Supplier run by BaseNavFragment's cacheLazy: when invoked, it gets the Koin instance for the
 * given component, here the fragment, and fetches the PreferencesStore bound in the root scope.
 */
package app.ui.base;

import android.content.ComponentCallbacks;

import app.core.PreferencesStore;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class CacheLazy extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public CacheLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        // The qualifier and parameters arguments are not kept; both fields stay null, so the
        // lookup matches by type alone.
        this.qualifier = null;
        this.parameters = null;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), qualifier, parameters);
    }
}

/*
 * Wraps the application's default SharedPreferences in a PreferencesStore for Koin.
 */
package app.di;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.core.PreferencesStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;

public final class PreferencesDef extends Lambda<PreferencesStore> implements Function2<Scope, DefinitionParameters, PreferencesStore> {
    public static final PreferencesDef INSTANCE = new PreferencesDef();

    public PreferencesDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final PreferencesStore invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The default preferences file is tied to the Application taken from Koin, which must have
        // been registered at start-up. Every PreferencesStore built here therefore wraps that same
        // file, so the stores see the same settings.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ModuleExtKt.androidApplication(scope));
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(androidApplication())");
        return new PreferencesStore(defaultSharedPreferences);
    }
}

package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import org.belbezo.evc.android.app.BaseAppGlideModule;

/**
 * The class Glide's annotation processor writes for the app's {@code @GlideModule}
 * (BaseAppGlideModule): Glide looks it up by this name when it starts and runs the module's
 * registerComponents, which registers the encrypted-file loader. The build runs no annotation
 * processor, so it is written here.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final BaseAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new BaseAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}

package app.core;

import app.core.AppGlideModule;

/**
 * Application-level Glide module
 */
public final class GlideAppModule extends AppGlideModule {
}

/*
 * RequestOptions subclass that re-declares Glide's option setters so that chains keep the
 * GlideRequestOptions type. GlideRequestManager.setRequestOptions wraps any plain RequestOptions
 * in one of these through apply. Each override except lock delegates and casts, and the cast holds
 * because the superclass returns either this object or a clone, which keeps the runtime class.
 */
package app.core;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose overrides return GlideRequestOptions.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideRequestOptions)super.apply(options);
    }

    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions)super.autoClone();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions)super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class c) {
        return (GlideRequestOptions)super.decode(c);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions)super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions error(int i) {
        return (GlideRequestOptions)super.error(i);
    }

    @Override
    public GlideRequestOptions lock() {
        // Unlike the other overrides, this returns this, not the result of super.lock().
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions)super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions)super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions)super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions override(int i2, int i3) {
        return (GlideRequestOptions)super.override(i2, i3);
    }

    @Override
    public GlideRequestOptions placeholder(int i) {
        return (GlideRequestOptions)super.placeholder(i);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions)super.priority(priority);
    }

    @Override
    public GlideRequestOptions set(Option option, Object s) {
        return (GlideRequestOptions)super.set(option, s);
    }

    @Override
    public GlideRequestOptions signature(Key f2) {
        return (GlideRequestOptions)super.signature(f2);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean g) {
        return (GlideRequestOptions)super.skipMemoryCache(g);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean  b) {
        return (GlideRequestOptions)super.useAnimationPool(b);
    }
}

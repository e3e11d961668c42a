/*
 * Glide request builder that re-declares option setters so that chained calls keep the
 * GlideRequestBuilder type. Most overrides delegate to RequestBuilder and cast the builder it
 * returns. apply keeps RequestBuilder as its declared type. addListener and both load overloads
 * return this instead of the superclass result. GlideRequestManager.as creates every instance,
 * which is what lets the manager's asBitmap and asDrawable casts hold.
 */
package app.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.util.ArrayList;

/**
 * RequestBuilder whose option overrides return GlideRequestBuilder.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>  implements Cloneable {

    public GlideRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        // The arguments are the manager's Glide and Context plus the resource class the load is
        // transcoded to.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The declared return type stays RequestBuilder even though the object is cast, so a caller
     * must cast again to chain GlideRequestBuilder-only methods such as M.
     */
    @Override
    public RequestBuilder apply(BaseRequestOptions<?> v) {
        return (GlideRequestBuilder)super.apply(v);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class c) {
        return (GlideRequestBuilder)super.decode(c);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder)super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideRequestBuilder and the cast
        // holds; the copy can be changed without touching this builder's options.
        return (GlideRequestBuilder<TranscodeType>)super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int i) {
        return (GlideRequestBuilder<TranscodeType>)super.error(i);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int i) {
        return (GlideRequestBuilder<TranscodeType>)super.placeholder(i);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder)super.optionalCenterCrop();
    }

    /**
     * This is not an override. It exposes skipMemoryCache with a GlideRequestBuilder return type.
     */
    public GlideRequestBuilder<TranscodeType> M(boolean f) {
        // Calls RequestBuilder's skipMemoryCache directly, bypassing this class's override, with
        // the same result.
        return (GlideRequestBuilder<TranscodeType>)super.skipMemoryCache(f);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder)super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder)super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int i2, int i3) {
        return (GlideRequestBuilder) super.override(i2, i3);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> set(Option option, Object s) {
        return (GlideRequestBuilder) super.set(option, s);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(final Key f2) {
        return (GlideRequestBuilder) super.signature(f2);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean  b) {
        return (GlideRequestBuilder) super.skipMemoryCache(b);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean  b) {
        return (GlideRequestBuilder) super.useAnimationPool(b);
    }



    @Override
    public RequestBuilder addListener(RequestListener listener) {
        // Null listeners are ignored. The list requestListeners is created on the first add, and listeners
        // accumulate rather than replace each other.
        if (listener != null) {
            super.addListener(listener);
        }
        return this;
    }

    @Override
    public RequestBuilder load(File file) {
        // Sets the model and the flag isModelSet on this builder and returns it, not a copy.
        super.load(file);
        return this;
    }

    /**
     * Accepts any model Glide can resolve, such as a URL string or a Uri.
     */
    @Override
    public RequestBuilder load(Object model) {
        super.load(model);
        return this;
    }

}

package app.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder A_2(BaseRequestOptions<?> v) {
        // As in GlideRequestOptions, the casts require super to return a GlideRequestBuilder.
        return (GlideRequestBuilder)super.A_2(v);
    }

    @Override
    public BaseRequestOptions<?> b(BaseRequestOptions<?> v) {
        // b goes through A_2, so both apply options the same way.
        return (GlideRequestBuilder)super.A_2(v);
    }

    @Override
    public BaseRequestOptions<?> e(Class c) {
        return (GlideRequestBuilder)super.e(c);
    }

    @Override
    public BaseRequestOptions f(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder)super.f(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions h(i.c.a.n.p.c.l_2 strategy) {
        return (GlideRequestBuilder)super.h(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>)super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i(int i) {
        return (GlideRequestBuilder<TranscodeType>)super.i(i);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> q(int i) {
        return (GlideRequestBuilder<TranscodeType>)super.q(i);
    }

    @Override
    public BaseRequestOptions l() {
        return (GlideRequestBuilder)super.l();
    }

    /**
     * This is not an override. It exposes v with a GlideRequestBuilder return type.
     */
    public GlideRequestBuilder<TranscodeType> M(boolean f) {
        return (GlideRequestBuilder<TranscodeType>)super.v(f);
    }


    @Override
    public BaseRequestOptions m() {
        return (GlideRequestBuilder)super.m();
    }

    @Override
    public BaseRequestOptions n() {
        return (GlideRequestBuilder)super.n();
    }

    @Override
    public BaseRequestOptions p(int i2, int i3) {
        return (GlideRequestBuilder) super.p(i2, i3);
    }

    @Override
    public BaseRequestOptions r(Priority priority) {
        return (GlideRequestBuilder) super.r(priority);
    }

    @Override
    public BaseRequestOptions t(Option option, Object s) {
        return (GlideRequestBuilder) super.t(option, s);
    }

    @Override
    public BaseRequestOptions u(final i.c.a.n.f_2 f2) {
        return (GlideRequestBuilder) super.u(f2);
    }

    @Override
    public BaseRequestOptions d_6() {
        // Returns clone() rather than this builder.
        return clone();
    }

    @Override
    public BaseRequestOptions v(boolean  b) {
        return (GlideRequestBuilder) super.v(b);
    }

    @Override
    public BaseRequestOptions y(boolean  b) {
        return (GlideRequestBuilder) super.y(b);
    }



    @Override
    public RequestBuilder z(RequestListener listener) {
        // Null listeners are ignored. The list M is created on the first add, and listeners
        // accumulate rather than replace each other.
        if (listener != null) {
            if (this.M == null) {
                this.M = new ArrayList<>();
            }
            this.M.add(listener);
        }
        return this;
    }

    @Override
    public RequestBuilder F(File file) {
        // Sets the model L and the flag O on this builder and returns it, not a copy.
        L = file;
        O = true;
        return this;
    }

    @Override
    public RequestBuilder G(Object model) {
        L = model;
        O = true;
        return this;
    }

}

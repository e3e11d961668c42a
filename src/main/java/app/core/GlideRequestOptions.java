package app.core;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose overrides return GlideRequestOptions.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Each cast assumes super returns this instance. Any other result throws ClassCastException.
     */
    @Override
    public GlideRequestOptions b(BaseRequestOptions<?> options) {
        return (GlideRequestOptions)super.b(options);
    }

    @Override
    public BaseRequestOptions c() {
        return (GlideRequestOptions)super.c();
    }

    @Override
    public BaseRequestOptions d_6() {
        return (GlideRequestOptions)super.d_6();
    }

    @Override
    public Object clone() {
        // clone returns exactly what d_6 returns, cast to this type.
        return (GlideRequestOptions)super.d_6();
    }

    @Override
    public BaseRequestOptions e(Class c) {
        return (GlideRequestOptions)super.e(c);
    }

    @Override
    public BaseRequestOptions f(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions)super.f(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions h(i.c.a.n.p.c.l_2 strategy) {
        return (GlideRequestOptions)super.h(strategy);
    }

    @Override
    public BaseRequestOptions i(int i) {
        return (GlideRequestOptions)super.i(i);
    }

    @Override
    public BaseRequestOptions k() {
        // Unlike the other overrides, this sets z directly and returns this without calling super.
        z = true;
        return this;
    }

    @Override
    public BaseRequestOptions l() {
        return (GlideRequestOptions)super.l();
    }

    @Override
    public BaseRequestOptions m() {
        return (GlideRequestOptions)super.m();
    }

    @Override
    public BaseRequestOptions n() {
        return (GlideRequestOptions)super.n();
    }

    @Override
    public BaseRequestOptions p(int i2, int i3) {
        return (GlideRequestOptions)super.p(i2, i3);
    }

    @Override
    public BaseRequestOptions q(int i) {
        return (GlideRequestOptions)super.q(i);
    }

    @Override
    public BaseRequestOptions r(Priority priority) {
        return (GlideRequestOptions)super.r(priority);
    }

    @Override
    public BaseRequestOptions t(Option option, Object s) {
        return (GlideRequestOptions)super.t(option, s);
    }

    @Override
    public BaseRequestOptions u(i.c.a.n.f_2 f2) {
        return (GlideRequestOptions)super.u(f2);
    }

    @Override
    public BaseRequestOptions v(boolean g) {
        return (GlideRequestOptions)super.v(g);
    }

    @Override
    public BaseRequestOptions y(boolean  b) {
        return (GlideRequestOptions)super.y(b);
    }
}

package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestManager} extension to use with {@link GlideRequestBuilder}.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode from,
            Context  context) {
        super(glide, lifecycle, from, context);
    }

    @Override
    public void r(RequestOptions requestOptions) {
        // Options of any other type are passed through a new GlideRequestOptions, so the value
        // applied is always a GlideRequestOptions.
        super.r( !(requestOptions instanceof GlideRequestOptions) ?  ((GlideRequestOptions)  new GlideRequestOptions().b(requestOptions)) : requestOptions);
    }


    @Override
    public RequestBuilder l(Class resourceType) {
        // Every builder from this manager is a GlideRequestBuilder, and the cast in m relies on
        // that.
        return new GlideRequestBuilder<>(g_4, this, resourceType, h);
    }


    @Override
    public RequestBuilder m() {
        //  To use GlideRequestBuilder instead of RequestBuilder:
        return (GlideRequestBuilder) (l(Bitmap.class)).A_2(RequestManager.r);
    }

    /**
     * The cast throws if super.n() returns a builder of any other type.
     */
    @Override
    public RequestBuilder n() {
        //  To use GlideRequestBuilder instead of RequestBuilder:
        return (GlideRequestBuilder) super.n();
    }
}

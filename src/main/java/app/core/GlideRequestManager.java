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
    public void setRequestOptions(RequestOptions requestOptions) {
        // Options of any other type are passed through a new GlideRequestOptions, so the value
        // applied is always a GlideRequestOptions.
        super.setRequestOptions( !(requestOptions instanceof GlideRequestOptions) ?  ((GlideRequestOptions)  new GlideRequestOptions().apply(requestOptions)) : requestOptions);
    }


    @Override
    public RequestBuilder as(Class resourceType) {
        // Every builder from this manager is a GlideRequestBuilder, and the cast in asBitmap relies on
        // that.
        return new GlideRequestBuilder<>(glide, this, resourceType, context);
    }


    @Override
    public RequestBuilder asBitmap() {
        //  To use GlideRequestBuilder instead of RequestBuilder:
        return (GlideRequestBuilder) super.asBitmap();
    }

    /**
     * The cast throws if super.asDrawable() returns a builder of any other type.
     */
    @Override
    public RequestBuilder asDrawable() {
        //  To use GlideRequestBuilder instead of RequestBuilder:
        return (GlideRequestBuilder) super.asDrawable();
    }
}

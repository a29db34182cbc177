/*
 * A Glide RequestManager subclass that makes each builder it creates an ImageRequestBuilder and
 * stores its default options as ImageRequestOptions. The as method is the one place builders are
 * made; load, asBitmap, asGif and asDrawable call the base versions and cast, which works when
 * those base methods build through as.
 */
package app.image;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Provides access to the centralized request options.
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options already of the subclass type are stored unchanged.
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
            return;
        }
        // Any other options are copied onto a new ImageRequestOptions, so the stored options
        // always have the subclass type; for example, a plain RequestOptions with centerCrop set
        // becomes an ImageRequestOptions with centerCrop set.
        super.setRequestOptions(new ImageRequestOptions().apply(options));
    }

    @Override
    public ImageRequestBuilder as(Class resourceClass) {
        // Builders made here share this manager's Glide instance and context, both fields of the
        // base class.
        return new ImageRequestBuilder(this.glide, this, resourceClass, this.context);
    }

    @Override
    public ImageRequestBuilder load(Integer id) {
        return (ImageRequestBuilder) super.load(id);
    }

    @Override
    public ImageRequestBuilder load(Object model) {
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    public ImageRequestBuilder load(String url) {
        return (ImageRequestBuilder) super.load(url);
    }

    @Override
    public ImageRequestBuilder asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder asGif() {
        return (ImageRequestBuilder) super.asGif();
    }

    @Override
    public ImageRequestBuilder asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }
}

/*
 * Glide request listener for PictureDrawable loads. When a picture is ready it switches the target
 * ImageView to a software layer, and when loading fails it sets the layer back to none. Both
 * callbacks return false, so Glide still does its default handling: it sets the drawable or the
 * error placeholder.
 */
package com.yalantis.ucrop.network;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import android.annotation.TargetApi;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SvgSoftwareLayerSetter<T> implements RequestListener<PictureDrawable> {

  @Override public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
    // Requires the target to be an ImageViewTarget wrapping an ImageView; any other Target type
    // throws ClassCastException at this cast.
    ImageView view = (ImageView) ((ImageViewTarget) target).getView();
    view.setLayerType(ImageView.LAYER_TYPE_NONE, null);
    return false;
  }

  @Override public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource,
      boolean isFirstResource) {
    ImageView view = (ImageView) ((ImageViewTarget) target).getView();
    view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
    return false;
  }
}

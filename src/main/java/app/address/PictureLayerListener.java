/*
 * Glide request listener that switches the target ImageView to a software layer when a picture
 * drawable is ready, and back to no layer when loading fails. Both methods return false, so Glide
 * still sets the result or the error on the target itself.
 */
package app.address;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public class PictureLayerListener implements RequestListener {
  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                                 boolean isFirstResource) {
    // The casts assume a PictureDrawable resource and a ViewTarget around an ImageView; anything
    // else throws ClassCastException.
    return onPictureResourceReady((PictureDrawable) resource, model, target, dataSource, isFirstResource);
  }

  public boolean onPictureResourceReady(PictureDrawable resource, Object model, Target target,
                                 DataSource dataSource, boolean isFirstResource) {
    ((ImageView)((ViewTarget)target).getView()).setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);

    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target target,
                              boolean isFirstResource) {
    ((ImageView)((ViewTarget)target).getView()).setLayerType(ImageView.LAYER_TYPE_NONE, null);

    return false;
  }
}

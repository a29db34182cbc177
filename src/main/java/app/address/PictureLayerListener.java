package app.address;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import app.load.DataSource;
import app.target.Headers;
import app.target.ViewTarget;

/**
 * Both callbacks cast the target to ViewTarget and its view to ImageView. Any other target throws
 * ClassCastException.
 */
public class PictureLayerListener implements RequestListener<PictureDrawable> {
  @Override
  public boolean onResourceReady(PictureDrawable resource, Object model, Headers target,
                                 DataSource dataSource, boolean isFirstResource) {
    ((ImageView)((ViewTarget)target).getView()).setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);

    // Switches the view to a software layer so the Picture is drawn by the software renderer.
    // Returning false leaves Glide to set the drawable itself.
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Headers target,
                              boolean isFirstResource) {
    ((ImageView)((ViewTarget)target).getView()).setLayerType(ImageView.LAYER_TYPE_NONE, null);

    // Restores the default layer type so a reused ImageView does not keep the software layer.
    // Returning false lets Glide apply its normal error handling.
    return false;
  }
}

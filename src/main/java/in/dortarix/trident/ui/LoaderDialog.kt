/*
 * Shows a progress dialog whose content is replaced by a custom layout holding a continuously
 * rotating loader image.
 */
package `in`.dortarix.trident.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import `in`.dortarix.trident.R_2 as ResourceIds

class LoaderDialog(context: Context) : ProgressDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dialogView = LayoutInflater.from(context)
            .inflate(ResourceIds.layout.dialog_3ds_dortarix, null)
        // requireViewById throws if the inflated layout lacks this id, instead of returning null.
        val loaderImageView: ImageView = dialogView.requireViewById(ResourceIds.id_2.loader_image_view)
        val animation = AnimationUtils.loadAnimation(context, ResourceIds.anim.rotate_icon)
        // A linear interpolator keeps the rotation speed constant, with no easing at the start or
        // end of each turn.
        animation.interpolator = LinearInterpolator()
        loaderImageView.startAnimation(animation)

        setContentView(dialogView)
    }
}

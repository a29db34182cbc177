/*
 * Rating bar whose progress drawable getter loads a LayerDrawable from a drawable resource on
 * every call.
 */
package eltalia.commonlibrary.app.view;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;

import app.resources.DrawableIds;

public class CustomRatingBar extends AppCompatRatingBar {
    Context context;

    public CustomRatingBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


    }

    /**
     * Returns null while the context field is unset, as during the superclass constructor, or when
     * loading or casting the drawable throws.
     */
    @Override
    public LayerDrawable getProgressDrawable() {
        try {
            if (context != null) {
                return (LayerDrawable) ContextCompat.getDrawable(context, DrawableIds.custom_ratingbar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

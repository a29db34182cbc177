/*
 * Wraps an inflated horizontal ProgressBar in a vertical LinearLayout and tints its three progress
 * layers separately. The attribute constructors read range, progress values and colors into
 * fields, then initProgressBar inflates the bar, applies those fields, keeps references to the
 * background, secondary and primary layers and adds the bar as a child. After that the setters act
 * on the bar and its layers directly, and the fields are read only during initialization.
 */
package eltalia.commonlibrary.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import app.resources.AttrIds;
import app.resources.ColorRes;
import app.resources.LayoutIds;

public class CustomProgressBarHorizontal extends LinearLayout {

    private final String TAG = "CustomProgressBarHorizontal";
    private Context context;

    private ProgressBar progressBar;

    /**
     * Initial values copied into the bar by initProgressBar; the one-argument constructor leaves
     * these and the color fields at zero.
     */
    private int max;
    private int min;
    private int progress;
    private int secondaryProgress;

    /**
     * Layers 0, 1 and 2 of the bar's LayerDrawable, captured in initProgressBar; every color
     * setter relies on these having been set.
     */
    private Drawable backgroundDrawable, secondaryDrawable, primaryDrawable;

    private int progressColor, secondaryProgressColor, backgroundProgressColor;


    public CustomProgressBarHorizontal(Context context) {
        super(context);
        this.context = context;

        initProgressBar();
    }

    /**
     * The fields must be filled before this runs because it copies them into the new bar, which is
     * why each constructor calls it last.
     */
    private void initProgressBar() {

        setOrientation(VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null parent, inflate returns the layout's root, here the ProgressBar itself,
        // which addView attaches at the end.
        progressBar = (ProgressBar) inflater.inflate(LayoutIds.custom_progress_bar, null);
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        progressBar.setSecondaryProgress(secondaryProgress);

        // ProgressBar.setMin exists only from API 26; below that the bar keeps its built-in
        // minimum of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            progressBar.setMin(min);
        }


        // The indices assume the layout's progress drawable is a LayerDrawable with background,
        // secondary and primary layers at 0, 1 and 2.
        LayerDrawable progress = (LayerDrawable) progressBar.getProgressDrawable();

        backgroundDrawable = progress.getDrawable(0);
        secondaryDrawable = progress.getDrawable(1);
        primaryDrawable = progress.getDrawable(2);


        // SRC_IN keeps each layer's shape and alpha but replaces its color with the given one.
        backgroundDrawable.setColorFilter(backgroundProgressColor, PorterDuff.Mode.SRC_IN);
        secondaryDrawable.setColorFilter(secondaryProgressColor, PorterDuff.Mode.SRC_IN);
        primaryDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);

        addView(progressBar);
    }

    public void setBackgroundProgressColor(int color) {
        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    /**
     * On API levels below 26 this call does nothing.
     */
    public void setMin(int min) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            progressBar.setMin(min);
        }
    }

    public void setProgress(int progress) {
        this.progressBar.setProgress(progress);
    }

    public void setProgressColor(int color) {
        primaryDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setSecondaryProgress(int secondaryProgress) {
        progressBar.setSecondaryProgress(secondaryProgress);
    }

    public void setSecondaryProgressColor(int color) {
        secondaryDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public CustomProgressBarHorizontal(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;


        // When an attribute is absent, the defaults are max 100, min 0, progress 0 and secondary
        // progress 0, with colors taken from the app's color resources.
        TypedArray attributesArray = getContext().obtainStyledAttributes(attrs, AttrIds.CustomProgressBarHorizontal);

        this.max = attributesArray.getInteger(AttrIds.CustomProgressBarHorizontal_custom_progress_max, 100);
        this.min = attributesArray.getInteger(AttrIds.CustomProgressBarHorizontal_custom_progress_min, 0);
        this.progress = attributesArray.getInteger(AttrIds.CustomProgressBarHorizontal_custom_progress, 0);
        this.secondaryProgress = attributesArray.getInteger(AttrIds.CustomProgressBarHorizontal_custom_secondary_progress, 0);

        this.progressColor = attributesArray.getColor(AttrIds.CustomProgressBarHorizontal_custom_progress_color, ContextCompat.getColor(this.context, ColorRes.fc_color_2));
        this.secondaryProgressColor = attributesArray.getColor(AttrIds.CustomProgressBarHorizontal_custom_secondary_progress_color, ContextCompat.getColor(this.context, ColorRes.gray600));
        this.backgroundProgressColor = attributesArray.getColor(AttrIds.CustomProgressBarHorizontal_custom_progress_background_color, ContextCompat.getColor(this.context, ColorRes.gray400));

        // The values are already copied into fields, so the TypedArray can be recycled before
        // initProgressBar runs.
        attributesArray.recycle();

        initProgressBar();

    }

    /**
     * Reads attributes the same way as the two-argument constructor; defStyleAttr goes to the
     * superclass but not to obtainStyledAttributes, so it does not affect these custom attributes.
     */
    public CustomProgressBarHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray attributesArray = getContext().obtainStyledAttributes(attrs, AttrIds.CustomProgressBarHorizontal);

        this.max = attributesArray.getInteger(AttrIds.CustomProgressBarHorizontal_custom_progress_max, 100);
        this.min = attributesArray.getInteger(AttrIds.CustomProgressBarHorizontal_custom_progress_min, 0);
        this.progress = attributesArray.getInteger(AttrIds.CustomProgressBarHorizontal_custom_progress, 0);
        this.secondaryProgress = attributesArray.getInteger(AttrIds.CustomProgressBarHorizontal_custom_secondary_progress, 0);

        this.progressColor = attributesArray.getColor(AttrIds.CustomProgressBarHorizontal_custom_progress_color, ContextCompat.getColor(this.context, ColorRes.fc_color_2));
        this.secondaryProgressColor = attributesArray.getColor(AttrIds.CustomProgressBarHorizontal_custom_secondary_progress_color, ContextCompat.getColor(this.context, ColorRes.gray600));
        this.backgroundProgressColor = attributesArray.getColor(AttrIds.CustomProgressBarHorizontal_custom_progress_background_color, ContextCompat.getColor(this.context, ColorRes.gray400));

        attributesArray.recycle();

        initProgressBar();
    }
}

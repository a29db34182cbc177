// Stand-in for uCrop's CropImageView: the crop-bounds layer between TransformImageView and
// GestureCropImageView, which holds the behaviour here; callers only stop its animations through it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;

public abstract class CropImageView extends TransformImageView {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void cancelAllAnimations();
}

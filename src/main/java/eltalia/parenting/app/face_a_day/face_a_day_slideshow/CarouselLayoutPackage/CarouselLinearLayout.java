package eltalia.parenting.app.face_a_day.face_a_day_slideshow.CarouselLayoutPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Root of a slideshow page: the carousel shrinks the side pages around their centre. */
public class CarouselLinearLayout extends LinearLayout {

    public CarouselLinearLayout(Context context) {
        super(context);
    }

    public CarouselLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleBoth(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}

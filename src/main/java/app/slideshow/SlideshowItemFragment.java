/*
 * Builds one slideshow page. newInstance packs a position and a scale into the fragment arguments,
 * and onCreate reads the screen size from the host activity. onCreateView inflates the page and
 * sizes the image by fixed ratios. It then loads the frame image of the slide at that position
 * from the static slides list, using the first placeholder colour as the default, and applies the
 * scale to the carousel root.
 */
package app.slideshow;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.address.ImageLoader;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.face_a_day.face_a_day_slideshow.ActivityDraveRenSlideshow;
import eltalia.parenting.app.face_a_day.face_a_day_slideshow.CarouselLayoutPackage.CarouselLinearLayout;
import eltalia.parenting.network.model.face_a_day.face_a_day_slideshow.FaceADaySingleSlideshowObjectModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SlideshowItemFragment extends Fragment {

    private int screenWidth, screenHeight;
    private int[] placeholderColors;

    /**
     * getActivity() is non-null only after the fragment is attached, which holds in onCreate,
     * where this method is called.
     */
    private void readScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity()
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
    }
    /**
     * Every page shares this list and reads it by index. It must hold
     * FaceADaySingleSlideshowObjectModel items and cover every position passed to newInstance
     * before the page views are created.
     */
    public static ArrayList slides;


    public static Fragment newInstance(ActivityDraveRenSlideshow context, int pos,
                                       float scale) {
        Bundle b = new Bundle();
        b.putInt("position", pos);
        b.putFloat("scale", scale);

        // Fragment.instantiate creates the fragment by class name and attaches the bundle as
        // arguments, which the framework keeps when it recreates the fragment.
        return Fragment.instantiate(context, SlideshowItemFragment.class.getName(), b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading the width and height of the screen
        readScreenSize();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With no container there is nothing to attach to, so no view is built.
        if (container == null) {
            return null;
        }


        final int pos = this.getArguments().getInt("position");
        float scale = this.getArguments().getFloat("scale");
        placeholderColors = getResources().getIntArray(ArrayIds.place_holder_colors);

        LinearLayout l = (LinearLayout) inflater.inflate(
                LayoutIds.fragment_image, container, false);

        CarouselLinearLayout root = (CarouselLinearLayout) l
                .findViewById(ViewIds.root_container);
        ImageView imageView = (ImageView) l.findViewById(ViewIds.pagerImg);

        LayoutUtils.setWidthAndHeightByRatio(getContext(),imageView,1.37f,0.93f);
        WeakReference<ImageView> ref = new WeakReference<ImageView>(imageView);
        // Only the first configured colour is used, so the colour array must not be empty.
        ColorDrawable defaultDrawable = new ColorDrawable(placeholderColors[0]);
        ImageLoader.loadBitmapDrawable(
                ((FaceADaySingleSlideshowObjectModel) slides.get(pos)).getFrameImage(),
                ref.get(),
                defaultDrawable,
                "ItemFragment"
        );

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        root.setScaleBoth(scale);

        return l;
    }


}

/*
 * Hosts a horizontally scrolling row of pack-size buttons, built in the constructor from an
 * inflated layout. Each child of sizeLayout is expected to be a LinearLayout wrapping a
 * RobotoTextView. setDefaultViewToPackSizes resets every button's look, setSelectedSizeToCenter
 * scrolls a chosen child to the middle, and getMinwidthOfSizeBtn gives a width that fits three and
 * a half buttons across the screen.
 */
package fc.admin.fcexpressadmin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.model4.ProductColorModel;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import helpers.NetworkUtils;

public class PackSizePalateView extends LinearLayout {

    private Context context;
    private ProductColorModel productColorModel;
    private LinearLayout sizeLayout;
    private LayoutInflater inflater;
    private HorizontalScrollView scrollView;

    public PackSizePalateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    private void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.lay_horizontalscrollview, null);
        scrollView = (HorizontalScrollView)view.findViewById(R.id.horizontalScrollView);
        sizeLayout = (LinearLayout)view.findViewById(R.id.sizeLayout);

        addView(view);
    }


    /**
     * Each child of sizeLayout must be a LinearLayout whose first child is a RobotoTextView, or
     * the casts throw. With no children nothing changes.
     */
    public void setDefaultViewToPackSizes(){

        if (sizeLayout != null) {
            for (int i = 0; i < sizeLayout.getChildCount(); i++) {
                LinearLayout subLayout = (LinearLayout)sizeLayout.getChildAt(i);
                RobotoTextView button = (RobotoTextView)subLayout.getChildAt(0);

                button.setBackgroundResource(R.drawable.rounded_corner_size);
                button.setTextColor(Color.DKGRAY);
            }
        }

    }


    public ProductColorModel getsltCurrentProductColorModel() {
        return productColorModel;
    }

    /**
     * Posts the scroll 50 ms later so layout has positioned the child first. new Handler() binds
     * to the calling thread's looper, so call this on the UI thread. A position with no child is
     * ignored.
     */
    public void setSelectedSizeToCenter(final int position) {

        // scroll so that the selected size sits in the middle of the scroll view
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {

                View view = sizeLayout.getChildAt(position);
                if(view!=null){
                    // The target is the child's centre minus half the viewport. For example, x =
                    // 300, width 100 and viewport 400 give 300 + 50 − 200 = 150. Negative results,
                    // near the start, are clamped to 0 by HorizontalScrollView.scrollTo.
                    int x = (int)view.getX() + view.getWidth() / 2 - scrollView.getWidth() / 2;

                    scrollView.scrollTo(x, 0);
                }


            }
        }, 50);
    }


    public interface OnPackSizeSelectListener {
    }

    public void setOnPackSizeSelectListener(OnPackSizeSelectListener listener) {

    }

    /**
     * The view's context must be an Activity because of the cast. The method takes the screen
     * width in pixels, subtracts 21 dp converted by dpToPx, and divides by 3.5. On a 1080 px
     * screen where that conversion gives 63, the result is 1017 / 3.5 ≈ 290.6.
     */
    public float getMinwidthOfSizeBtn(){
        float viewWidth = 0;

        Display display = ((Activity) this.getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        viewWidth = (float)((size.x - NetworkUtils.dpToPx(context,(float)21)) / 3.5);

        return viewWidth;
    }

}

/*
 * Hosts a horizontally scrolling strip of size chips. initView inflates the strip,
 * setDefaultViewToSizes resets every chip to the unselected style, setSelectedSizeToCenter scrolls
 * a chosen chip to the middle, and getMinWidthOfSizeButton sizes chips so three and a half fit
 * across the screen.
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

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import helpers.NetworkUtils;

public class DiaperSizePalateView extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;

    private HorizontalScrollView sizeScrollView;
    private LinearLayout sizeLayout;

    public DiaperSizePalateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the layout root's own layout attributes; the root is
        // then added as this view's only child.
        LinearLayout lView = (LinearLayout) inflater.inflate(R.layout.lay_horizontalscrollview, null);

        sizeScrollView = lView.findViewById(R.id.horizontalScrollView);
        sizeLayout = (LinearLayout) lView.findViewById(R.id.sizeLayout);

        addView(lView);
    }

     public float getMinWidthOfSizeButton() {

         // The cast requires this view to be built with an Activity context.
         Display display = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
         Point size = new Point();
         display.getSize(size);
         int width = size.x;
        // Screen width minus 21 dp, divided by 3.5; for example, 1080 px minus 63 px (21 dp at
        // density 3) gives 1017 / 3.5 ≈ 290.6.
        return (float) ((width - NetworkUtils.dpToPx(context, 21.0f)) / 3.5);
    }

    public void setDefaultViewToSizes()
    {
        if(sizeLayout != null) {
            for (int i = 0; i < sizeLayout.getChildCount(); i++) {
                // Each child of sizeLayout must be a LinearLayout whose first child is a
                // RobotoTextView, or the casts fail.
                RobotoTextView tvSize = (RobotoTextView) ((LinearLayout)sizeLayout.getChildAt(i)).getChildAt(0);
                tvSize.setBackgroundResource(R.drawable.rounded_corner_size);
                tvSize.setTextColor(Color.DKGRAY);
            }
        }

    }
    public void setSelectedSizeToCenter(final int position)
    {
        // Runs after 100 ms rather than at once, since getX and getWidth are zero until the chips
        // have been laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View item = sizeLayout.getChildAt(position);
                if (item != null) {
                    // Centres the item; for example, x 600, width 200 and a viewport of 1000 give
                    // 600 + 100 − 500 = 200, and scrollTo keeps the value within the scroll range.
                    int scrollX = (int) item.getX() + (item.getWidth() / 2) - (sizeScrollView.getWidth() / 2);
                    sizeScrollView.scrollTo(scrollX, 0);
                }
            }
        }, 100);
    }

    public interface OnSizeSelectListener
    {

    }


    public void setOnSizeSelectListener(OnSizeSelectListener onSizeSelectListener) {
    }
}

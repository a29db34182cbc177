/*
 * Hosts a horizontal scroll view around a row of sizes and can scroll a chosen size into the
 * middle. The constructor stores two size labels from resources in static fields, so every new
 * instance overwrites the values shared by all instances. It then inflates the scroll layout and
 * keeps the scroll view and the size row for later use.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.R;

public class SizePaletteView extends LinearLayout {

    public static String smallSizeLabel;
    public static String tinySizeLabel;
    private Context context;
    LinearLayout rootLayout;
    private LinearLayout sizeLayout;
    private LayoutInflater inflater;
    private HorizontalScrollView scrollView;

    public SizePaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        smallSizeLabel = context.getResources().getString(R.string.pdp_size_preemie);
        tinySizeLabel = context.getResources().getString(R.string.pdp_size_tiny_preemie);
        initViews();
    }

    public void initViews() {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = (LinearLayout) inflater.inflate(R.layout.lay_horizontalscrollview, null);
        scrollView = (HorizontalScrollView) rootLayout.findViewById(R.id.horizontalScrollView);
        sizeLayout = (LinearLayout) rootLayout.findViewById(R.id.sizeLayout);
        addView(rootLayout);
    }

    //setting selected size to center of scroll view
    public void setSelectedSizeToCenter(final int index) {
        // The scroll runs 100 ms later on the calling thread's looper, so the child's position and
        // width are read after that delay rather than at call time; an index with no child gives
        // null and no scroll.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = sizeLayout.getChildAt(index);
                if (view != null) {
                    // Centers the child: for example, x 300, width 100 and a scroll view width of
                    // 400 give 300 + 50 - 200 = 150.
                    int scroll = ((int) view.getX() + view.getWidth() / 2) - scrollView.getWidth() / 2;
                    scrollView.smoothScrollTo(scroll, 0);
                }
            }
        }, 100);
    }

    public void setOnSizeSelectListener(final SizeSelectListener sizeSelectListener) {

    }

    public interface SizeSelectListener {
    }
}

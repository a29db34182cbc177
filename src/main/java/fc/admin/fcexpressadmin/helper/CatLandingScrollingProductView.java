/*
 * A LinearLayout that inflates a section layout holding a ViewPager, a heading text view and an
 * indicator container, then places a freshly inflated spring indicator inside that container.
 * setUI must run before setSectionHeading, which writes to the heading view that setUI looks up.
 */
package fc.admin.fcexpressadmin.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;
import eltalia.commonlibrary.app.utils.RobotoTextView;

public class CatLandingScrollingProductView extends LinearLayout {

    private Context context;
    private ViewPager viewPager;
    private RelativeLayout indicatorContainer;
    private SpringIndicator springIndicator;
    private RobotoTextView headingView;

    /**
     * Null, empty or whitespace-only headings leave the current text unchanged.
     */
    private void setSectionHeading(String heading) {
        if (heading != null && heading.trim().length() > 0) {
            headingView.setText(heading);
        }
    }

    private void setUI(Context context) {
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cat_landing_scrolling_product_view, null);
        viewPager = view.findViewById(R.id.parentVPScrollingProduct);
        headingView = view.findViewById(R.id.tvCatScrollingProductHeader);
        indicatorContainer = view.findViewById(R.id.relativeLayoutIndicator);
        // Emptying the container first leaves exactly one indicator in it after setUI.
        if (indicatorContainer.getChildCount() > 0) {
            indicatorContainer.removeAllViews();
        }
        View indicatorView = LayoutInflater.from(this.context).inflate(R.layout.spring_indicator, null);
        indicatorContainer.addView(indicatorView);
        springIndicator = indicatorView.findViewById(R.id.indicatorSpring);
        addView(view);
    }

    protected CatLandingScrollingProductView() {
        super(null);
    }
}

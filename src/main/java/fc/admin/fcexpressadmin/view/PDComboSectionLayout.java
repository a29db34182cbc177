/*
 * Builds a combo section in the constructor. It inflates the combo layout, keeps references to its
 * tab strip and view pager, hides its scroll-pager frame, and adds the inflated root as this
 * layout's only child. Because all of this happens at construction, the section is complete as
 * soon as XML inflation creates it.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import fc.admin.fcexpressadmin.R;

import eltalia.parenting.app.fetus_movement.kids_info.NonSwipeableViewPager;

public class PDComboSectionLayout extends LinearLayout {

    private TabLayout tabLayout;
    private NonSwipeableViewPager viewPager;
    private LinearLayout comboView;
    private LinearLayout frameLayoutScrollViewPager;
    private Context context;
    private String tag = PDComboSectionLayout.class.getSimpleName();

    public PDComboSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    private void initView() {

        // When a parent inflates this view from XML, it replaces these params with its own as it
        // adds the view.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no root, so its root's layout attributes are dropped and
        // addView gives it this LinearLayout's default params.
        comboView = (LinearLayout) mInflater.inflate(R.layout.scrollviewpager_combo, null);

        tabLayout = comboView.findViewById(R.id.tlComboTitle);
        viewPager = comboView.findViewById(R.id.view_pager_combo);

        frameLayoutScrollViewPager = comboView.findViewById(R.id.frameLayoutScrollViewPager);
        frameLayoutScrollViewPager.setVisibility(GONE);

        addView(comboView);
    }
}

/*
 * Shows size-help content in one of two modes chosen once in onCreateView from the host activity's
 * pinfoModel. For sub-category "170" it shows four chart tabs that each swap a marker, the image
 * and the title; otherwise it shows infant, boy and girl tabs that each rebuild the ViewPager with
 * a SizeHelpPagerAdapter of 4, 6 or 3 pages. The pageCount field is shared between the show
 * methods, the page listener and the arrow clicks, and must always equal the count given to the
 * current adapter. Tab and icon fields are bound only for the mode that was chosen, so each helper
 * works only in its own mode.
 */
package fc.admin.fcexpressadmin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.ProductSizeChartActivityNew;

import eltalia.commonlibrary.app.utils.RobotoTextView;

public class SizeHelpFragment extends Fragment implements View.OnClickListener {

    private TextView prevArrow, nextArrow;
    private RobotoTextView boyTab, girlTab, infantTab, firstChartTab, secondChartTab, thirdChartTab, fourthChartTab;

    private ImageView girlIcon, boyIcon, infantIcon, sizeImage, firstMarker, secondMarker, thirdMarker, fourthMarker;

    private RobotoTextView titleText;

    private ViewPager pager;

    /**
     * Must match the count passed to the pager's current adapter; the arrow clicks and the scroll
     * listener rely on it to find the last page.
     */
    private int pageCount = 0;
    private String tag = "SizeHelpFragment";

    /**
     * Relies on the age tabs, icons and sizeImage bound in onCreateView's non-"170" branch. It
     * clears every tab and icon first so only the infant ones end up highlighted, then installs a
     * 4-page infant adapter and sets pageCount to 4 to match.
     */
    public void showInfantSizes() {

        clearTabHighlights();
        hideAgeIcons();

        infantTab.setBackgroundResource(R.color.quantym_orange);
        sizeImage.setImageResource(R.mipmap.cta1);

        pager.setAdapter(new SizeHelpPagerAdapter(4, getActivity(), "infant"));
        pageCount = 4;

        infantIcon.setVisibility(View.VISIBLE);

    }

    /**
     * Same sequence as showInfantSizes for the boy tab, with a 6-page "boy" adapter and pageCount
     * set to 6.
     */
    public void showBoySizes() {

        clearTabHighlights();
        hideAgeIcons();

        boyTab.setBackgroundResource(R.color.quantym_orange);
        sizeImage.setImageResource(R.mipmap.boys_cta1);

        pager.setAdapter(new SizeHelpPagerAdapter(6, getActivity(), "boy"));
        pageCount = 6;

        boyIcon.setVisibility(View.VISIBLE);

    }

    /**
     * Same sequence for the girl tab, with a 3-page adapter whose group string "girl" falls
     * through to the adapter's last branch; pageCount is set to 3.
     */
    public void showGirlSizes() {

        clearTabHighlights();
        hideAgeIcons();

        girlTab.setBackgroundResource(R.color.quantym_orange);
        sizeImage.setImageResource(R.mipmap.girls_cta1);

        pager.setAdapter(new SizeHelpPagerAdapter(3, getActivity(), "girl"));
        pageCount = 3;

        girlIcon.setVisibility(View.VISIBLE);
    }


    private void setupPageListener() {
        // Arrow visibility is driven by the page index the scroll reports. On index 0 only the
        // next arrow shows; when index + 1 equals pageCount only the previous arrow shows;
        // otherwise both show. For example, with pageCount 4, index 3 hides the next arrow.
        // Because the test for index 0 comes first, a one-page pager still shows the next arrow.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

                if (i == 0) {
                    prevArrow.setVisibility(View.GONE);
                    nextArrow.setVisibility(View.VISIBLE);
                } else if ((i + 1) == pageCount) {
                    prevArrow.setVisibility(View.VISIBLE);
                    nextArrow.setVisibility(View.GONE);
                } else {
                    prevArrow.setVisibility(View.VISIBLE);
                    nextArrow.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Resets all four chart tabs to transparent so the click handler can then highlight exactly
     * one; these fields exist only in "170" mode.
     */
    public void clearChartTabs() {

        firstChartTab.setBackgroundResource(R.color.trans_bg_color);
        secondChartTab.setBackgroundResource(R.color.trans_bg_color);
        thirdChartTab.setBackgroundResource(R.color.trans_bg_color);
        fourthChartTab.setBackgroundResource(R.color.trans_bg_color);
    }

    public void clearTabHighlights() {

        infantTab.setBackgroundResource(R.color.trans_bg_color);
        boyTab.setBackgroundResource(R.color.trans_bg_color);
        girlTab.setBackgroundResource(R.color.trans_bg_color);
    }

    public void hideAgeIcons() {

        infantIcon.setVisibility(View.INVISIBLE);
        boyIcon.setVisibility(View.INVISIBLE);
        girlIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides all four chart markers before the click handler shows one of them.
     */
    public void hideChartMarkers() {

        firstMarker.setVisibility(View.INVISIBLE);
        secondMarker.setVisibility(View.INVISIBLE);
        thirdMarker.setVisibility(View.INVISIBLE);
        fourthMarker.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Age tab ids route to the matching show method. Chart tab ids tv_tab_first, tv_tab_third,
        // tv_tab_fourth and tv_tab_fifth map to the first, second, third and fourth marker and tab
        // fields, and each sets its own image and title string.
        switch (v.getId()) {

            case R.id.tv_tab_female:
                showGirlSizes();
                break;

            case R.id.tv_tab_infant:
                showInfantSizes();
                break;


            case R.id.tv_tab_male:
                showBoySizes();
                break;


            case R.id.tv_tab_first:

                hideChartMarkers();
                clearChartTabs();
                firstMarker.setVisibility(View.VISIBLE);
                firstChartTab.setBackgroundResource(R.color.quantym_orange);
                sizeImage.setImageResource(R.mipmap.footwear_measurement_in_cnt);
                titleText.setText(R.string.size_chart_CM);

                break;

            case R.id.tv_tab_third:

                hideChartMarkers();
                clearChartTabs();
                secondMarker.setVisibility(View.VISIBLE);
                secondChartTab.setBackgroundResource(R.color.quantym_orange);
                sizeImage.setImageResource(R.mipmap.footwear_measurement_in_uk);
                titleText.setText(R.string.size_chart_US);


                break;

            case R.id.tv_tab_fourth:

                hideChartMarkers();
                clearChartTabs();
                thirdMarker.setVisibility(View.VISIBLE);
                thirdChartTab.setBackgroundResource(R.color.quantym_orange);
                sizeImage.setImageResource(R.mipmap.footwear_measurement_in_euro);
                titleText.setText(R.string.size_chart_UK);

                break;

            case R.id.tv_tab_fifth:

                hideChartMarkers();
                clearChartTabs();
                fourthMarker.setVisibility(View.VISIBLE);
                fourthChartTab.setBackgroundResource(R.color.quantym_orange);
                sizeImage.setImageResource(R.mipmap.footwear_measurement_in_chart);
                titleText.setText(R.string.size_chart_euro);

                break;

            case R.id.tv_next_arrow:
                // Moves forward only while the current item is before the last index, pageCount -
                // 1, so a stale pageCount would stop the arrow too early or too late.
                if (pager.getCurrentItem() != (pageCount - 1)) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }

                break;

            case R.id.tv_prev_arrow:

                // Moves back only when not already on page 0.
                if (pager.getCurrentItem() != 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root RelativeLayout's layout params are not applied
        // against a container.
        RelativeLayout sizeHelpLayout = (RelativeLayout) inflater.inflate(R.layout.size_help_container, null);

        pager = (ViewPager) sizeHelpLayout.findViewById(R.id.pager);
        // The default infant pager and its pageCount are set before the listener is attached; in
        // "170" mode this pager is never replaced.
        pager.setAdapter(new SizeHelpPagerAdapter(4, getActivity(), "infant"));
        pageCount = 4;

        // The listener reads prevArrow and nextArrow, which are bound a few lines later; they are
        // set before onCreateView returns and any scroll can happen.
        setupPageListener();

        LinearLayout sizeChartTabLayout = (LinearLayout) sizeHelpLayout.findViewById(R.id.ll_size_chart_tabs);
        LinearLayout sizeHelpTabLayout = (LinearLayout) sizeHelpLayout.findViewById(R.id.ll_tabs);

        sizeImage = (ImageView) sizeHelpLayout.findViewById(R.id.iv_size_help_image);

        prevArrow = (TextView) sizeHelpLayout.findViewById(R.id.tv_prev_arrow);
        nextArrow = (TextView) sizeHelpLayout.findViewById(R.id.tv_next_arrow);

        prevArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);

        titleText = (RobotoTextView) sizeHelpLayout.findViewById(R.id.tv_size_text);


        // Uses equalsIgnoreCase, while the chart fragment uses equals, for the same "170" test.
        // The chosen branch decides which tab and marker fields are bound, and the other set stays
        // null.
        if (((ProductSizeChartActivityNew) getActivity()).pinfoModel.getSubCatId().equalsIgnoreCase("170")) {


            sizeChartTabLayout.setVisibility(View.VISIBLE);
            sizeHelpTabLayout.setVisibility(View.GONE);

            firstChartTab = (RobotoTextView) sizeHelpLayout.findViewById(R.id.tv_tab_first);
            secondChartTab = (RobotoTextView) sizeHelpLayout.findViewById(R.id.tv_tab_third);
            thirdChartTab = (RobotoTextView) sizeHelpLayout.findViewById(R.id.tv_tab_fourth);
            fourthChartTab = (RobotoTextView) sizeHelpLayout.findViewById(R.id.tv_tab_fifth);

            firstMarker = (ImageView) sizeHelpLayout.findViewById(R.id.iv_tab_first);
            secondMarker = (ImageView) sizeHelpLayout.findViewById(R.id.iv_tab_third);
            thirdMarker = (ImageView) sizeHelpLayout.findViewById(R.id.iv_tab_fourth);
            fourthMarker = (ImageView) sizeHelpLayout.findViewById(R.id.iv_tab_fifth);

            firstChartTab.setOnClickListener(this);
            secondChartTab.setOnClickListener(this);
            thirdChartTab.setOnClickListener(this);
            fourthChartTab.setOnClickListener(this);


            RelativeLayout dynamicTextLayout = (RelativeLayout) sizeHelpLayout.findViewById(R.id.rl_dynamic_txt_layout);
            dynamicTextLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            sizeImage.setImageResource(R.mipmap.footwear_measurement_in_cnt);
            // Hides the age icon row but keeps its space, using INVISIBLE, and reveals the chart
            // title area.
            sizeHelpLayout.findViewById(R.id.iv_size_icons_container).setVisibility(View.INVISIBLE);
            sizeHelpLayout.findViewById(R.id.ll_dynamic_txt_view).setVisibility(View.VISIBLE);
        } else {
            sizeChartTabLayout.setVisibility(View.GONE);
            sizeHelpTabLayout.setVisibility(View.VISIBLE);

            infantTab = (RobotoTextView) sizeHelpLayout.findViewById(R.id.tv_tab_infant);
            boyTab = (RobotoTextView) sizeHelpLayout.findViewById(R.id.tv_tab_male);
            girlTab = (RobotoTextView) sizeHelpLayout.findViewById(R.id.tv_tab_female);

            infantIcon = (ImageView) sizeHelpLayout.findViewById(R.id.iv_tab_infant);
            boyIcon = (ImageView) sizeHelpLayout.findViewById(R.id.iv_tab_male);
            girlIcon = (ImageView) sizeHelpLayout.findViewById(R.id.iv_tab_female);

            infantTab.setOnClickListener(this);
            boyTab.setOnClickListener(this);
            girlTab.setOnClickListener(this);


            RelativeLayout dynamicTextLayout = (RelativeLayout) sizeHelpLayout.findViewById(R.id.rl_dynamic_txt_layout);
            dynamicTextLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            sizeImage.setImageResource(R.mipmap.cta1);
            sizeHelpLayout.findViewById(R.id.iv_size_icons_container).setVisibility(View.VISIBLE);
            sizeHelpLayout.findViewById(R.id.ll_dynamic_txt_view).setVisibility(View.INVISIBLE);


            // "male" or "both" switches to boy sizes and "female" to girl sizes. Any other value
            // keeps the infant pager set above, and no age tab gets the orange highlight.
            String age = ((ProductSizeChartActivityNew) getActivity()).pinfoModel.getGender();
            if (age.equalsIgnoreCase("male") || age.equalsIgnoreCase("both")) {
                showBoySizes();
            } else if (age.equalsIgnoreCase("female")) {
                showGirlSizes();
            }

        }
        return sizeHelpLayout;
    }
}

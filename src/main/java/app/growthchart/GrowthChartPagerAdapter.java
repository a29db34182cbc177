/*
 * Supplies a fixed number of GrowthChartFragment pages to a ViewPager. Every page is built from
 * the same child, chart and growth data, which the constructor stores once. getItem then hands
 * that data on together with the page index 0, 1 or 2. Only the first page receives the caller's
 * editable flag and its edit title and subtitle. Pages 1 and 2 are always built read-only, with
 * empty edit texts.
 */
package app.growthchart;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import eltalia.parenting.network.model.vaccination.GrowthChartModel;
import eltalia.parenting.network.model.vaccination.GrowthDetailModel;

public class GrowthChartPagerAdapter extends FragmentStatePagerAdapter {

    private final String TAG = "GrowthChartTabPagerAdapter";
    int count;
    private GrowthChartModel chartModel;
    private String childName;
    private String childId;
    private String growthDate;
    private String title;
    private String subtitle;
    private GrowthDetailModel growthDetail;
    private boolean editable = false;
    private String editTitle;
    private String editSubtitle;
    /**
     * Passed unchanged to every page, unlike editable, which only page 0 receives.
     */
    private final boolean sampleUi;

    public GrowthChartPagerAdapter(FragmentManager fm, int NumOfTabs,
                                   GrowthChartModel chartModel,
                                   String name,
                                   String id,
                                   String date,
                                   String title,
                                   String subTitle,
                                   GrowthDetailModel growthDetail,
                                   boolean isEditable,
                                   String editTitle,
                                   String editSubTitle,
                                   boolean sampleUi) {
        super(fm);
        // getCount returns this value, but getItem builds pages only at positions 0 to 2 and
        // returns null for any other position. The count has to stay at 3 or below for every page
        // to exist.
        this.count = NumOfTabs;
        this.chartModel = chartModel;
        this.childName = name;
        this.childId = id;
        this.growthDate = date;
        this.editTitle = editTitle;
        this.editSubtitle = editSubTitle;
        this.title = title;
        this.editable = isEditable;
        this.growthDetail = growthDetail;
        this.subtitle = subTitle;
        this.sampleUi = sampleUi;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return GrowthChartFragment.newInstance(
                        chartModel,
                        0, childName, childId,
                        growthDate, title, subtitle, growthDetail, editable, editTitle, editSubtitle, sampleUi);
            case 1:
                // Same data as page 0, but editing is forced off and both edit texts are empty
                // strings.
                return GrowthChartFragment.newInstance(chartModel, 1, childName, childId, growthDate, title, subtitle, growthDetail, false, "", "", sampleUi);

            case 2:
                return GrowthChartFragment.newInstance(
                        chartModel, 2, childName, childId, growthDate, title, subtitle, growthDetail, false, "", "", sampleUi);

            default:
                return null;
        }
    }
}

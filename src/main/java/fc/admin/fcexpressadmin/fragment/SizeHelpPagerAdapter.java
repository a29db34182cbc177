/*
 * Supplies the pages of the size-help ViewPager as SizeHelpInfoItemLayout views, each built from
 * an age label string and an info string chosen by the age group and page position. The caller
 * fixes the page count and the group string in the constructor. instantiateItem adds each page to
 * the container and returns the view itself as the page key, which isViewFromObject compares by
 * identity and destroyItem removes.
 */
package fc.admin.fcexpressadmin.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import fc.admin.fcexpressadmin.R;

class SizeHelpPagerAdapter extends PagerAdapter {

    /**
     * Reported unchanged by getCount; the callers pass 4, 6 or 3 to match the pages each group
     * defines.
     */
    private final int count;
    /**
     * Compared case-insensitively to "infant" and "boy"; any other value, including "girl",
     * selects the girl pages.
     */
    private final String ageGroup;
    Context context;
    private String tag = "TabsAdapterNew";

    public SizeHelpPagerAdapter(int count, Context context, String ageGroup) {
        this.count = count;
        this.context = context;

        this.ageGroup = ageGroup;

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {

        container.removeView((LinearLayout) object);
    }


    @Override
    public int getCount()
    {
        return count;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {

        LinearLayout parentLayout = null;

        // Infant pages 0 to 3 pair the size_text_age2 to age5 labels with the size_help_info2 to
        // info5 strings.
        if (ageGroup.equalsIgnoreCase("infant"))
        {

            switch (position) {

                case 0:
                    parentLayout = new SizeHelpInfoItemLayout(context, position, context.getResources().getString(R.string.size_text_age2), context.getResources().getString(R.string.size_help_info2));
                    break;
                case 1:
                    parentLayout = new SizeHelpInfoItemLayout(context, position,context.getResources().getString(R.string.size_text_age3), context.getResources().getString(R.string.size_help_info3));
                    break;
                case 2:
                    parentLayout = new SizeHelpInfoItemLayout(context, position,context.getResources().getString(R.string.size_text_age4), context.getResources().getString(R.string.size_help_info4));
                    break;
                case 3:
                    parentLayout = new SizeHelpInfoItemLayout(context, position,context.getResources().getString(R.string.size_text_age5), context.getResources().getString(R.string.size_help_info5));
                    break;
            }

        }
        else if(ageGroup.equalsIgnoreCase("boy"))
        {
            // Boy pages 0 to 4 use the age2 to age6 labels with boy_size_info2 to info6. Any other
            // position hits default, so with the boy count of 6, position 5 gets size_text_age1
            // with boy_size_info1.
            switch (position) {

                case 0:
                    parentLayout = new SizeHelpInfoItemLayout(context, position, context.getResources().getString(R.string.size_text_age2), context.getResources().getString(R.string.boy_size_info2));
                    break;
                case 1:
                    parentLayout = new SizeHelpInfoItemLayout(context, position,context.getResources().getString(R.string.size_text_age3), context.getResources().getString(R.string.boy_size_info3));
                    break;
                case 2:
                    parentLayout = new SizeHelpInfoItemLayout(context, position,context.getResources().getString(R.string.size_text_age4), context.getResources().getString(R.string.boy_size_info4));
                    break;
                case 3:
                    parentLayout = new SizeHelpInfoItemLayout(context, position,context.getResources().getString(R.string.size_text_age5), context.getResources().getString(R.string.boy_size_info5));
                    break;
                case 4:
                    parentLayout = new SizeHelpInfoItemLayout(context, position,context.getResources().getString(R.string.size_text_age6), context.getResources().getString(R.string.boy_size_info6));
                    break;

                default:
                    parentLayout = new SizeHelpInfoItemLayout(context, position,context.getResources().getString(R.string.size_text_age1), context.getResources().getString(R.string.boy_size_info1));
                    break;
            }
        }
        else
        {

            // Girl pages 0 to 2 use the age2 to age4 labels with girls_size_info2 to info4; this
            // matches the count of 3 that the girl tab uses.
            switch (position) {

                case 0:
                    parentLayout = new SizeHelpInfoItemLayout(context, position, context.getResources().getString(R.string.size_text_age2), context.getResources().getString(R.string.girls_size_info2));
                    break;
                case 1:
                    parentLayout = new SizeHelpInfoItemLayout(context, position,context.getResources().getString(R.string.size_text_age3), context.getResources().getString(R.string.girls_size_info3));
                    break;
                case 2:
                    parentLayout = new SizeHelpInfoItemLayout(context, position,context.getResources().getString(R.string.size_text_age4), context.getResources().getString(R.string.girls_size_info4));
                    break;

            }
        }

        // The page view is added to the container and also returned as the key, which lets
        // destroyItem remove the same object and isViewFromObject match it by reference.
        container.addView(parentLayout);

        return parentLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Identity comparison works because each key is the page view itself.
        return (view == object);
    }
}

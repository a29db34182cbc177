/*
 * Adapts a list of item groups to a ViewPager so that each page shows one group. instantiateItem
 * picks a LinearLayout-based view class from the scroll type given at construction, passes it its
 * group, the pager and the page index, and adds it to the container. The view itself is returned
 * as the page key, which lets isViewFromObject compare by identity and destroyItem remove it
 * directly. The page count is the number of groups, so an empty outer list gives no pages.
 */
package fc.admin.fcexpressadmin.PDPRevamp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fc.admin.fcexpressadmin.fragment.YMLFBTFragment;
import fc.admin.fcexpressadmin.view.ProductScrollingView;

import java.util.ArrayList;
import java.util.List;

public class GenericViewPagerAdapter<T> extends PagerAdapter
{
    private Context context;
    /**
     * Each inner list is one page's items, and its index is the page position passed to the page
     * view.
     */
    private List<List<T>> itemGroups;
    private List<T> comboItems;
    private ViewPager viewPager;
    private String logTag = "GenericViewPagerAdapter";
    private final String comboKey;

    private GenricScrollViewType scrollType;

    public GenericViewPagerAdapter(Context context, List<List<T>> itemGroups, GenricScrollViewType scrollType, String comboKey, ViewPager viewPager)
    {
        this.itemGroups = itemGroups;
        this.scrollType = scrollType;
        this.context = context;
        this.comboKey = comboKey;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount()
    {
        return itemGroups.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        LinearLayout layout = null;
        // YMAL and FBT share one view class, and the scroll type is passed along so it can tell
        // the two apart.
        if (scrollType == GenricScrollViewType.YMAL || scrollType == GenricScrollViewType.FBT)
        {
            layout = new YMLFBTFragment(context, (ArrayList) itemGroups.get(position), scrollType, viewPager, position);
        }
        else if (scrollType == GenricScrollViewType.PRODUCTINTHISCOMBO)
        {
            layout = new ProductInThisComboViewPagerView(context, (ArrayList) itemGroups.get(position), viewPager, position);
        }
        else if (scrollType == GenricScrollViewType.COMBOSECTION)
        {
            // This is the only page type that also receives comboKey and comboItems.
            layout = new ComboSectionFragmentForViewPager(context, (ArrayList) itemGroups.get(position), comboKey, position, (List) comboItems, viewPager);
        }
        else if (scrollType == GenricScrollViewType.SCROLL_PRODUCT)
        {
            layout = new ProductScrollingView(context, (ArrayList) itemGroups.get(position), viewPager, position);
        }
        else if (scrollType == GenricScrollViewType.RECOMMENDED_PRODUCTS)
        {
           layout = new RecommendedProductsViewPagerView(context, (ArrayList) itemGroups.get(position), viewPager, position);
        }


        // The page must be attached to the container before it is returned, because the pager only
        // keeps the returned key.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The cast matches instantiateItem, which returns the LinearLayout it added.
        container.removeView((LinearLayout) object);
    }

    public enum GenricScrollViewType
    {
        YMAL, FBT, COMBOSECTION, mScrollViewType, PRODUCTINTHISCOMBO, SCROLL_PRODUCT, RECOMMENDED_PRODUCTS
    }
}

/*
 * Shows a product's delivery and policy details as tabs, one per entry in the DETAIL_GUIDE list
 * passed in the intent extras. onCreate reads the extras, then setupViews builds a pager with one
 * fragment per entry and a custom tab view per entry, choosing both by the entry's delivery type.
 * The tab matching the CLICKED_ITEM extra becomes the current page. The share item sends the
 * P_MODEL extra to the Share screen. OptionsListFragment reports refreshes through onRefresh,
 * which swaps the offers tab icon.
 */
package fc.admin.fcexpressadmin.PDPRevamp;

import delivery.DeliveryGuideType;

import app.product.DeliveryDetailsGuideModel;
import app.product.ShareCallback;
import model.ShareModel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.fragment.DeliveryDetailGuideFragment;
import fc.admin.fcexpressadmin.fragment.OptionsListFragment;
import fc.admin.fcexpressadmin.fragment.WarrantyFragment;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.Share;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDetailsGuideActivity extends BaseProductDetailsActivity implements OptionsListFragment.RefreshListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Raw list of DeliveryDetailsGuideModel entries. Tab order, fragment order and argument lookup
     * in the adapter all use the same index into it.
     */
    private ArrayList detailList;
    private String productName;
    /**
     * Icon of the offers tab (type 0), kept so onRefresh can swap it. With several type 0 entries
     * it holds the last one built.
     */
    private ImageView offersIcon;
    /**
     * Selects which tab the pager opens on; it is matched against each entry's type in
     * setupTabViews.
     */
    private DeliveryGuideType clickedItem;
    private ShareModel productModel;
    private String categoryId;
    private String subCategoryId;
    private String brandId;
    private String brandName;
    private String productId;

    private void setupViews() {
        setSubtitle(productName);

        viewPager = (ViewPager) findViewById(R.id.tab_pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs_delivery_detail_guide);
        // Linking before the adapter exists works because the tab layout fills its tabs once
        // setupPager sets the adapter. setupTabViews then relies on those tabs.
        tabLayout.setupWithViewPager(viewPager);
        setupPager(viewPager);
        setupTabViews();
        setActionListener(new ShareCallback() {
            @Override
            public void onShareClick() {
                // Without a P_MODEL extra the tap does nothing.
                if (productModel != null) {
                    Intent shareIntent = new Intent(DeliveryDetailsGuideActivity.this, Share.class);
                    shareIntent.putExtra(Share.EXTRA_SHARE_MODEL, productModel);
                    startActivity(shareIntent);
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates one custom view per entry and reveals only the section matching the entry's type: 1
     * delivery details, 3 return policy, 2 local store, 0 offers, 4 warranty. Any other type
     * leaves every section at its layout default. When several entries match clickedItem, the last
     * match becomes the current page.
     */
    private void setupTabViews() {

        for (int i = 0; i < detailList.size(); i++) {
            LinearLayout tab = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_delivery_details, null, false);


            // The tab width is 65% of the screen width in pixels; for example,
            // 1080 px gives 702 px.
            int deviceWidth = AppUtils.getScreenWidth(this);

            //set tab width to 65% of the device width
            tab.setLayoutParams(new ViewGroup.LayoutParams((int) (deviceWidth * 0.65), ViewGroup.LayoutParams.MATCH_PARENT));
            if (((DeliveryDetailsGuideModel) detailList.get(i)).getDeliveryType() == 1) {
                LinearLayout deliveryLinearLayout = (LinearLayout) tab.findViewById(R.id.delivery_details_linearlayout);
                TextView tabTitle = (TextView) tab.findViewById(R.id.delivery_details_tab_titletextview);
                ImageView cashimgview = (ImageView) tab.findViewById(R.id.delivery_details_tab_imageview);
                // The check is a case-sensitive search for that exact phrase anywhere in the tab
                // data.
                if (((DeliveryDetailsGuideModel) detailList.get(i)).getTabData().contains("Cash on Delivery Available"))
                    cashimgview.setImageResource(R.drawable.voice_and_text_bg);
                else
                    cashimgview.setImageResource(R.drawable.ic_cod_not_avl);
                tabTitle.setText(((DeliveryDetailsGuideModel) detailList.get(i)).getTabTitle());
                deliveryLinearLayout.setVisibility(View.VISIBLE);
                if (clickedItem == DeliveryGuideType.COD)
                    viewPager.setCurrentItem(i);

            } else if (((DeliveryDetailsGuideModel) detailList.get(i)).getDeliveryType() == 3) {
                LinearLayout deliveryLinearLayout = (LinearLayout) tab.findViewById(R.id.return_policy_linearlayout);
                ImageView cashimgview = (ImageView) tab.findViewById(R.id.return_policy_tab_imageview);
                // Non-blank tab data replaces the title text. Blank data keeps the default title
                // and swaps the icon instead.
                if (((DeliveryDetailsGuideModel) detailList.get(i)).getTabData().trim().length() > 0 && !((DeliveryDetailsGuideModel) detailList.get(i)).getTabData().equals(""))
                    ((TextView) tab.findViewById(R.id.return_policy_tab_title)).setText(((DeliveryDetailsGuideModel) detailList.get(i)).getTabData());
                else
                    cashimgview.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_return_policy_red));
                deliveryLinearLayout.setVisibility(View.VISIBLE);
                if (clickedItem == DeliveryGuideType.RETURNPOLICY)
                    viewPager.setCurrentItem(i);

            } else if (((DeliveryDetailsGuideModel) detailList.get(i)).getDeliveryType() == 2) {
                LinearLayout deliveryLinearLayout = (LinearLayout) tab.findViewById(R.id.localstore_delivery_linearlayout);
                TextView tabTitle = (TextView) tab.findViewById(R.id.localstore_delivery_details_tab_titletextview);
                tabTitle.setText(((DeliveryDetailsGuideModel) detailList.get(i)).getTabTitle());
                deliveryLinearLayout.setVisibility(View.VISIBLE);
                if (clickedItem == DeliveryGuideType.LC)
                    viewPager.setCurrentItem(i);

            } else if (((DeliveryDetailsGuideModel) detailList.get(i)).getDeliveryType() == 0) {
                LinearLayout deliveryLinearLayout = (LinearLayout) tab.findViewById(R.id.offers_delivery_linearlayout);
                TextView tabTitle = (TextView) tab.findViewById(R.id.offers_delivery_details_tab_titletextview);
                offersIcon = (ImageView) tab.findViewById(R.id.offers_tab_imageview);
                offersIcon.setImageResource(R.drawable.voice_and_text_bg);
                tabTitle.setText(((DeliveryDetailsGuideModel) detailList.get(i)).getTabTitle());
                deliveryLinearLayout.setVisibility(View.VISIBLE);
                if (clickedItem == DeliveryGuideType.OFFERS)
                    viewPager.setCurrentItem(i);
            } else if (((DeliveryDetailsGuideModel) detailList.get(i)).getDeliveryType() == 4) {
                LinearLayout deliveryLinearLayout = (LinearLayout) tab.findViewById(R.id.warranty_policy_linearlayout);
                TextView tabTitle = (TextView) tab.findViewById(R.id.warranty_policy_details_tab_titletextview);
                ImageView warrantyicon = (ImageView) tab.findViewById(R.id.warranty_tab_imageview);
                tabTitle.setText(((DeliveryDetailsGuideModel) detailList.get(i)).getTabTitle());
                deliveryLinearLayout.setVisibility(View.VISIBLE);
                warrantyicon.setImageResource(R.drawable.ic_warranty);
                if (clickedItem == DeliveryGuideType.WARRANTY)
                    viewPager.setCurrentItem(i);
            }

            // getTabAt(i) exists because setupPager added one page per entry before this loop ran.
            tabLayout.getTabAt(i).setCustomView(tab);
        }
    }

    /**
     * Warranty entries (type 4) get a WarrantyFragment for productId, offers entries (type 0) an
     * OptionsListFragment, and every other type a DeliveryDetailGuideFragment. Titles are added in
     * the same order.
     */
    private void setupPager(ViewPager pager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < detailList.size(); i++) {
            if (((DeliveryDetailsGuideModel) detailList.get(i)).getDeliveryType() == 4)
                adapter.addFragment(WarrantyFragment.newInstance(productId), ((DeliveryDetailsGuideModel) detailList.get(i)).getTabTitle());
            else if (((DeliveryDetailsGuideModel) detailList.get(i)).getDeliveryType() == 0)
                adapter.addFragment(new OptionsListFragment(), ((DeliveryDetailsGuideModel) detailList.get(i)).getTabTitle());
            else
                adapter.addFragment(new DeliveryDetailGuideFragment(), ((DeliveryDetailsGuideModel) detailList.get(i)).getTabTitle());
        }

        // The offscreen limit equals the entry count, so built pages are never destroyed while
        // swiping. For example, with 5 entries up to 5 pages on each side are kept, which covers
        // all of them.
        pager.setOffscreenPageLimit(detailList.size());
        pager.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        try {
            if (offersIcon != null) {
                offersIcon.setImageResource(R.drawable.ic_offers_new);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This accessor and the three below return ids read from the intent. Each is an empty string
     * when its extra is absent or null.
     */
    public String getBrandId() {
        return brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getProductId() {
        return productId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate so the base class binds its toolbar and containers
        // before stopAppToolbarEffect and setupViews use them.
        setContentView(R.layout.activity_delivery_detail_guide);

        // Orientation stays unspecified only on API level 26; every other level locks to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Hides App Toolbar effect
        stopAppToolbarEffect();

        if (getIntent() != null) {
            // The reads below require the intent to carry extras. DETAIL_GUIDE must also be
            // present, because setupViews iterates over detailList.
            Bundle intentBundle = getIntent().getExtras();
            detailList = (ArrayList) intentBundle.getSerializable("DETAIL_GUIDE");
            productName = intentBundle.getString("PNAME", "");
            // If CLICKED_ITEM is absent, no entry matches and the pager stays on its first page.
            clickedItem = (DeliveryGuideType) intentBundle.getSerializable("CLICKED_ITEM");
            productModel = (ShareModel) intentBundle.getSerializable("P_MODEL");
            productId = intentBundle.getString("productId", "");
            categoryId = intentBundle.getString("catId", "");
            subCategoryId = intentBundle.getString("subCatID", "");
            brandId = intentBundle.getString("brandID", "");
            brandName = intentBundle.getString("brandName", "");

        }
        setupViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the share item on each resume and rebuilds the menu so it shows.
        setMenuItemVisible(true);
        invalidateOptionsMenu();
    }

    /**
     * Keeps fragments and titles in two parallel lists filled in entry order by addFragment, so
     * index i in each list matches detailList entry i.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List fragments = new ArrayList<>();
        private final List titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Arguments are filled only once. A fragment that already has arguments keeps them and
            // gets none of DATA, SHOW_WEBVIEW or PAGE_NO, which are read from the entry at the
            // same position.
            Fragment fragment = (Fragment) this.fragments.get(position);
            if (fragment.getArguments() == null) {
                Bundle data = new Bundle();
                data.putString("DATA", ((DeliveryDetailsGuideModel) detailList.get(position)).getTabData());
                data.putInt("SHOW_WEBVIEW", ((DeliveryDetailsGuideModel) detailList.get(position)).getWebView());
                data.putInt("PAGE_NO", position);
                fragment.setArguments(data);
            }
            return fragment;
        }


        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

    }
}

/*
 * Shows a product's information as a tabbed screen. The activity reads the product name, a
 * serialized info list, a share model and an out-of-stock flag from its launching Intent, then
 * builds a ViewPager whose page count equals the size of that list and links a TabLayout to it.
 * The toolbar gets the product name as title, an icon setting derived from the out-of-stock flag
 * and a share action that opens the Share screen with the model. Page changes are reported to
 * AnalyticsTracker as either the product or the brand information screen.
 */
package fc.admin.fcexpressadmin.PDPRevamp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.Share;

import java.util.ArrayList;
import java.util.List;

import app.debug.AppLogger;

import model.ShareModel;

import listeners.ShareCallback;

import app.analytics2.AnalyticsTracker;

public class ProductAndBrandInformationActivity extends BaseProductDetailsActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private boolean isBrandInfo;
    private String productName;
    /**
     * Filled from the "productInfo" extra; its size is the number of pages and tabs.
     */
    ArrayList productInfoList;
    private boolean isOos = false;
    private ShareModel productModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_productandbrandinfo);

        // Android 8.0 gets no fixed orientation, all other versions stay in portrait
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();

        isBrandInfo = intent.getBooleanExtra("isBrandInfo", false);
        productInfoList = (ArrayList) intent.getSerializableExtra("productInfo");

        productName = intent.getStringExtra("P_NAME");
        productModel = (ShareModel) intent.getSerializableExtra("P_MODEL");
        isOos = intent.getBooleanExtra("isoos", false);
        // The flag passed on is the inverse of "isoos": true for in-stock products, false when the
        // extra marks the product out of stock.
        boolean showBrand = !isOos;


        updateToolbarIcons(showBrand);
        // initViews uses productName and productInfoList, so the extras must be read first.
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu on each resume so the toolbar actions are recreated from the
        // current state.
        invalidateOptionsMenu();
    }

    final private List unusedList = new ArrayList<>();

    private void initViews() {

        setToolbarTitle(productName);
        tabLayout = (TabLayout) findViewById(R.id.tabLayoutInfo);

        viewPager = (ViewPager) findViewById(R.id.viewpagerInfo);
        // The adapter must be set before setupWithViewPager, which creates one tab per adapter
        // page; setupTabs then works on those tabs.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

        setShareCallback(new ShareCallback() {
            @Override
            public void onShareClicked() {

                // Without a share model the click does nothing.
                if (productModel != null) {
                    AppLogger.getInstance().logError("ProductAndBrandInformationActivity", ":shareModel:" + productModel.toString());

                    Intent in = new Intent(ProductAndBrandInformationActivity.this, Share.class);
                    in.putExtra(Share.KEY_SHARE_MODEL, productModel);

                    startActivity(in);
                }

            }
        });
        setupToolbar();
    }

    private void setupTabs() {
        if (productInfoList.size() > 0) {
            TextView tv = (TextView) LayoutInflater.from(ProductAndBrandInformationActivity.this).inflate(R.layout.custom_tab_productinfo, null).findViewById(R.id.tvTitle);
            // entries of this list cannot be shown as tabs
            android.support.v4.media.a_2.a(productInfoList.get(0));
            throw null;
        }

        // getTabAt returns null when there are no pages, and a tab without a custom view is
        // skipped, so the first tab is marked selected only when it exists with a custom view.
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        if (firstTab != null && firstTab.getCustomView() != null) {
            firstTab.getCustomView().setSelected(true);
        }
    }


    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), productName);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);


        try {
            // The first page is reported here because onPageSelected does not fire for the page
            // shown at start. Tracker failures are caught and only printed, so they cannot stop
            // the screen from opening.
            AnalyticsTracker.getInstance(ProductAndBrandInformationActivity.this).trackScreen("Product Information", "", "", "ProductAndBrandInformationActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the product page; every other position is reported as brand
                // information.
                if (position == 0) {
                    try {
                        AnalyticsTracker.getInstance(ProductAndBrandInformationActivity.this).trackScreen("Product Information", "", "", "ProductAndBrandInformationActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        AnalyticsTracker.getInstance(ProductAndBrandInformationActivity.this).trackScreen("Brand Information", "", "", "ProductAndBrandInformationActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    class TabPagerAdapter extends FragmentPagerAdapter {


        /**
         * Stored from the constructor argument, which is the product name.
         */
        private String tabName;
        private final List fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm, String tabName) {
            super(fm);
            this.tabName = tabName;

        }


        @Override
        public int getCount() {
            // Page count follows the intent's info list, so an empty list gives a pager with no
            // pages.
            return productInfoList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            android.support.v4.media.a_2.a(productInfoList.get(position));
            throw null;
        }

        @Override
        public Fragment getItem(int position) {
            android.support.v4.media.a_2.a(productInfoList.get(position));
            android.support.v4.media.a_2.a(productInfoList.get(position));
            throw null;
        }
    }

}

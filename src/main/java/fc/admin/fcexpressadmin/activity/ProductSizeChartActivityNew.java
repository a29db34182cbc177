/*
 * Shows a two-tab size screen for a product: a ViewPager backed by TabPagerAdapter holds "Size
 * Chart" and "Sizing Help", fed with one size string per color model and the current product id.
 * onCreate reads the product models from the intent, links tab taps and page swipes in both
 * directions, sets the product name as subtitle and wires the share action to buildShareModel.
 * Selecting a tab records an analytics screen name, but only when product info was passed in. All
 * view setup after the tabs are created runs inside one try, so a failure there is logged and the
 * rest of the setup is skipped.
 */
package fc.admin.fcexpressadmin.activity;

import app.adapters.TabPagerAdapter;
import analytics.GaProductDetailHelper;
import app.config4.ShoppingUrls;
import app.debug.AppLogger;
import app.model4.ProductColorModel;
import app.model4.ProductInfoModel;
import app.product.ShareCallback;

import model.ShareModel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.PDPRevamp.BaseProductDetailsActivity;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.Share;

import java.util.ArrayList;

public class ProductSizeChartActivityNew extends BaseProductDetailsActivity {

    /**
     * Both models come from intent extras; colorModel is read unconditionally and is null when its
     * extra is missing.
     */
    public ProductColorModel colorModel = null;
    public ProductInfoModel pinfoModel = null;
    private String productId;

    /**
     * Label passed to product click tracking and to the log call.
     */
    private final String tag = "ProductSizeChartActivityNew";
    private boolean isPremium = false;

    public ProductSizeChartActivityNew() {
    }

    /**
     * Builds the share payload from the current product. Id and name come from colorModel when it
     * is set and from pinfoModel otherwise; brand name, brand id and sub-category come from
     * pinfoModel or stay empty. For example, id "123", brand id "45" and sub-category "170" give
     * the description "page_type-productDetail|pid-123|bid-45|scat-170".
     */
    public ShareModel buildShareModel() {
        String currItemID = colorModel.getProductId();
        String currItemName = "";
        if (colorModel != null) {
            currItemID = colorModel.getProductId();
            currItemName = colorModel.getProductName();
        } else if (pinfoModel != null) {
            currItemID = pinfoModel.getProductId();
            currItemName = pinfoModel.getProductName();
        }

        String brandName = "";
        String brandId = "";
        String subCatId = "";
        if (pinfoModel != null) {
            brandName = pinfoModel.getBrandName();
            brandId = pinfoModel.getBrandId();
            subCatId = pinfoModel.getSubCatId();
        }

        String productUrl = "";
        // The product URL uses the same id, brand name and product name as the share fields set
        // below.
        productUrl = AppUtils.buildProductUrl(false, currItemID, brandName, currItemName, "");
        String thumbUrl = ShoppingUrls.getInstance().getTrimmedThumbUrl(currItemID);
        ShareModel shareModel = new ShareModel(3, productUrl, thumbUrl);
        shareModel.setProdName(currItemName);
        shareModel.setBrandName(brandName);
        shareModel.setProdId(currItemID);

        shareModel.setBoutiqueShortDescription("page_type-productDetail" + "|"
                + "pid-" + currItemID +
                "|" +
                "bid-" + brandId +
                "|" + "scat-" + subCatId);
        return shareModel;
    }

    /**
     * Records the screen name for the Size Chart tab and then sends a product click event; both
     * pinfoModel and colorModel must be non-null. Segments are joined with "|". For id "123",
     * category "10", sub-category "170", brand "45", stock type "S", a discount whose text is
     * "20", ages "0" and "2" and gender "unisex", the name is "Size
     * Chart|ProductSKUID-123|Cat-10|Scat-170|Bd-45|S|Old Size Chart|20%|0#2|unisex".
     */
    public void trackSizeChartTab(){

        String productCatId = pinfoModel.getProductCatId();
                String subCategoryId = pinfoModel.getSubCatId();
                String stockType = pinfoModel.getStockType();
                String brandId = pinfoModel.getBrandId();
                String discountPercent = String.valueOf(pinfoModel.getDiscount());
                String ageFrom = String.valueOf(colorModel.getAgeFrom());
                String ageTo = String.valueOf(colorModel.getGroupAgeTo());
                String gender = pinfoModel.getGender();
                String contentID = colorModel.getProductId();



        StringBuilder screenName = new StringBuilder();
        screenName.append("Size Chart");
        screenName.append("|");

        screenName.append("ProductSKUID-");
        screenName.append(contentID);

        screenName.append("|");
        screenName.append("Cat-");
        screenName.append(productCatId);
        screenName.append("|");
        screenName.append("Scat-");
        screenName.append(subCategoryId);
        screenName.append("|");
        screenName.append("Bd-");
        screenName.append(brandId);
        screenName.append("|");
        screenName.append(stockType);
        screenName.append("|");
        screenName.append("Old Size Chart");
        screenName.append("|");
        screenName.append(discountPercent);
        screenName.append("%");

        screenName.append("|");
        screenName.append(ageFrom);
        screenName.append("#");
        screenName.append(ageTo);
        screenName.append("|");
        screenName.append(gender);

        AnalyticsUtils.trackScreenName(screenName.toString());
        try {
            String action = "CM|Inches";
            // The click event uses the fixed action "CM|Inches"; a failure to send it is printed
            // and does not affect the screen name already tracked.
            GaProductDetailHelper.initialize(this).trackProductClick("Size Chart", action, "",tag);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same screen name layout as trackSizeChartTab but starts with "Sizing Help", and
     * sends no product click event. Both models must be non-null.
     */
    public void trackSizingHelpTab(){

        String productCatId = pinfoModel.getProductCatId();
        String subCategoryId = pinfoModel.getSubCatId();
        String stockType = pinfoModel.getStockType();
        String brandId = pinfoModel.getBrandId();
        String discountPercent = String.valueOf(pinfoModel.getDiscount());
        String ageFrom = String.valueOf(colorModel.getAgeFrom());
        String ageTo = String.valueOf(colorModel.getGroupAgeTo());
        String gender = pinfoModel.getGender();
        String contentID = colorModel.getProductId();

        StringBuilder screenName = new StringBuilder();
        screenName.append("Sizing Help");
        screenName.append("|");
        screenName.append("ProductSKUID-");
        screenName.append(contentID);
        screenName.append("|");
        screenName.append("Cat-");
        screenName.append(productCatId);
        screenName.append("|");
        screenName.append("Scat-");
        screenName.append(subCategoryId);

        screenName.append("|");
        screenName.append("Bd-");
        screenName.append(brandId);
        screenName.append("|");
        screenName.append(stockType);
        screenName.append("|");
        screenName.append("Old Size Chart");
        screenName.append("|");
        screenName.append(discountPercent);
        screenName.append("%");

        screenName.append("|");
        screenName.append(ageFrom);
        screenName.append("#");
        screenName.append(ageTo);
        screenName.append("|");
        screenName.append(gender);

        AnalyticsUtils.trackScreenName(screenName.toString());
    }

    /**
     * Created in onCreate with exactly two tabs, whose positions the tab listener maps to the two
     * tracking methods.
     */
    private TabLayout tabLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_new_size_chart);

        // Only API level 26 leaves orientation unspecified; other levels lock the screen to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        stopAppToolbarEffect();
        Intent intent = getIntent();
        colorModel = (ProductColorModel) intent.getSerializableExtra("CURR_PRODUCT_COLOR_MODEL");
        // Product info is optional; without it tab selections are not tracked and share falls back
        // to empty brand fields.
        if (intent.hasExtra("CURR_PINFO_COLOR_MODEL")) {
            pinfoModel = (ProductInfoModel) intent.getSerializableExtra("CURR_PINFO_COLOR_MODEL");
        }
        if (intent.hasExtra("ispremium"))
            isPremium = intent.getBooleanExtra("ispremium", false);

        // One size per color model, taken from getSizeDependOnScid() in array order. The list
        // stays empty when the extra is missing or empty.
        ArrayList<String> pinfoModelList = new ArrayList<String>();
        if (intent.hasExtra("PRODUCT_COLOR_MODEL_ARR")) {

            ArrayList<ProductColorModel> colorModelArray = (ArrayList<ProductColorModel>) intent.getSerializableExtra("PRODUCT_COLOR_MODEL_ARR");
            if (colorModelArray != null && colorModelArray.size() > 0) {
                for (ProductColorModel item : colorModelArray) {
                    pinfoModelList.add(item.getSizeDependOnScid());
                }
            }
        }


        if (intent.hasExtra("pid")) {
            productId = intent.getStringExtra("pid");
        }

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Tab order matters: position 0 is tracked as Size Chart and any other position as Sizing
        // Help.
        tabLayout.addTab(tabLayout.newTab().setText("Size Chart"));
        tabLayout.addTab(tabLayout.newTab().setText("Sizing Help"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        TabPagerAdapter adapter;
        try {
            // The adapter gets the tab count of 2, the size list and the product id from
            // colorModel. A null colorModel throws here and the outer catch logs it, leaving the
            // pager without an adapter.
            adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), pinfoModelList,colorModel.getProductId());
            viewPager.setAdapter(adapter);
            // The page listener moves the tab indicator on swipes, while the tab listener below
            // moves the pager on taps, so the two stay in step.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    // The pager is switched before this check, so tabs still work without product
                    // info; only tracking is skipped.
                    if (pinfoModel == null)
                        return;
                    if(tab.getPosition() == 0)
                        trackSizeChartTab();
                    else
                        trackSizingHelpTab();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            setSubtitle(colorModel.getProductName());

            // Each share tap rebuilds the model from the current fields; any exception is printed
            // and no share screen opens.
            setActionListener(new ShareCallback() {
                @Override
                public void onShareClick() {
                    try {
                        ShareModel shareModel = buildShareModel();
                        if (shareModel != null) {
                            Intent intentShare = new Intent(ProductSizeChartActivityNew.this, Share.class);
                            intentShare.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);
                            startActivity(intentShare);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            try {
                String action = "CM|Inches";
                // Logged once when the screen opens, with the same "CM|Inches" action used by the
                // Size Chart tab tracking.
                GaProductDetailHelper.initialize(this).trackProductClick("Size Chart", action, "",tag);


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            // Only the message is logged, at verbose level, and nothing about the failure is shown
            // on screen.
            AppLogger.getInstance().logVerbose(tag, "error:" + ex.getMessage());

        }
    }

    @Override
    public void onRefreshClick() {

    }


}

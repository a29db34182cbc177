/*
 * Builds the premium store landing screen and routes taps on it to product listings. onCreate
 * checks the network, shows a progress dialog and calls loadData, which starts a home-data request
 * and a best-sellers request; their results come back through this class's callback methods.
 * onHomeDataLoaded fills the banners, the top-brand grid and the category view (built from
 * prepareTopBrands), and stores two filter values in static fields. The click handlers and
 * onCategorySelected go through openBoutique, openSingleBrand or openCategory, each of which
 * builds a PageTypeModel2 with a web URL and starts BoutiqueListingActivity.
 */
package fc.admin.fcexpressadmin.premiumbrands;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.boutique.BoutiqueListingActivity;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ea.BestSellersActivity;
import ea.CategoryAdapter;

import f5.BrandEntry;
import f5.PremiumHomeModel;
import f5.TopBrand;

import app.debug.AppLogger;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import yb.ActivityHelper;
import app.analytics2.AnalyticsTracker;
import helpers.NetworkUtils;
import helpers.ViewSizeUtils;

import app.config4.AppConfig;
import yc.ExceptionUtils;

import z4.BestSellersRepository;
import z4.PremiumHomeRepository;

/**
 * Suppresses the lint advice to use SparseArray for Integer keys, which the HashMap fields below
 * would otherwise raise.
 */
@SuppressLint("UseSparseArrays")
public class PremiumActivity extends BaseActivity implements PremiumAdapter.PremiumView, PremiumHomeRepository.PremiumHomeCallback, BestSellersRepository.BestSellersCallback {

    //view objects
    private Context context;
    private ImageView topImage;
    private ImageView spotLightImage;
    private ExpandableHeightGridView premiumGrid;

    private ImageView placeHolder;
    private LinearLayout container;
    private LinearLayout bestSellersContainer;
    private LinearLayout viewAllBrandsLayout;

    /**
     * Set only in onHomeDataLoaded; the spotlight and grid click handlers read it.
     */
    private PremiumHomeModel homeModel;
    /**
     * Raw list of up to three category names, filled in step with brandsByCategory.
     */
    private List topBrandNames;
    /**
     * Keyed by each list's category id minus one, holding at most three lists.
     */
    private HashMap<Integer,ArrayList<BrandEntry>> brandsByCategory;

    private CategoryAdapter categoryAdapter;

    private NestedScrollView scrollView;

    /**
     * Static, so the values outlive this instance; both stay empty until home data arrives, and
     * each load overwrites them before openCategory reads them.
     */
    public static String saleFilter = "";
    public static String subCategoryId = "";


    // Keeps only the first three categories, in ascending key order
    private void prepareTopBrands(HashMap<Integer,ArrayList<BrandEntry>> brandList){

        topBrandNames = new ArrayList();
        brandsByCategory = new HashMap<>();
        // The TreeMap copy orders keys ascending, e.g. keys {5, 2, 9, 1} yield the names of
        // categories 1, 2 and 5; each list's first entry supplies the name and id, so an empty
        // list would throw.
        Map<Integer,ArrayList<BrandEntry>> sortedMap = new TreeMap<>(brandList);

        for (Integer key: sortedMap.keySet()){
            if(topBrandNames.size()<3)
                topBrandNames.add(sortedMap.get(key).get(0).getCategoryName());
        }

        for (Integer key: sortedMap.keySet()){
            if(brandsByCategory.size()<3)
                brandsByCategory.put(sortedMap.get(key).get(0).getCategoryId()-1,sortedMap.get(key));
        }



    }




    /**
     * Must run after setContentView, since every lookup here searches the inflated layout.
     */
    private void initViews() {
        scrollView = findViewById(R.id.scrollView_landing_page_pre);

        placeHolder = findViewById(R.id.ivPlaceHolder);
        container = findViewById(R.id.llcontainer);

        topImage = findViewById(R.id.premiumTopImg);
        ViewSizeUtils.resizeView(this, topImage, 1.0f, 2.78f);
        viewAllBrandsLayout = findViewById(R.id.llViewAllPremiumBrands);

        spotLightImage = findViewById(R.id.spotLightImg);
        ViewSizeUtils.resizeView(this, spotLightImage, 1.0666f, 2.72151f);
        spotLightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked at tap time; with no connection the no-connection prompt
                // appears and nothing opens.
                if (NetworkUtils.isNetworkAvailable(PremiumActivity.this.context)) {
                    openBoutique(homeModel.getSpotlight().getBrandId(), homeModel.getSpotlight().getBrandName());


                } else {
                    ActivityHelper.showNoConnection(PremiumActivity.this);
                }

            }
        });

        premiumGrid = findViewById(R.id.premiumGridView);

        premiumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                if (NetworkUtils.isNetworkAvailable(PremiumActivity.this.context)) {


                    // The grid's adapter is built from this same getTopBrands list in
                    // onHomeDataLoaded, so a grid position indexes the matching brand.
                    TopBrand selectedBrand = (TopBrand) homeModel.getTopBrands().get(position);
                    // A null entry is only logged and the tap is ignored.
                    if(selectedBrand == null) {
                        AppLogger.getInstance().error("PremiumActivity", " premiumTopBrands  is null");
                    } else {

                        String brandId = selectedBrand.getBrandId();
                        String selectedBrandName = selectedBrand.getBrandName();
                        openSingleBrand(brandId,selectedBrandName);
                    }


                } else {
                    ActivityHelper.showNoConnection(PremiumActivity.this);
                }
            }
        });
        bestSellersContainer = findViewById(R.id.premiumBestSellers);
        viewAllBrandsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(PremiumActivity.this.context)) {
                    Intent intent = new Intent(PremiumActivity.this, BestSellersActivity.class);
                    startActivity(intent);
                } else {
                    ActivityHelper.showNoConnection(PremiumActivity.this);
                }
            }
        });
    }



    /**
     * Called from the adapter when a category is picked; the category number picks the branch in
     * openCategory.
     */
    @Override
    public void onCategorySelected(String brandID,int categoryID,String brandName){
        AppLogger.getInstance().debug("main", "BradnID is:" +  brandID + "selectedCategoryID : " + categoryID);

        if(NetworkUtils.isNetworkAvailable(context))
        {
            openCategory(brandID,categoryID,brandName);
        }
        else
        {
            ActivityHelper.showNoConnection(this);
        }
    }


    @Override
    public void onLoadData() {

    }


    @Override
    public void showBestSellers(ArrayList bestSellersList) {
        hideProgressDialog();
        CustomViewBestSeller bestSellers=new CustomViewBestSeller(this,bestSellersList);
        bestSellersContainer.addView(bestSellers);
    }


    @Override
    public void onUserLoginStatusChange(boolean isLoading, boolean isErrored, int reqCode) {
    }

    /**
     * Arrives after loadData's home request succeeds; it also clears the refresh screen an earlier
     * failure may have shown.
     */
    @Override
    public void onHomeDataLoaded(PremiumHomeModel homeModel) {
        hideProgressDialog();
        hideRefreshScreen();
        AnalyticsTracker.trackPageView("Category Landing|Category Name: Premium Store|");
        this.homeModel=homeModel;
        ImageLoader.loadImage(context, AppConfig.getInstance().getPremiumTopImageUrl(), topImage, R.drawable.place_holder_selector, TrackingScreen.OTHER,"PremiumActivity");
        ImageLoader.loadImage(context, AppConfig.getInstance().getSpotlightImageUrl(homeModel.getSpotlight().getBrandId()),  spotLightImage, R.drawable.place_holder_selector, TrackingScreen.OTHER,"PremiumActivity");
        AppLogger.getInstance().debug("PremiumActivity", "Home Page Model" + homeModel);


        categoryAdapter=new CategoryAdapter(this,homeModel.getTopBrands());
        premiumGrid.setAdapter(categoryAdapter);
        premiumGrid.setExpanded(true);

        // Must come before setData below, which reads the two fields this call rebuilds.
        prepareTopBrands(homeModel.getBrandsByCategory());

        CustomViewTopBrands topBrands=new CustomViewTopBrands(context,this,scrollView);
        topBrands.setData(topBrandNames,brandsByCategory);
        container.addView(topBrands);


        // Stored here for openCategory, which puts them into the URL and model for categories 0, 1
        // and 2.
        saleFilter = homeModel.getCategoryFilter().getSale();
        subCategoryId = homeModel.getCategoryFilter().getSubCategoryId();

        // The placeholder stays visible until the content above is in place.
        placeHolder.setVisibility(View.GONE);

        hideProgressDialog();

    }

    /**
     * Only hides the dialog and logs; no refresh screen is shown for this error.
     */
    @Override
    public void onHomeError(String message, int errorId) {
        hideProgressDialog();
        AppLogger.getInstance().debug("PremiumActivity", "ErrorMessage:" + message + "ErrorCode:" +errorId );
    }


    @Override
    public void onLoadError(String message, int errorId) {

        AppLogger.getInstance().debug("PremiumActivity","ErrorMessage:" + message + "ErrorCode:" +errorId );
        hideProgressDialog();
        // Only error ids 111 and 112 bring up the refresh screen; other ids are just logged.
        if(errorId == 111 || errorId == 112)
        {
            showRefreshScreen();
        }
    }

    /**
     * Repeats the onCreate check, so a retry without a network keeps the refresh screen up.
     */
    @Override
    public void onRetry() {

        if (NetworkUtils.isNetworkAvailable(context)) {
            showProgressDialog();
            loadData();
        } else {
            showRefreshScreen();
        }


    }


    /**
     * context is assigned before initViews and loadData because the click handlers and both
     * repositories use it.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_premium_landing);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context=this;
        initToolbar();
        initViews();

        setToolbarTitle("Premium Store");

        if (NetworkUtils.isNetworkAvailable(context)) {
            showProgressDialog();
            loadData();
        } else {
            showRefreshScreen();
        }


    }


    /**
     * Starts both requests with no ordering between them, so best sellers may show before or after
     * the home data.
     */
    public void loadData() {

        PremiumHomeRepository premiumHomeRepository = new PremiumHomeRepository(context, this);
        premiumHomeRepository.loadHomeData();

        BestSellersRepository bestSellersRepository = new BestSellersRepository(context,this);
        bestSellersRepository.loadBestSellers();
    }



    /**
     * The brand name becomes a URL slug: trim, lowercase, spaces to hyphens, "&" to "and"; e.g. "
     * Baby & Me" gives "baby-and-me".
     */
    public void openCategory(String brandID, int category, String brandName)
    {
        String sale = "";

        PageTypeModel2 model = new PageTypeModel2();

        brandName = brandName.trim().toLowerCase();
        brandName = brandName.replace(" ","-");
        if(brandName.contains("&"))
        {
            brandName = brandName.replace("&" , "and");
        }

        String url = ExceptionUtils.getWebBaseUrl() + brandName;

        // Categories 0 and 1 share a URL path and differ only in age list and category type;
        // category 2 adds subCategoryId. For any other number the URL stays base plus slug and no
        // sale is set.
        if(category == 0)
        {
            sale = saleFilter;
            model.setSale(sale);
            model.setSort("Popularity");
            model.setBrandId(brandID);
            model.setPageTypeValue("CATEGORY_PAGE");
            model.setAge("0,1,2,3,4,5");
            model.setCatType("Baby Clothes");
            url += "/baby-kids-clothes/" + sale + "/0/" + brandID;
        }
        else if(category == 1)
        {
            sale = saleFilter;
            model.setSale(sale);
            model.setSort("Popularity");
            model.setBrandId(brandID);
            model.setPageTypeValue("CATEGORY_PAGE");
            model.setAge("6,7,8,9,10,11");
            model.setCatType("Kids Clothes");
            url += "/baby-kids-clothes/" + sale + "/0/" + brandID;
        }
        else if(category == 2)
        {
            sale = saleFilter;
            model.setSale(sale);
            model.setSort("Popularity");
            model.setBrandId(brandID);
            model.setPageTypeValue("CATEGORY_PAGE");
            model.setSubCatId(subCategoryId);
            model.setCatType("Footwear & Others");
            // E.g. saleFilter "s", subCategoryId "7", brandID "42" give base +
            // "baby-and-me/footwear-others/s/7/42".
            url += "/footwear-others/" + sale + "/" + subCategoryId + "/" + brandID;

        }

        // Runs for every category after the branch; setPageTypeValue("premium") replaces the
        // "CATEGORY_PAGE" value set above.
        model.setBrandId(brandID);
        model.setSort("Popularity");
        model.setWebViewUrl(url);
        model.setPageTypeForPremium("SINGLE_BRAND_MODEL");
        model.setPageTypeValue("premium");

        Intent intent = new Intent(context, BoutiqueListingActivity.class);
        // With CLEAR_TOP, if a BoutiqueListingActivity is already in the task, the activities
        // above it are finished instead of a further copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("page_type_model", model);
        AnalyticsTracker.trackPageView("Category Landing|Premium Store|Second Level: " + model.getCatType() + "|");
        context.startActivity(intent);

    }



    /**
     * Same slug rules as openCategory, but sale is fixed at "0" and the URL is slug + "/0/0/" +
     * brandID, e.g. "baby-and-me/0/0/42".
     */
    public void openSingleBrand(String brandID,String brandName) {
        PageTypeModel2 model = new PageTypeModel2();
        model.setBrandId(brandID);
        model.setSale("0");
        model.setSort("Popularity");

        Intent intent = new Intent(this, BoutiqueListingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        brandName = brandName.trim().toLowerCase();
        brandName = brandName.replace(" ","-");

        if(brandName.contains("&"))
        {
            brandName = brandName.replace("&" , "and");
        }

        model.setWebViewUrl(ExceptionUtils.getWebBaseUrl() + brandName + "/0/0/" + brandID);
        model.setPageTypeForPremium("SINGLE_BRAND_MODEL");
        model.setPageTypeValue("premium");
        intent.putExtra("page_type_model", model);
        startActivity(intent);
    }

    /**
     * Builds the same model and URL as openSingleBrand; only the premium page type differs,
     * "SPOTLIGHT" instead of "SINGLE_BRAND_MODEL".
     */
    public void openBoutique(String brandID, String brandName) {
        PageTypeModel2 model = new PageTypeModel2();
        model.setBrandId(brandID);
        model.setSale("0");
        model.setSort("Popularity");

        Intent intent = new Intent(this, BoutiqueListingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        brandName = brandName.trim().toLowerCase();
        brandName = brandName.replace(" ","-");

        if(brandName.contains("&"))
        {
            brandName = brandName.replace("&" , "and");
        }


        model.setWebViewUrl(ExceptionUtils.getWebBaseUrl() + brandName + "/0/0/" + brandID);

        model.setPageTypeForPremium("SPOTLIGHT");
        model.setPageTypeValue("premium");
        intent.putExtra("page_type_model", model);
        startActivity(intent);
    }


}

/*
 * Shows the guaranteed savings offer landing screen for one brand. onCreate picks the brand in one
 * of two ways: from a "gso_url" extra, by matching its first path segment against brandKeys, or
 * from the "BrandName" extra. loadBrand then asks GsoSavingOfferSubscribeDetailsHelper for that
 * brand's details and sets the screen title and tracking label. The helper answers through
 * onDetailsLoaded, which fills the banner, logo and offers list, or through onDetailsError. Offer
 * selections return through onItemSelected, which stores and broadcasts the cart count. The
 * selectedBrand, brandKey and gsoUrl values set in onCreate are reused by every later loadBrand
 * call, refreshes included.
 */
package fc.admin.fcexpressadmin.activity;

import api.request.GsoSavingOfferSubscribeDetailsHelper;

import app.adapters.OffersAdapter;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.analytics2.MoengageTracker;
import app.config4.ShoppingUrls;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.IntentUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;

import storage.CartDao;

import broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.HashMap;

public class AccGSavinOffrSubscribeDetails extends BaseActivity implements OffersAdapter.OnOfferSelectedListener, GsoSavingOfferSubscribeDetailsHelper.DetailsListener {

    /**
     * Constant names double as the brand keys, so GsoBrand.valueOf only accepts a string spelled
     * exactly like one of them, case included. Any other string throws IllegalArgumentException,
     * and a null one throws NullPointerException; every caller here catches these.
     */
    private enum GsoBrand {
        huggies_gso,
        pampers_gso,
        mamypoko_gso,
        libero_gso,
        fcfashion_gso,
        fc_gso,
        johnsons_gso,
        babyhug_gso,
        chicco_gso,
        meemee_gso,
        palmers_gso,
        softsens_gso
    }

    private final String logTag = "AcGSvgOfferSubscribeDetails";
    private Context context;
    private CartDao offerTracker;
    private OffersAdapter offersAdapter;
    private ProgressDialog progressDialog;
    private ListView brandListView;
    private TextView termsView, faqView, contactView;
    private RelativeLayout bottomBar;
    private ImageView noDataImage, bannerImage, brandLogo;
    /**
     * Label last passed to trackPage. onDetailsLoaded hands it to the OffersAdapter, and it stays
     * empty until loadBrand resolves a brand.
     */
    private String lastTrackingLabel = "";
    /**
     * Static field holding the application context rather than the activity. resizeBanner reads
     * the display width from it, so onCreate assigns it before calling resizeBanner.
     */
    private static Context appContext;
    private GsoBrand selectedBrand;
    /**
     * Plain string keys filled in onCreate. They are matched by substring against the URL segment,
     * and because the loop keeps the last match, their order decides ties.
     */
    private ArrayList brandKeys = new ArrayList();
    private String brandKey = "";
    private String brandName;

    /**
     * Null or blank means the brand came from the "BrandName" extra, and loadBrand then requests
     * selectedBrand's name instead of brandKey. onCreate resets it to "" when the URL cannot be
     * parsed.
     */
    private String gsoUrl = "";
    /**
     * Display names keyed by GsoBrand constant, filled by fillBrandNames; they match the names
     * used in the tracking labels in loadBrand.
     */
    private HashMap brandNames = new HashMap();

    /**
     * Must run after setContentView, because every view here is looked up by id. The three link
     * views send their clicks to onClick. The banner shows the default drawable until
     * onDetailsLoaded loads the real image.
     */
    private void initViews() {
        offerTracker = new CartDao();
        progressDialog = new ProgressDialog(this);
        brandListView = (ListView) findViewById(R.id.lstview_savingsoffers_list);
        termsView = (TextView) findViewById(R.id.txtview_terms);
        faqView = (TextView) findViewById(R.id.txtview_faq);
        contactView = (TextView) findViewById(R.id.txtview_contact_us);

        termsView.setOnClickListener(this);
        faqView.setOnClickListener(this);
        contactView.setOnClickListener(this);
        noDataImage = (ImageView) findViewById(R.id.img_no_data);
        bannerImage = (ImageView) findViewById(R.id.banner_image);
        bannerImage.setBackgroundResource(R.drawable.default_banner);
        brandLogo = (ImageView) findViewById(R.id.logo_image);
        bottomBar = (RelativeLayout) findViewById(R.id.rly_bottombar);

        fillBrandNames();
    }

    /**
     * Offline, this shows the refresh screen, and onRefreshClick calls back in here. Online
     * without a URL, it requests the enum's name; for example, selectedBrand + "" gives
     * "huggies_gso". With a URL, it requests brandKey first and only then converts that key to a
     * GsoBrand.
     */
    private void loadBrand() {
        if (AppUtils.isNetworkConnected(getActivityContext())) {
            GsoSavingOfferSubscribeDetailsHelper helper = new GsoSavingOfferSubscribeDetailsHelper(context, AccGSavinOffrSubscribeDetails.this);
            if (gsoUrl == null || gsoUrl.trim().length() <= 0) {
                helper.requestDetails(selectedBrand + "");
            } else {
                helper.requestDetails(brandKey);

                try {
                    // If brandKey is "" or matches no constant, valueOf throws here. The request
                    // above has already been issued by then.
                    selectedBrand = GsoBrand.valueOf(brandKey);
                } catch (Exception ex) {
                    AnalyticsUtils.trackException(ex);
                    ex.printStackTrace();

                    // The whole layout is replaced by the empty view, and the return skips the
                    // title switch, whose switch on a null selectedBrand would otherwise throw.
                    initBaseViews();
                    setContentView(R.layout.emptyview_layout);
                    TextView txtEmptyView = (TextView) findViewById(R.id.txtview_empty);
                    txtEmptyView.setText("No Data Available");
                    txtEmptyView.setGravity(Gravity.CENTER);

                    return;
                }
            }

            // Each of the twelve constants has its own case, which sets the title and the tracking
            // label. johnsons_gso writes a literal title instead of a string resource, after
            // shrinking the toolbar text and padding.
            switch (selectedBrand) {
                case huggies_gso:
                    setScreenTitle(getResources().getString(R.string.gso_huggies_title));
                    trackPage("GSO Landing|Brand Name: Huggies|");
                    break;
                case pampers_gso:
                    setScreenTitle(getResources().getString(R.string.gso_pampers_title));
                    trackPage("GSO Landing|Brand Name: Pampers|");
                    break;
                case mamypoko_gso:
                    setScreenTitle(getResources().getString(R.string.gso_mamypoko_title));
                    trackPage("GSO Landing|Brand Name: Mamy Poko|");
                    break;
                case libero_gso:
                    setScreenTitle(getResources().getString(R.string.gso_libero_title));
                    trackPage("GSO Landing|Brand Name: Libero|");
                    break;
                case johnsons_gso:
                    toolbarTitle.setTextSize(14);
                    toolbarTitle.setPadding(15, 8, 10, 15);
                    setToolbarTitle("Johnson & Johnson Guaranteed Savings Offer");
                    trackPage("GSO Landing|Brand Name: Johnson & Johnson|");
                    break;
                case fcfashion_gso:
                    setScreenTitle(getResources().getString(R.string.gso_fcfashion_title));
                    trackPage("GSO Landing|Brand Name: Clothes & Shoes|");
                    break;
                case fc_gso:
                    setScreenTitle(getResources().getString(R.string.gso_fc_title));
                    trackPage("GSO Landing|Brand Name: Kidmart|");
                    break;
                case babyhug_gso:
                    setScreenTitle(getResources().getString(R.string.gso_babyhug_title));
                    trackPage("GSO Landing|Brand Name: Baby Hug|");
                    break;
                case chicco_gso:
                    setScreenTitle(getResources().getString(R.string.gso_chicco_title));
                    trackPage("GSO Landing|Brand Name: Chicco|");
                    break;
                case meemee_gso:
                    setScreenTitle(getResources().getString(R.string.gso_meemee_title));
                    trackPage("GSO Landing|Brand Name: Mee Mee|");
                    break;
                case palmers_gso:
                    setScreenTitle(getResources().getString(R.string.gso_palmers_title));
                    trackPage("GSO Landing|Brand Name: Palmers|");
                    break;
                case softsens_gso:
                    setScreenTitle(getResources().getString(R.string.gso_softsens_title));
                    trackPage("GSO Landing|Brand Name: Softsens|");
                    break;
            }

        } else {
            showRefreshScreen();
        }
    }

    /**
     * Stores the label for the offers adapter, then reports it as the screen name and as a user
     * action.
     */
    private void trackPage(String pageLabel) {
        lastTrackingLabel = pageLabel;
        AnalyticsUtils.trackScreenName(pageLabel);
        MoengageTracker.trackUserAction(context, 3, pageLabel);
    }

    private void fillBrandNames() {
        brandNames.put(GsoBrand.babyhug_gso, "Baby Hug");
        brandNames.put(GsoBrand.chicco_gso, "Chicco");
        brandNames.put(GsoBrand.fc_gso, "Kidmart");
        brandNames.put(GsoBrand.fcfashion_gso, "Clothes & Shoes");
        brandNames.put(GsoBrand.huggies_gso, "Huggies");
        brandNames.put(GsoBrand.johnsons_gso, "Johnson & Johnson");
        brandNames.put(GsoBrand.libero_gso, "Libero");
        brandNames.put(GsoBrand.mamypoko_gso, "Mamy Poko");
        brandNames.put(GsoBrand.meemee_gso, "Mee Mee");
        brandNames.put(GsoBrand.palmers_gso, "Palmers");
        brandNames.put(GsoBrand.pampers_gso, "Pampers");
        brandNames.put(GsoBrand.softsens_gso, "Softsens");
    }

    /**
     * Gives the banner the full screen width and derives its height from that width. For example,
     * 1080 px wide gives 1080 / 2.4615 ≈ 438.76, which the int cast truncates to 438 px.
     */
    private void resizeBanner() {
        RelativeLayout.LayoutParams banner_params = (RelativeLayout.LayoutParams) bannerImage.getLayoutParams();
        int width = appContext.getResources().getDisplayMetrics().widthPixels;
        banner_params.width = width;
        banner_params.height = (int) (width / 2.4615);
        bannerImage.setLayoutParams(banner_params);
    }

    /**
     * Order matters here: brandKeys must be filled before the URL matching below, and context and
     * appContext must be set before initViews and resizeBanner use them. Brand resolution must
     * finish before loadBrand, and every failure path calls finish and returns before reaching it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offer_subscribelist_layout);
        showLoadingPlaceHolder();

        brandKeys.add("huggies_gso");
        brandKeys.add("pampers_gso");
        brandKeys.add("mamypoko_gso");
        brandKeys.add("libero_gso");
        brandKeys.add("fcfashion_gso");
        brandKeys.add("fc_gso");
        brandKeys.add("johnsons_gso");
        brandKeys.add("chicco_gso");
        brandKeys.add("meemee_gso");
        brandKeys.add("palmers_gso");
        brandKeys.add("babyhug_gso");
        brandKeys.add("softsens_gso");

        context = AccGSavinOffrSubscribeDetails.this;
        appContext = getApplicationContext();
        initViews();
        resizeBanner();

        Intent intent = getIntent();
        gsoUrl = intent.getStringExtra("gso_url");
        // Without a URL, a missing or unknown "BrandName" makes valueOf throw, and the screen
        // closes.
        if (gsoUrl == null || gsoUrl.trim().length() <= 0) {
            brandName = intent.getStringExtra("BrandName");
            try {
                selectedBrand = GsoBrand.valueOf(brandName);
            } catch (Exception ex) {
                ex.printStackTrace();

                finish();
                return;
            }
        } else {
            try {
                // the brand key is taken from the first dash-separated part of the url path
                String urlBrandKey = gsoUrl.split("/")[3].split("-")[0];
                // Matching uses contains, and there is no break, so the last matching key wins.
                // For example, a segment "fc" matches "fcfashion_gso" and then "fc_gso", leaving
                // "fc_gso". A segment that matches no key leaves brandKey as "".
                for (int i = 0; i < brandKeys.size(); i++) {
                    if (((String) brandKeys.get(i)).contains(urlBrandKey))
                        brandKey = (String) brandKeys.get(i);
                }
                // For this one exact URL, compared ignoring case, the key is forced to
                // fcfashion_gso whatever the loop chose.
                if (gsoUrl.equalsIgnoreCase("http://www.shop.example/fc-fashion-guaranteed-savings-offer.aspx"))
                    brandKey = "fcfashion_gso";
            } catch (Exception ex) {
                // Reached when the URL has fewer than four "/"-separated parts, because index 3 is
                // then out of bounds. Clearing gsoUrl makes loadBrand take the no-URL path with
                // selectedBrand.
                ex.printStackTrace();
                AnalyticsUtils.trackException(ex);

                gsoUrl = "";
                try {
                    // As without a URL, the "BrandName" extra names the brand; without a known one
                    // the screen closes.
                    selectedBrand = GsoBrand.valueOf(intent.getStringExtra("BrandName"));
                } catch (Exception e) {
                    finish();
                    return;
                }
            }
        }

        loadBrand();

        screenTracker.trackScreen("gsolanding");
    }

    @Override
    public void onDetailsLoaded(ArrayList arrlstBrands, String bannerUrl, String logoUrl, String brandTitle) {
        hideLoadingPlaceHolder();

        ImageLoader.loadImage(context, bannerUrl, bannerImage, R.drawable.default_banner, TrackingScreen.OTHER, logTag);
        ImageLoader.loadImage(context, logoUrl, brandLogo, R.drawable.default_banner, TrackingScreen.OTHER, logTag);

        // Saves the brand title under "brandTitle" in the private "my_prefs" file; apply writes it
        // asynchronously.
        SharedPreferences.Editor editor = getSharedPreferences("my_prefs", 0).edit();
        editor.putString("brandTitle", brandTitle);
        editor.apply();

        // These views are only revealed once details arrive, and the no-data image is hidden at
        // the same time.
        brandLogo.setVisibility(View.VISIBLE);
        brandListView.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);

        // This activity is passed in several roles, including
        // OffersAdapter.OnOfferSelectedListener, so selections come back to onItemSelected. The
        // current lastTrackingLabel goes along with it.
        offersAdapter = new OffersAdapter(AccGSavinOffrSubscribeDetails.this, AccGSavinOffrSubscribeDetails.this, arrlstBrands, offerTracker, AccGSavinOffrSubscribeDetails.this, lastTrackingLabel);
        brandListView.setAdapter(offersAdapter);

        // Called after setAdapter, so the list already holds its rows when its height is fitted.
        fc.admin.fcexpressadmin.utils.AppUtils.fitListViewHeight(brandListView);
    }

    @Override
    public void onDetailsError(String errorMessage, int errorCode) {
        hideLoadingPlaceHolder();
    }

    /**
     * Sends the count as a string extra "count" on a broadcast with the action
     * "fc.admin.fcexpressadmin.cartIntent".
     */
    public void sendCartCount(String cartCount) {
        Intent cartIntent = new Intent("fc.admin.fcexpressadmin.cartIntent");
        cartIntent.putExtra("count", "" + cartCount);
        BroadcastSender.getInstance(this).sendBroadcast(cartIntent);
    }

    @Override
    public void onRefreshClick() {
        // Retries with the brand state already worked out in onCreate; the intent is not read
        // again.
        loadBrand();
    }

    /**
     * Intentionally empty: login changes do not alter this screen.
     */
    @Override
    public void onUserLoginStatusChange(boolean bIsLoggedIn, boolean bIsFromCheckOut, int responseCode) {

    }

    @Override
    public void onCloseRequested() {

    }

    /**
     * Stores the new count in PrefsStore first, then broadcasts the same value through
     * sendCartCount.
     */
    @Override
    public void onItemSelected(int itemCount) {
        new PrefsStore(AccGSavinOffrSubscribeDetails.this).setCartProductCount("" + itemCount);
        sendCartCount("" + itemCount);
    }

    @Override
    public void onClick(View view) {
        // Each of the three links needs a connection: online, it opens a web page with a header
        // from string resources; offline, it shows the no-connection dialog. Other view ids do
        // nothing.
        switch (view.getId()) {
            case R.id.txtview_terms:
                if (AppUtils.isNetworkConnected(getActivityContext())) {
                    IntentUtils.openCarnivalPageWithTitle(AccGSavinOffrSubscribeDetails.this, ShoppingUrls.getInstance().getShowItWorkUrl(), getActivityContext().getResources().getString(R.string.htmlpage_header_how_this_works));
                } else {
                    DialogUtils.showNoConnectionDialog(getActivityContext());
                }
                break;
            case R.id.txtview_faq:
                if (AppUtils.isNetworkConnected(getActivityContext())) {
                    IntentUtils.openCarnivalPageWithTitle(AccGSavinOffrSubscribeDetails.this, ShoppingUrls.getInstance().getGsBenefitUrl(), getActivityContext().getResources().getString(R.string.htmlpage_header_benefits));
                } else {
                    DialogUtils.showNoConnectionDialog(getActivityContext());
                }
                break;
            case R.id.txtview_contact_us:
                if (AppUtils.isNetworkConnected(getActivityContext())) {
                    IntentUtils.openCarnivalPageWithTitle(AccGSavinOffrSubscribeDetails.this, ShoppingUrls.getInstance().getFaqUrl(), getActivityContext().getResources().getString(R.string.htmlpage_header_faqs));
                } else {
                    DialogUtils.showNoConnectionDialog(getActivityContext());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

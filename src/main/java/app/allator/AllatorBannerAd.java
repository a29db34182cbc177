/*
 * Loads a custom-format ad through CustomTemplateAdFetcher and turns the ad's JSON text into a
 * swipeable banner carousel inside the given container. Control runs from loadAd to showNativeAd
 * once the ad loads, then through DeviceBannerParser and applyBannerLayout to
 * createBannerComponent. The helper's listener there handles each banner tap by logging analytics
 * and redirecting. showNativeAd stores the carousel and indicator views, and applyBannerLayout
 * stores the parsed banner list. The tap handler later indexes that list by position, so it must
 * match what the helper renders. A failed load hides the container.
 */
package app.allator;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.baby_teeth.ActivityBabyAllatorTracker;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.banner_view_component.ItemSpacingDecoration;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.utils.IntentUtils;

import app.ads.CustomTemplateAdFetcher;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.commonresources.CommonStringIds;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.listener2.StatusListener;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import homebanner.HomeBannerModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AllatorBannerAd {
    /**
     * Passed as the namespace argument to every local-preference lookup below; it is not the ad
     * request path.
     */
    private final String adUnitId = "BabyAllatorDFP";
    /**
     * Ad unit path handed to the fetcher; it is public, so a caller can replace it before loadAd
     * runs.
     */
    public String adUnitPath = "/YOUR_NETWORK_CODE/YOUR_AD_UNIT";
    public String ageGroup;
    public String ageText;
    public String childDob;
    public String childName;
    public Context context;
    public ViewGroup container;
    /**
     * Set from toothValue by the six-argument constructor when the tooth type matches eruption. It
     * is lowercased and sent with each banner-tap event.
     */
    public String eruptionValue = "";
    public String extraInfo = "";
    public String sheddingValue = "";
    public String toothType;
    RecyclerViewIndicator indicator;
    SnappingRecyclerView bannerRecyclerView;
    /**
     * Parsed HomeBannerModel items, set by applyBannerLayout and read by position in the tap
     * handler; null until the first successful parse.
     */
    private ArrayList bannerItems;
    /**
     * Keyword string sent through EventTracker with every banner tap.
     */
    private String bannerKeywords;
    /**
     * Refreshed from local preferences on each tap, with "0" as the default, and appended to the
     * tracked image name as an age-id suffix.
     */
    String personalizedAgeId;

    /**
     * Leaves eruptionValue and sheddingValue at their empty initial values, so tap events carry an
     * empty eruption value.
     */
    public AllatorBannerAd(ViewGroup viewGroup, String childName, String childDob, Context context) {
        this.ageGroup = "";
        this.toothType = "";
        this.ageText = "";
        this.personalizedAgeId = "";
        this.bannerKeywords = "Baby Allator Tool|Tooth Eruption|Community";
        this.container = viewGroup;
        this.childName = childName;
        this.childDob = childDob;
        this.context = context;
    }

    /**
     * Forwards to createBannerComponent; only the image URLs, the recycler and the two dimension
     * strings reach the helper.
     */
    private void setupBanners(Bitmap bitmap, RecyclerView recyclerView, ArrayList imageUrls, RecyclerViewIndicator recyclerViewIndicator, String bannerWidth, String bannerHeight) {
        createBannerComponent(imageUrls, recyclerView, bannerWidth, bannerHeight);
    }

    /**
     * Hands the image URLs and dimensions to CommunityDfpBannerHelper, which renders them. Its
     * onProgress callback is handled as a tap on the banner at that zero-based position.
     */
    private void createBannerComponent(ArrayList imageUrls, RecyclerView recyclerView, String bannerWidth, String bannerHeight) {
        new CommunityDfpBannerHelper(this.context, recyclerView, imageUrls, bannerWidth, bannerHeight, new StatusListener() {

            @Override
            public void onRetry() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onProgress(int progress) {
                try {
                    // The network check reads the context through a fresh WeakReference before any
                    // tracking or navigation happens.
                    WeakReference weakReference = new WeakReference(AllatorBannerAd.this.context);
                    if (AppUtils.isNetworkConnected((Context) weakReference.get())) {
                        PageTypeModel2 pageTypeModel = ((HomeBannerModel) AllatorBannerAd.this.bannerItems.get(progress)).getPageTypeModel();
                        CommunityNotificationModel notificationModel = ((HomeBannerModel) AllatorBannerAd.this.bannerItems.get(progress)).getCommunityNotificationModel();
                        String ageLabel = "";
                        // replace strips a fixed host prefix from the banner image URL when
                        // present, leaving a short name for analytics labels and the redirect
                        // source. Without the prefix, the full URL is used.
                        boolean contains = ((HomeBannerModel) AllatorBannerAd.this.bannerItems.get(progress)).getBannerImage().contains("http://cdn.example/banners/");
                        String replace = contains ? ((HomeBannerModel) AllatorBannerAd.this.bannerItems.get(progress)).getBannerImage().replace("http://cdn.example/banners/", "") : ((HomeBannerModel) AllatorBannerAd.this.bannerItems.get(progress)).getBannerImage();
                        AllatorBannerAd allatorBannerAd = AllatorBannerAd.this;
                        // Read on every tap so the age-id suffix reflects whatever is stored at
                        // that moment.
                        allatorBannerAd.personalizedAgeId = ServiceFactory.getLocalPreferences().formatValue(AllatorBannerAd.this.adUnitId, "personalizationAgeid", "0");
                        EventTracker.trackAllatorBanner(AllatorBannerAd.this.bannerKeywords, ((HomeBannerModel) AllatorBannerAd.this.bannerItems.get(progress)).getBannerImage() + " | age-id-" + AllatorBannerAd.this.personalizedAgeId);
                        // With a page type the tap routes through redirectToPage; otherwise it
                        // resolves through the notification model. The logDfpBannerClick label
                        // differs: "Baby Allator" here, "Memories" below.
                        if (pageTypeModel != null) {
                            AnalyticsUtils.trackPromotionClick(replace, "", AllatorBannerAd.this.context.getResources().getString(StringIds.listing_page_community), String.valueOf(progress));
                            // The age label comes from the stored selected-child birth date; when
                            // none is stored it stays empty.
                            String formatValue = ServiceFactory.getLocalPreferences().formatValue(AllatorBannerAd.this.adUnitId, "selectedchilddob", "");
                            if (!formatValue.isEmpty()) {
                                ageLabel = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(formatValue));
                            }
                            AnalyticsUtils.trackDfpBannerClick(replace, AllatorBannerAd.this.context.getResources().getString(StringIds.listing_page_community), ageLabel, "Baby Allator");
                            Context context = AllatorBannerAd.this.context;
                            AnalyticsEvents2.logDfpBannerClick(context, replace, "Baby Allator", context.getResources().getString(StringIds.listing_page_community), ageLabel);
                            try {
                                // A failure in this event is caught and printed so the redirect
                                // below still runs.
                                AnalyticsEvents2.trackBtToothEruptionHomeAction(AllatorBannerAd.this.context, "Baby Allator", "top banner click", ActivityBabyAllatorTracker.childId, AllatorBannerAd.this.eruptionValue.toLowerCase(), "", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The source label is 1-based: a tap at progress 0 sends "Community
                            // Banner|Position: 1|" followed by the short name.
                            ActivityRedirectionUtils.redirectToPage(AllatorBannerAd.this.context, pageTypeModel, null, "Community Banner|Position: " + (progress + 1) + "|" + replace);
                        } else {
                            AnalyticsUtils.trackPromotionClick(replace, "", AllatorBannerAd.this.context.getResources().getString(StringIds.listing_page_community), String.valueOf(progress));
                            String formatValue2 = ServiceFactory.getLocalPreferences().formatValue(AllatorBannerAd.this.adUnitId, "selectedchilddob", "");
                            if (!formatValue2.isEmpty()) {
                                ageLabel = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(formatValue2));
                            }
                            AnalyticsUtils.trackDfpBannerClick(replace, AllatorBannerAd.this.context.getResources().getString(StringIds.listing_page_community), ageLabel, "Baby Allator");
                            Context context = AllatorBannerAd.this.context;
                            AnalyticsEvents2.logDfpBannerClick(context, replace, "Memories", context.getResources().getString(StringIds.listing_page_community), ageLabel);
                            try {
                                AnalyticsEvents2.trackBtToothEruptionHomeAction(AllatorBannerAd.this.context, "Baby Allator", "top banner click", ActivityBabyAllatorTracker.childId, AllatorBannerAd.this.eruptionValue.toLowerCase(), "", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ActivityRedirectionUtils.resolveRedirectUrl(AllatorBannerAd.this.context, notificationModel, "Community Banner|Position: " + (progress + 1) + "|" + replace);
                        }
                    } else {
                        // An offline tap only shows a toast; nothing is tracked or opened.
                        Toast.makeText(AllatorBannerAd.this.context, CommonStringIds.please_check_internet_connection, Toast.LENGTH_LONG).show();
                    }
                } catch (Error e) {

                }
            }
        });
    }

    /**
     * Stores items for the tap handler and collects each banner's image URL in list order. It then
     * sizes the carousel to the banner's aspect ratio across the screen width.
     */
    private void applyBannerLayout(ArrayList items, RecyclerView recyclerView, RecyclerViewIndicator recyclerViewIndicator, String bannerWidth, String bannerHeight) {
        ArrayList imageUrls = new ArrayList();
        this.bannerItems = items;
        for (int i = 0; i < items.size(); i++) {
            imageUrls.add(((HomeBannerModel) items.get(i)).getBannerImage());
        }
        int screenWidth = CommonUtils.getScreenWidth(this.context);
        // Height defaults to 220 pixels when either dimension is blank; otherwise it is
        // screenWidth / bannerWidth * bannerHeight, e.g. 1080 / 360 * 120 = 360. A non-numeric
        // dimension throws NumberFormatException, which is caught in the caller's onSuccess.
        float floatValue = Float.valueOf("220").floatValue();
        if (bannerWidth.trim().length() <= 0 || bannerHeight.trim().length() <= 0) {
            floatValue *= 1.0f;
        } else {
            floatValue = (screenWidth / Float.parseFloat(bannerWidth)) * Float.parseFloat(bannerHeight);
        }
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The computed height is truncated to an int pixel value.
        layoutParams.height = (int) floatValue;
        recyclerView.setLayoutParams(layoutParams);
        Context context = this.context;
        if (context != null) {
            // Banners are bound only while hosted by a non-finishing ActivityBabyAllatorTracker;
            // otherwise only the height changes.
            if ((context instanceof ActivityBabyAllatorTracker) && !((ActivityBabyAllatorTracker) context).isFinishing()) {
                setupBanners((Bitmap) null, recyclerView, imageUrls, recyclerViewIndicator, bannerWidth, bannerHeight);
            }
        }
    }

    /**
     * Starts the ad request on the fetcher's executor, passing the child name, birth date and 0 as
     * given. Results arrive only through the callback methods below.
     */
    public void loadAd() {
        try {
            new CustomTemplateAdFetcher(this.adUnitPath, this.childName, this.childDob, 0).requestAdOnExecutor(this.context, new CustomTemplateAdFetcher.AdCallback() {
                // clickData is read as tilde-separated parts. If the third part is "video", parts
                // one and two (trimmed) open the YouTube player; otherwise part two is the
                // promotion label. For "a~b~video", the player opens with a and b. Data without
                // "~" does nothing, and fewer than three parts throws an index exception that the
                // catch prints.
                @Override
                public void onCustomClick3(NativeCustomFormatAd nativeCustomFormatAd, String clickData, String pageName, int position) {
                    String ageLabel = "";
                    try {
                        if (AppUtils.isNetworkConnected((Context) new WeakReference(AllatorBannerAd.this.context).get())) {
                            if (clickData.contains("~")) {
                                String[] split = clickData.split("~");
                                if (split[2].equalsIgnoreCase("video")) {
                                    IntentUtils.startYouTubePlayer((Context) new WeakReference(AllatorBannerAd.this.context).get(), split[0].trim(), split[1].trim(), "", false, "DFP", "");
                                } else {
                                    AnalyticsUtils.trackPromotionClick(split[1], "communitymemorieslanding", pageName, String.valueOf(position));
                                    String formatValue = ServiceFactory.getLocalPreferences().formatValue(AllatorBannerAd.this.adUnitId, "selectedchilddob", "");
                                    if (!formatValue.isEmpty()) {
                                        ageLabel = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(formatValue));
                                    }
                                    AnalyticsUtils.trackDfpBannerClick(split[1], pageName, ageLabel, "Baby Allator");
                                    AnalyticsEvents2.logDfpBannerClick(AllatorBannerAd.this.context, split[1], "Baby Allator", pageName, ageLabel);
                                }
                            }
                        } else {
                            Toast.makeText(AllatorBannerAd.this.context, CommonStringIds.please_check_internet_connection, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The ad's "json" text asset carries the banner list that showNativeAd parses; any
                // exception here is printed and the container is left as it was.
                @Override
                public void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                    try {
                        AllatorBannerAd allatorBannerAd = AllatorBannerAd.this;
                        allatorBannerAd.showNativeAd(allatorBannerAd.container, nativeCustomFormatAd.getText("json").toString(), nativeCustomFormatAd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failed load hides the whole container so no empty space remains.
                @Override
                public void onAdFailed(LoadAdError e) {
                    try {
                        AllatorBannerAd.this.container.setVisibility(View.GONE);
                    } catch (Exception e2) {

                    }
                }
            });
        } catch (Error e) {

        }
    }

    /**
     * Inflates the carousel layout into parent, wires the recycler and indicator, and parses the
     * JSON. Banners appear only for a non-blank JSON string with a DeviceBannerList key. A null ad
     * returns before anything is inflated.
     */
    public void showNativeAd(ViewGroup parent, String jsonObject, NativeCustomFormatAd nativeCustomFormatAd) {
        if (nativeCustomFormatAd == null) {
            return;
        }
        // Inflating with a parent and no attach flag adds the layout to parent and returns parent
        // itself, so the lookups below search the whole container.
        View inflate = ((LayoutInflater) parent.getContext().getSystemService("layout_inflater")).inflate(LayoutIds.custom_dfp_with_custom_dimension_native_community, parent);
        try {
            this.bannerRecyclerView = (SnappingRecyclerView) inflate.findViewById(ViewIds.rvDfpCommunity);
            this.indicator = (RecyclerViewIndicator) inflate.findViewById(ViewIds.rvIndicator);
            this.bannerRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this.bannerRecyclerView.getContext()));
            // The indicator is attached only while it is visible.
            if (this.indicator.getVisibility() == View.VISIBLE) {
                this.indicator.setRecyclerView(this.bannerRecyclerView);
            }
            // Any decoration at index 0 is removed before the spacing decoration is added, so
            // spacing does not stack when one is already present.
            if (this.bannerRecyclerView.getItemDecorationCount() > 0 && this.bannerRecyclerView.getItemDecorationAt(0) != null) {
                SnappingRecyclerView snappingRecyclerView = this.bannerRecyclerView;
                snappingRecyclerView.removeItemDecoration(snappingRecyclerView.getItemDecorationAt(0));
            }
            this.bannerRecyclerView.addItemDecoration(new ItemSpacingDecoration(10, 0, -1, this.context));
            if (jsonObject != null && jsonObject.trim().length() > 0) {
                JSONObject jSONObject = new JSONObject(jsonObject);
                if (jSONObject.has("DeviceBannerList")) {
                    // Stops the parent from intercepting touch events so horizontal swipes reach
                    // the carousel.
                    this.bannerRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    new DeviceBannerParser(jSONObject, new DeviceBannerParser.Callback2() {

                        @Override
                        public void onSuccess(ArrayList items) {
                            try {
                                NativeCustomFormatAd ad = nativeCustomFormatAd;
                                // Layout is applied only when the ad supplies a non-blank
                                // banner_width; a blank banner_height still falls back to the
                                // default height.
                                if (ad != null && ad.getText("banner_width").toString().trim().length() > 0) {
                                    AllatorBannerAd allatorBannerAd = AllatorBannerAd.this;
                                    allatorBannerAd.applyBannerLayout(items, allatorBannerAd.bannerRecyclerView, AllatorBannerAd.this.indicator, nativeCustomFormatAd.getText("banner_width").toString(), nativeCustomFormatAd.getText("banner_height").toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int i) {
                        }
                    });
                } else {
                    // JSON without a banner list hides both the carousel and the indicator.
                    this.bannerRecyclerView.setVisibility(View.GONE);
                    this.indicator.setVisibility(View.GONE);
                }
            }
        } catch (Error e) {

        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Routes toothValue by comparing toothType, case-insensitively, with the localized eruption
     * and shedding strings; any other type leaves both values empty. toothType must be non-null.
     */
    public AllatorBannerAd(ViewGroup viewGroup, String childName, String childDob, Context context, String toothType, String toothValue) {
        this.extraInfo = "";
        this.ageText = "";
        this.personalizedAgeId = "";
        this.bannerKeywords = "Baby Allator Tool|Tooth Eruption|Community";
        this.container = viewGroup;
        this.childName = childName;
        this.childDob = childDob;
        this.context = context;
        this.eruptionValue = "";
        this.ageGroup = "";
        this.toothType = toothType;
        this.sheddingValue = "";
        if (toothType.equalsIgnoreCase(context.getString(StringIds.eruption).toUpperCase())) {
            this.eruptionValue = toothValue;
            this.sheddingValue = "";
        } else if (this.toothType.equalsIgnoreCase(context.getString(StringIds.sheding).toUpperCase())) {
            this.eruptionValue = "";
            this.sheddingValue = toothValue;
        } else {
            this.eruptionValue = "";
            this.sheddingValue = "";
        }
    }
}

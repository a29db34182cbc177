/*
 * Shows a swipeable strip of promotional banners that is driven by a custom-format native ad.
 * loadAds requests the ad, and on success sets visibleCount from the host activity and calls
 * inflateNativeAd. That method inflates the banner layout into container, prepares the snapping
 * recycler and its indicator, and parses the ad's "json" text. When that text has a
 * DeviceBannerList, DeviceBannerParser returns banner models and configureBanners stores them in
 * banners, sizes the recycler, and builds an adapter from their image URLs. A tap on a banner
 * comes back as onProgress(position), which looks up the model at that index to record analytics
 * and redirect; if the ad fails to load, the whole container is hidden.
 */
package app.dfp.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.ads.CustomTemplateAdFetcher;
import app.listener2.StatusListener;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.resources.StringIds;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.resources2.CommunityStringIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.dorraRoAndDevelopment.DorraRoDevelopmentLandingAcctivity;
import eltalia.parenting.app.breastfeeding.BreastFeedingLandingActivity;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.banner_view_component.ItemSpacingDecoration;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.dietPlan.dietPlan.DietPlanActivity;
import eltalia.parenting.app.fetus_movement.ActivityFetusMovementTracker;
import eltalia.parenting.app.pregnancy_guide.BelveDorActivity;
import eltalia.parenting.app.pregnancy_inspection.PregnancyInspectionScheduleChartActivity;
import eltalia.parenting.app.utils.IntentUtils;

import homebanner.HomeBannerModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DfpBannerView {


    /**
     * These public fields are set once by the constructor; the ad request and the layout inflation
     * read them later.
     */
    public ViewGroup container;
    public String pageId;
    public String screen;
    public Context context;
    public String adKey;
    /**
     * Assigned in inflateNativeAd and read in the parser's success callback, so they must be set
     * before configureBanners runs.
     */
    RecyclerViewIndicator indicatorView;
    SnappingRecyclerView bannerRecycler;
    /**
     * Passed as the first argument to ItemSpacingDecoration. onAdLoaded overwrites it with 5 or 10
     * before inflating, and 10 is the default.
     */
    int visibleCount = 10;
    /**
     * Used as the preference group when the stored child date of birth is read.
     */
    private final String tag = "CommonDFPBanners";
    /**
     * Holds the raw list of HomeBannerModel items from the parser. It is null until the first
     * successful parse, and click handling indexes into it by adapter position.
     */
    private ArrayList banners;

    public DfpBannerView(ViewGroup container, String pageId, String screen, Context context, String adKey) {
        this.container = container;
        this.pageId = pageId;
        this.screen = screen;
        this.context = context;
        this.adKey = adKey;
    }

    /**
     * The list, recycler and dimension strings are forwarded to createBannerAdapter.
     */
    private void initBanners(Bitmap bitmap, RecyclerView bannersRecyclerView, ArrayList banners, RecyclerViewIndicator indicatorView, String width, String height) {

        createBannerAdapter(banners, bannersRecyclerView, width, height);
    }

    /**
     * Builds a CommunityDfpBannerHelper over the list of image URLs. Of its status callbacks, only
     * onProgress does anything, and it handles the position as a banner tap.
     */
    private void createBannerAdapter(ArrayList banners, RecyclerView bannersRecyclerView, String width, String height) {
        new CommunityDfpBannerHelper(context, bannersRecyclerView, banners, width, height, new StatusListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onStop() {

            }
            @Override
            public void onRetry() {

            }
            @Override
            public void onProgress(final int position) {
                try {
                // A tap acts only when the device is online; otherwise a long toast asks the user
                // to check the connection.
                if (AppUtils.isNetworkConnected(new WeakReference<>(context).get())) {
                    // clicks resolve against the banner models, not the image URL list
                    PageTypeModel2 pageTypeModel = ((HomeBannerModel) DfpBannerView.this.banners.get(position)).getPageTypeModel();
                    CommunityNotificationModel communityNotificationModel = ((HomeBannerModel) DfpBannerView.this.banners.get(position)).getCommunityNotificationModel();


                    String pageTitle;
                    // pageTitle is the image URL with every occurrence of the fixed banner path
                    // prefix removed. For a URL made of that prefix followed by summer.jpg,
                    // pageTitle is summer.jpg; any other URL is used whole.
                    if (((HomeBannerModel) DfpBannerView.this.banners.get(position)).getBannerImage().contains("http://cdn.example/media/banners/")) {
                        pageTitle = ((HomeBannerModel) DfpBannerView.this.banners.get(position)).getBannerImage().replace("http://cdn.example/media/banners/", "");
                    } else {
                        pageTitle = ((HomeBannerModel) DfpBannerView.this.banners.get(position)).getBannerImage();

                    }
                    // A banner with a page type model is routed by redirectToPage. Without one, it
                    // is routed through its community notification model by resolveRedirectUrl.
                    // Both branches first record the same promotion click.
                    if (pageTypeModel != null) {

                        // The click is recorded with the title, an empty second value, the
                        // community listing label and the zero-based position.
                        AnalyticsUtils.trackPromotionClick(pageTitle, "", context.getResources().getString(CommunityStringIds.listing_page_community), String.valueOf(position));
                        // An empty stored date of birth skips the age lookup.
                        String childDob = ServiceFactory.getLocalPreferences().getString(tag, "selectedchilddob", "");
                        if (!childDob.isEmpty()) {
                            AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(childDob));
                        }

                        // The redirect label uses a one-based position, so a tap at position 0 on
                        // summer.jpg gives "Community Banner|Position: 1|summer.jpg".
                        ActivityRedirectionUtils.redirectToPage(context, pageTypeModel, null, "Community Banner|Position: " + (position + 1) + "|" + pageTitle);

                    } else {
                        AnalyticsUtils.trackPromotionClick(pageTitle, "", context.getResources().getString(CommunityStringIds.listing_page_community), String.valueOf(position));

                        String childDob = ServiceFactory.getLocalPreferences().getString(tag, "selectedchilddob", "");
                        if (!childDob.isEmpty()) {
                            AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(childDob));
                        }

                        ActivityRedirectionUtils.resolveRedirectUrl(context, communityNotificationModel, "Community Banner|Position: " + (position + 1) + "|" + pageTitle);
                    }


                } else {
                    Toast.makeText(context, StringIds.please_check_internet_connection, Toast.LENGTH_LONG).show();
                }
                }catch (Error e){}
            }

        });
    }

    private void configureBanners(final ArrayList banners, RecyclerView mRecyclerView, RecyclerViewIndicator mRecyclerViewIndicator, String width, String height) {
        // The models are stored before the URL list is built from them in the same order, so
        // adapter position i maps to banners.get(i) when a tap is handled.
        this.banners = banners;
        ArrayList bannerListUrl = new ArrayList<>();

        for (int i = 0; i < banners.size(); i++) {
            bannerListUrl.add(((HomeBannerModel) banners.get(i)).getBannerImage());
        }


        float bannerHeight = 0;
        int mDevicewidth = CommonUtils.getScreenWidth(context);
        // The banner height keeps the ad's aspect ratio at full screen width. With a screen width
        // of 1080 and an ad of "360" by "120", the ratio is 3.0 and the height is 360 px. If
        // either dimension is blank, the height is 220. Text that is not numeric throws
        // NumberFormatException, which the parser callback catches.
        if (width.trim().length() > 0 && height.trim().length() > 0) {
            float mStampRatio = mDevicewidth / Float.parseFloat(width);
            bannerHeight = Float.parseFloat(height) * mStampRatio;
        } else {
            bannerHeight = Float.parseFloat("220") * 1.0f;
        }


        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        // The cast to int truncates any fractional pixel.
        params.height = (int) bannerHeight;
        mRecyclerView.setLayoutParams(params);

        // An adapter is built only when the context is one of the seven listed activities and is
        // not finishing. Any other host keeps the resized recycler with no adapter.
        if (context != null && context instanceof DietPlanActivity && !((DietPlanActivity) context).isFinishing()) {
            initBanners(null, mRecyclerView, bannerListUrl, mRecyclerViewIndicator, width, height);
        } else if (context != null && context instanceof BreastFeedingLandingActivity && !((BreastFeedingLandingActivity) context).isFinishing()) {
            initBanners(null, mRecyclerView, bannerListUrl, mRecyclerViewIndicator, width, height);
        } else if (context != null && context instanceof BelveDorActivity && !((BelveDorActivity) context).isFinishing()) {
            initBanners(null, mRecyclerView, bannerListUrl, mRecyclerViewIndicator, width, height);
        } else if (context != null && context instanceof ActivityFetusMovementTracker && !((ActivityFetusMovementTracker) context).isFinishing()) {
            initBanners(null, mRecyclerView, bannerListUrl, mRecyclerViewIndicator, width, height);
        } else if (context != null && context instanceof DorraRoDevelopmentLandingAcctivity && !((DorraRoDevelopmentLandingAcctivity) context).isFinishing()) {
            initBanners(null, mRecyclerView, bannerListUrl, mRecyclerViewIndicator, width, height);
        } else if (context != null && context instanceof CommunityLandingActivity && !((CommunityLandingActivity) context).isFinishing()) {
            initBanners(null, mRecyclerView, bannerListUrl, mRecyclerViewIndicator, width, height);
        } else if (context != null && context instanceof PregnancyInspectionScheduleChartActivity && !((PregnancyInspectionScheduleChartActivity) context).isFinishing()) {
            initBanners(null, mRecyclerView, bannerListUrl, mRecyclerViewIndicator, width, height);
        }


    }


    /**
     * A null ad leaves the container untouched.
     */
    public void inflateNativeAd(ViewGroup container, String json, NativeCustomFormatAd adData) {
        if (adData == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Because container is passed as root, the inflated layout is attached to it and the call
        // returns container itself; the lookups below then search inside the container.
        View customFormatAdView = inflater.inflate(LayoutIds.custom_dfp_with_custom_dimension_native_community, container);

        try {
            bannerRecycler = (SnappingRecyclerView) customFormatAdView.findViewById(ViewIds.rvDfpCommunity);
            indicatorView = (RecyclerViewIndicator) customFormatAdView.findViewById(ViewIds.rvIndicator);

            bannerRecycler.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(bannerRecycler.getContext()));
            // The indicator is bound to the recycler only if it is visible in the layout.
            if (indicatorView.getVisibility() == View.VISIBLE) {
                indicatorView.setRecyclerView(bannerRecycler);
            }


            // Only the decoration at index 0 is removed before a new one is added. This keeps
            // repeated inflation on the same recycler from stacking the spacing.
            if (bannerRecycler.getItemDecorationCount() > 0 && bannerRecycler.getItemDecorationAt(0) != null) {
                bannerRecycler.removeItemDecoration(bannerRecycler.getItemDecorationAt(0));
            }
            bannerRecycler.addItemDecoration(new ItemSpacingDecoration(visibleCount, 0, -1, context));

            // Null or blank json skips parsing; the recycler then stays visible with no adapter.
            if (json != null && json.trim().length() > 0) {
                JSONObject data = new JSONObject(json);
                if (data.has("DeviceBannerList")) {
                    // Asks the parent not to intercept touches, so horizontal swipes reach the
                    // banner recycler.
                    bannerRecycler.getParent().requestDisallowInterceptTouchEvent(true);

                    new DeviceBannerParser(data, new DeviceBannerParser.Callback2() {
                        @Override
                        public void onSuccess(ArrayList banners) {
                            try {
                                // Banners are configured only when banner_width is non-blank. A
                                // blank banner_height then falls back to the fixed height in
                                // configureBanners.
                                if (adData != null && adData.getText("banner_width").toString().trim().length() > 0) {
                                    configureBanners(banners, bannerRecycler, indicatorView, adData.getText("banner_width").toString(), adData.getText("banner_height").toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Parser errors are ignored, so the views keep whatever state they had.
                        @Override
                        public void onError(int count) {

                        }
                    });
                } else {
                    // JSON without DeviceBannerList hides both the recycler and the indicator.
                    bannerRecycler.setVisibility(View.GONE);
                    indicatorView.setVisibility(View.GONE);
                }
            }
        } catch (Error e) {

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadAds() {
      try {
          // The ad is requested with this view's adKey, pageId and screen, and 0 as the last
          // argument.
          CustomTemplateAdFetcher customTemplateAdFetcher = new CustomTemplateAdFetcher(adKey, pageId, screen, 0);
          customTemplateAdFetcher.requestAdOnExecutor(context, new CustomTemplateAdFetcher.AdCallback() {
              @Override
              public void onCustomClick3(NativeCustomFormatAd ad, String imgUrl, String placement_type, int index) {
                  try {
                      if (AppUtils.isNetworkConnected(new WeakReference<>(context).get())) {
                          // A custom click URL is split on "~". When the third part equals "video"
                          // ignoring case, the video player starts with parts 0 and 1; otherwise
                          // part 1 is the promotion title. For example, "a~b~video" plays a with
                          // b. A URL with fewer than three parts throws
                          // ArrayIndexOutOfBoundsException, which is caught below, and a URL
                          // without "~" does nothing.
                          if (imgUrl.contains("~")) {
                              String[] imageURl = imgUrl.split("~");
                              if (imageURl[2].equalsIgnoreCase("video")) {
                                  IntentUtils.startYouTubePlayer(new WeakReference<>(context).get(),
                                          imageURl[0].trim(),
                                          imageURl[1].trim(),
                                          "",
                                          false, "DFP", "");
                              } else {
                                  AnalyticsUtils.trackPromotionClick(imageURl[1], "communitymemorieslanding", placement_type, String.valueOf(index));
                                  String childDob = ServiceFactory.getLocalPreferences().getString(tag, "selectedchilddob", "");
                                  if (!childDob.isEmpty()) {
                                      AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(childDob));

                                  }

                              }
                          }
                      } else {
                          Toast.makeText(context, StringIds.please_check_internet_connection, Toast.LENGTH_LONG).show();

                      }
                  } catch (Exception e) {
                      e.printStackTrace();
                  }

              }

              @Override
              public void onAdLoaded(NativeCustomFormatAd adData) {

                  try {

                      // visibleCount must be set before inflateNativeAd, because the spacing
                      // decoration reads it there. It is 5 for the two listed activities and 10
                      // for any other host.
                      if (context != null && context instanceof DorraRoDevelopmentLandingAcctivity) {
                         visibleCount= 5;
                      } else if (context != null && context instanceof CommunityLandingActivity) {
                          visibleCount= 5;
                      } else {
                          visibleCount= 10;
                      }
                      // The ad's "json" text asset is what supplies the banner list.
                      inflateNativeAd(container, adData.getText("json").toString(), adData);

                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }

              @Override
              public void onAdFailed(LoadAdError error) {
                  try {
                      // On a failed load, the whole container is hidden rather than left empty.
                      container.setVisibility(View.GONE);
                  } catch (Exception e) {

                  }
              }
          });
      }catch (Error e){}
    }
}

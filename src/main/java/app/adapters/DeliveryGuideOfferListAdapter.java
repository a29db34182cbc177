/*
 * RecyclerView adapter for a list of offers in which each row stays hidden until its ad request
 * succeeds. The first bind of a row marks its model as started and asks a background executor to
 * load a native custom-format ad, targeted with the hosting activity's category, sub-category,
 * brand and product ids. A loaded ad fills the model's description and coupon code, renumbers the
 * titles of all successful offers and refreshes the list. A failed ad leaves the row collapsed and
 * counts down pendingCount. Tapping a row stores its coupon code, logs the click and opens the
 * coupon selection.
 */
package app.adapters;

import app.callback.DismissListener;
import app.callback.SelectionListener;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import fc.admin.fcexpressadmin.PDPRevamp.DeliveryDetailsGuideActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.fragment.OptionsListFragment;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import app.analytics2.AnalyticsEvents2;
import app.config4.AppConstants;
import app.config4.ServiceFactory;

import shopping.DeliveryDetailGuideOfferModel;

import java.util.ArrayList;

public class DeliveryGuideOfferListAdapter extends RecyclerView.Adapter {

    /**
     * loadedCount rises on every load or failure and successCount only on loads. pendingCount
     * starts at the list size and drops only on failures.
     */
    public int loadedCount = 0, successCount = 0, pendingCount = 0;
    /**
     * tag is the preferences tag used when reading the stored child date of birth; the two keys
     * name the ad's text assets read on load.
     */
    private final String tag = "DeliveryGuideOfferListAdapter", couponCodeKey = "coupon_code", offerDescriptionKey = "offer_description";
    private Context context;
    private ArrayList offers;
    private RefreshListener refreshListener;


    public DeliveryGuideOfferListAdapter(Context context, OptionsListFragment offersFragment, ArrayList offerList) {
        this.context = context;
        this.refreshListener = offersFragment;
        this.offers = offerList;
        // Taken once from the list as it is now, so items added later do not raise the countdown.
        pendingCount = offers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_offer, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The list must hold DeliveryDetailGuideOfferModel items, or this cast throws.
        DeliveryDetailGuideOfferModel dfpModel = (DeliveryDetailGuideOfferModel) offers.get(position);
        OfferViewHolder holder = (OfferViewHolder) viewHolder;
        // The details text and the coupon text both lead to the same click handling.
        holder.detailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOfferClicked(dfpModel);
            }
        });

        holder.couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOfferClicked(dfpModel);
            }
        });

        // The cast assumes the row sits directly in a RecyclerView, so its params are
        // RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();

        // Hiding alone would still leave margins for recycled rows, so failed or pending offers
        // also get a height of 0 and take no space.
        if (dfpModel.isServiceSuccessfullyCompleted()) {
            holder.container.setVisibility(View.VISIBLE);
            holder.titleView.setText(dfpModel.getTitle());
            holder.descriptionView.setText(dfpModel.getDescription());
            holder.couponView.setText(dfpModel.getCouponCode());
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            holder.container.setVisibility(View.GONE);
            layoutParams.height = 0;
        }
        holder.container.setLayoutParams(layoutParams);

        // The flag is set before the fetch starts, so rebinding while a request is in flight never
        // starts a second request for the same model.
        if (!dfpModel.isServiceStarted()) {
            dfpModel.setServiceStarted(true);
            fetchOfferAd(position, dfpModel.getAdUnitId());
        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Numbers successful offers in list order: if items 0 and 2 loaded and item 1 failed, they
     * become "OFFER 1" and "OFFER 2", and item 1 keeps its title.
     */
    private void labelActiveOffers() {
        int activeOfferCounter = 0;

        for (DeliveryDetailGuideOfferModel offer : (ArrayList<DeliveryDetailGuideOfferModel>) offers) {
            if (offer.isServiceSuccessfullyCompleted()) {
                offer.setTitle("OFFER " + ++activeOfferCounter);
            }
        }
    }

    /**
     * Caches the row's text views and the container whose visibility and height onBindViewHolder
     * switches.
     */
    class OfferViewHolder extends RecyclerView.ViewHolder {

        RobotoTextView titleView, descriptionView, couponView, detailsView;
        LinearLayout container;

        public OfferViewHolder(View itemView) {
            super(itemView);
            titleView = (RobotoTextView) itemView.findViewById(R.id.view_holder_offer_tv_title);
            descriptionView = (RobotoTextView) itemView.findViewById(R.id.view_holder_offer_tv_description);
            couponView = (RobotoTextView) itemView.findViewById(R.id.view_holder_offer_tv_coupon);
            detailsView = (RobotoTextView) itemView.findViewById(R.id.view_holder_offer_tv_details);
            container = (LinearLayout) itemView.findViewById(R.id.view_holder_offer_container);

        }
    }

    /**
     * The callbacks reach the model through the position captured at bind time. The context must
     * be a DeliveryDetailsGuideActivity, because both the targeting values and the coupon dialog
     * depend on that cast.
     */
    private void fetchOfferAd(final int position, String adUnitId) {

        AdManagerAdRequest.Builder builderServer = new AdManagerAdRequest.Builder();
        builderServer.addCustomTargeting("CatIds", ((DeliveryDetailsGuideActivity) context).getCategoryId());
        builderServer.addCustomTargeting("SubCatIds", ((DeliveryDetailsGuideActivity) context).getSubCategoryId());
        builderServer.addCustomTargeting("BrandIds", ((DeliveryDetailsGuideActivity) context).getBrandId());
        builderServer.addCustomTargeting("productid", ((DeliveryDetailsGuideActivity) context).getProductId());

        final AdManagerAdRequest dfpRequest = builderServer.build();

        BackgroundExecutor.getInstance().execute(new FetchAdTask(context, new FetchAdTask.AdCallback() {
            @Override
            public void onAdLoaded(NativeCustomFormatAd dfpAd) {
                loadedCount++;
                successCount++;
                ((DeliveryDetailGuideOfferModel) offers.get(position)).setServiceSuccessfullyCompleted(true);
                ((DeliveryDetailGuideOfferModel) offers.get(position)).setDescription(dfpAd.getText(offerDescriptionKey).toString());
                ((DeliveryDetailGuideOfferModel) offers.get(position)).setCouponCode(dfpAd.getText(couponCodeKey).toString());
                // Relabelling comes before the refresh so that every visible row rebinds with its
                // new number.
                labelActiveOffers();
                notifyDataSetChanged();
            }

            @Override
            public void onAdClicked(String response) {
                String[] imageUrls = response.split("~");
            }

            @Override
            public void onAdFailed() {
                ((DeliveryDetailGuideOfferModel) offers.get(position)).setServiceSuccessfullyCompleted(false);
                loadedCount++;
                // The > 0 guard keeps the count from going negative, so showRefreshScreen fires
                // once, when it hits zero. With 3 offers, failures take it 3, 2, 1, 0 and the
                // third failure shows the screen. A load never counts down.
                if (pendingCount > 0 && --pendingCount == 0)
                    refreshListener.showRefreshScreen();
                notifyDataSetChanged();
            }
        }, dfpRequest, adUnitId));
    }

    // Worker class to get ads from dfp in background thread
    private static class FetchAdTask extends AsyncWorker<String> {

        /**
         * These are held until doWork builds the loader. The callback is the adapter's anonymous
         * handler.
         */
        private Context context;
        private AdCallback callback;
        private AdManagerAdRequest request;
        private String adUnitId;

        public FetchAdTask(Context context, AdCallback callback, AdManagerAdRequest request, String adUnitId) {
            this.callback = callback;
            this.context = context;
            this.request = request;
            this.adUnitId = adUnitId;
        }

        @Override
        protected String doWork() {

            // The loader uses the application context returned by FacebookSdk rather than the
            // adapter's context.
            AdLoader.Builder builder = new AdLoader.Builder(FacebookSdk.getApplicationContext(), adUnitId);

            // The template id comes from a string resource. A loaded ad goes to onAdLoaded, and a
            // custom click passes its string unchanged to onAdClicked.
            builder.forCustomFormatAd(
                    context.getString(R.string.home_page_child_zone_gam_template_id),
                    new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                        @Override
                        public void onCustomFormatAdLoaded(NativeCustomFormatAd dfpAd) {
                            callback.onAdLoaded(dfpAd);
                        }
                    },
                    new NativeCustomFormatAd.OnCustomClickListener() {
                        @Override
                        public void onCustomClick(NativeCustomFormatAd dfpAd, String s) {
                            String[] imageUrls = s.split("~");
                            callback.onAdClicked(s);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Every load error maps to onAdFailed, which collapses the row.
                            callback.onAdFailed();
                        }
                    }).build().loadAd(request);

            // loadAd returns before any ad arrives, so results flow only through the listeners
            // above, and the returned value carries nothing to thenDoUiRelatedWork.
            return null;
        }

        @Override
        protected void thenDoUiRelatedWork(String result) {

        }

        /**
         * Bridges loader events back to the adapter, which updates its models inside these
         * methods.
         */
        interface AdCallback {
            void onAdLoaded(NativeCustomFormatAd dfpAd);

            void onAdClicked(String s);

            void onAdFailed();
        }
    }

    /**
     * Stores the coupon in AppState.activeCouponCode, logs the click, then opens the coupon
     * selection.
     */
    public void onOfferClicked(DeliveryDetailGuideOfferModel offerModel) {
        config.AppState.activeCouponCode = offerModel.getCouponCode();

        // The age group is computed only when a child date of birth is stored. Otherwise an empty
        // label goes to analytics.
        String childDob = ServiceFactory.getLocalPreferences().getString(tag, "selectedchilddob", "");
        String ageGroupString = "";
        if (!childDob.isEmpty()) {
            ageGroupString = AppUtils.getAgeGroupLabel(AppUtils.getAgeInYears(childDob));
        }

        // Both analytics calls receive the offer title, ad unit id, age label and the fixed screen
        // name "HomePage".
        AnalyticsUtils.trackDfpBannerClick(offerModel.getTitle(), offerModel.getAdUnitId(), ageGroupString, "HomePage");
        AnalyticsEvents2.logDfpBannerClick(context, offerModel.getTitle(), "HomePage", offerModel.getAdUnitId(), ageGroupString);

        // Any exception from opening the selection, including a failed cast of the context, is
        // printed and swallowed, after the coupon and click have already been recorded.
        try {
            AppUtils.showCouponSelection("", false, ((DeliveryDetailsGuideActivity) context), new DismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            }, new SelectionListener() {
                @Override
                public void onItemSelected(int position) {
                }

                @Override
                public void onClick() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter calls this when the countdown of failed offers reaches zero.
     */
    public interface RefreshListener {

        void showRefreshScreen();
    }
}

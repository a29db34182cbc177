/*
 * Shows a block of offers as a horizontally scrolling row of cards, with an optional section title
 * and divider above it. setOffers stores the list and the block position, works out whether every
 * offer lacks a coupon, reminder and timer, and then calls createCustomView2. createCustomView2
 * sets up the header and margins, then binds each offer to a card, reusing earlier cards,
 * inflating new ones as needed, and hiding cards left over. Each card's ViewHolder registers its
 * own broadcast receiver to update the countdown, and taps go to the OfferActionListener.
 * createCustomView2 reads posArray or posArrayForNoTitleBanners, so those must be set before
 * setOffers is called with a non-empty list.
 */
package fc.admin.fcexpressadmin.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import models.Offer;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.OfferZoneActivity;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.AppActionUtils;

import java.util.ArrayList;

import app.debug.AppLogger;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import listeners.OfferActionListener;

import app.analytics2.AnalyticsTracker;
import helpers.TimeFormatter;
import helpers.ViewSizeUtils;

import yc.ExceptionUtils;

public class CustomViewFourRowOffeZone extends LinearLayout {

    /**
     * Single child of scrollView; every card is added here and stays here, because spare cards are
     * hidden rather than removed.
     */
    private LinearLayout container;
    LinearLayout wrapperLayout;
    /**
     * Cards by offer index, kept across setOffers calls so they can be rebound; it only grows, and
     * cards beyond the current list are set to GONE.
     */
    ArrayList offerViews;
    OfferActionListener callback;
    HorizontalScrollView scrollView;
    private TextView titleView;
    private View dividerView;
    /**
     * Stays -1 until setOffers runs; it is compared with the posArray entries and passed to
     * onItemChanged when an offer's timer runs out.
     */
    int blockPosition = -1;
    /**
     * Block positions of the titled sections: the first entry's block gets no divider, and the
     * last entry's block gets a bottom margin.
     */
    private ArrayList posArray;
    /**
     * Block positions of the untitled sections; only the last entry is read, to give that block a
     * bottom margin.
     */
    private ArrayList posArrayForNoTitleBanners;
    private Context context;
    private ArrayList<Offer> offerList;
    /**
     * True when every offer in the current list is bare, so bindOfferRow collapses each card's
     * reminder row.
     */
    private boolean hideContent;
    private static String TAG = CustomViewFourRowOffeZone.class.getSimpleName();
    private int selectedIndex = 0;

    public CustomViewFourRowOffeZone(Context context, OfferActionListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        // Builds the title, divider and scroll container once, so later setOffers calls only bind
        // data into them.
        initViews();
    }

    /**
     * Configures the header from the first offer's section title, then binds each offer to the
     * card at the same index. It reuses offerViews[i] if one exists and inflates a new card
     * otherwise; cards past the end of the list are hidden at the end.
     */
    private void createCustomView2(boolean hideContent) {
        LinearLayout.LayoutParams layoutParamsForHorizontalScroll;
        AppLogger.getInstance().e("LIST DEBUG createCustomView", "createCustomView()");
        // With an empty list the header is left unchanged, but the final loop still hides every
        // existing card.
        if (offerList.size() > 0) {
            String title = offerList.get(0).getSectionTitle();
            layoutParamsForHorizontalScroll = (LayoutParams) scrollView.getLayoutParams();
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            // 5 dp turned into pixels for the current density; for example, 5 dp at density 2.0
            // gives 10 px. It is used as the scroll row's side margins and, for the last block,
            // its bottom margin.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
            int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
            if (!(title.equalsIgnoreCase(""))) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(title);
                dividerView.setVisibility(VISIBLE);
                // The first titled block has nothing above it to separate, so its divider is
                // hidden.
                if (blockPosition == (int) posArray.get(0)) {
                    dividerView.setVisibility(GONE);
                }
                if (blockPosition == (int) posArray.get(posArray.size() - 1)) {
                    layoutParamsForHorizontalScroll.setMargins(margin, 0, margin, margin);
                } else {
                    layoutParamsForHorizontalScroll.setMargins(margin, 0, margin, 0);
                }
            } else {
                titleView.setVisibility(GONE);
                dividerView.setVisibility(GONE);
                // Untitled blocks check their own position list; only the last such block gets the
                // bottom margin.
                if (blockPosition == (int) posArrayForNoTitleBanners.get(posArrayForNoTitleBanners.size() - 1)) {
                    layoutParamsForHorizontalScroll.setMargins(margin, 0, margin, margin);
                } else {
                    layoutParamsForHorizontalScroll.setMargins(margin, 0, margin, 0);
                }
            }
        }

        for (int i = 0; i < offerList.size(); i++) {
            AppLogger.getInstance().e(TAG, "createCustomView: For Loop " + i);
            View convertViewNew = null;
            // offerViews is filled in index order, so at step i its size is either above i (reuse)
            // or exactly i. That is why the add below with index i always appends.
            if (offerViews.size() > i) {
                convertViewNew = (View) offerViews.get(i);
            }
            ViewHolder holder;

            if (convertViewNew == null) {
                AppLogger.getInstance().e("LIST DEBUG createCustomView convertView NULL", " convertView NULL" + i);
                holder = new ViewHolder();
                holder.position = i;

                // Inflating with this view as parent but without attaching it makes the card's
                // LayoutParams LinearLayout.LayoutParams, which the cast further down depends on.
                convertViewNew = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.list_item_horiz_offer_zone, this, false);
                holder.topHeader = convertViewNew.findViewById(R.id.tv_hv_topHeader);

                holder.banner = convertViewNew.findViewById(R.id.ivFourViewBanner);
                ViewSizeUtils.resizeView(context, holder.banner, 2.162f, 1.083400f);

                holder.youtubeBanner = convertViewNew.findViewById(R.id.ivFourViewYoutubeBanner);
                ViewSizeUtils.resizeView(context, holder.youtubeBanner, 2.162f, 1.083400f);

                holder.dummyLayout = convertViewNew.findViewById(R.id.llremainderFourViewDummy);
                holder.llremainderFourView = convertViewNew.findViewById(R.id.llremainderFourView);
                holder.couponCode = convertViewNew.findViewById(R.id.tvCouponCode);
                holder.setReminder = convertViewNew.findViewById(R.id.tvSetReminder);
                holder.timerText = convertViewNew.findViewById(R.id.relTimerLayout);
                holder.offerImageLayout = convertViewNew.findViewById(R.id.layoutFourViewOfferImage);
                holder.descriptionLayout = convertViewNew.findViewById(R.id.llDescription);
                holder.couponLayout = convertViewNew.findViewById(R.id.llCouponCode);
                holder.youtubeLayout = convertViewNew.findViewById(R.id.rlYouTubeFourView);
                holder.description = convertViewNew.findViewById(R.id.tvDescription);

                // Defaults for a new card before bindOfferRow picks the final visibility of each
                // part.
                holder.descriptionLayout.setVisibility(INVISIBLE);
                holder.offerImageLayout.setVisibility(VISIBLE);


                holder.youtubeLayout.setVisibility(GONE);
                AppLogger.getInstance().e("INVISIBLE", "Depending Description tag :holder.llDescription");
                AppLogger.getInstance().e("VISIBLE", "Depending Description tag :holder.llFourRowBanner");
                AppLogger.getInstance().e("GONE", "Depending Description tag :holder.rlYouTubeFourView");

                holder.verticalLine = convertViewNew.findViewById(R.id.rlVerticalLine);
                holder.timerLayout = convertViewNew.findViewById(R.id.rlTimer);
                holder.shareButton = convertViewNew.findViewById(R.id.iVBtnShare);

                LayoutParams layoutParams = (LayoutParams) convertViewNew.getLayoutParams();
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                // The first card sits flush and later cards get an 8 dp left gap. This is set only
                // when a card is created, because a card keeps the same index for as long as it
                // exists.
                if (i == 0) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(margin, 0, 0, 0);
                }
                convertViewNew.setLayoutParams(layoutParams);

                container.addView(convertViewNew);
                // Appends at the end, since offerViews.size() equals i here.
                offerViews.add(i, convertViewNew);
                // The holder is stored on the card so a later pass can get it back with getTag
                // instead of looking up the views again.
                convertViewNew.setTag(holder);
            } else {
                // holder.position was set to this same index when the card was made, so the timer
                // receiver keeps reading the right offer.
                holder = (ViewHolder) convertViewNew.getTag();
                convertViewNew.setVisibility(VISIBLE);
                AppLogger.getInstance().e("LIST DEBUG createCustomView convertView NOT NULL", " convertView NOT NULL" + i);
            }

            AppLogger.getInstance().e(TAG, "----arrayViews-----");
            holder.topHeader.setText(offerList.get(i).getName());

            // The name is parsed as HTML, so markup in it shows as styled text rather than raw
            // tags.
            Spanned resultSpanned = Html.fromHtml(offerList.get(i).getName());
            SpannableString spannableStringNew = new SpannableString(resultSpanned);
            holder.topHeader.setText(spannableStringNew, TextView.BufferType.SPANNABLE);

            // setOnClickListener makes a view clickable again, so the listeners are attached
            // before bindOfferRow, whose setClickable(false) for sold-out offers must come last.
            attachClickListeners(holder, offerList.get(i));
            bindOfferRow(offerList.get(i), holder, hideContent);
            AppLogger.getInstance().e(TAG, "hideKarSagal:" + offerList.size() + "name :" + offerList.get(i).getName());

        }
        // Leftover cards from a longer earlier list are hidden, not removed, so a later longer
        // list can reuse them.
        for (int i = offerList.size(); i < offerViews.size(); i++) {
            ((View) offerViews.get(i)).setVisibility(GONE);
        }
    }


    private void initViews() {
        offerViews = new ArrayList();
        container = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        // The wrapper layout supplies the scroll view, title and divider; it is inflated
        // unattached and then added as this view's only child.
        wrapperLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.horizontal_scroll_view, this, false);
        scrollView = wrapperLayout.findViewById(R.id.hlvSimpleList);
        // HorizontalScrollView takes one direct child, so every card goes into container rather
        // than into the scroll view itself.
        scrollView.addView(container);
        titleView = wrapperLayout.findViewById(R.id.textViewHorizTitle);
        dividerView = wrapperLayout.findViewById(R.id.viewHorizLineFourBanners);
        addView(wrapperLayout);
    }

    /**
     * Holds one card's views and owns that card's countdown receiver, which it registers from its
     * constructor.
     */
    class ViewHolder {

        /**
         * Index into offerList that the receiver reads; it matches the card's index in offerViews.
         */
        public int position;
        TextView topHeader;
        ImageView banner, youtubeBanner;
        LinearLayout offerImageLayout, descriptionLayout, couponLayout, dummyLayout;
        TextView couponCode, timerText, description, setReminder, shareButton;
        LinearLayout llremainderFourView;

        RelativeLayout youtubeLayout, verticalLine, timerLayout;

        /**
         * Field initialisers run before the constructor body, so timeTickReceiver already exists
         * when the constructor calls register.
         */
        UserDefinedBroadcastReceiver timeTickReceiver = new UserDefinedBroadcastReceiver();

        /**
         * Refreshes this card's countdown from the "timeElapsed" extra. It unregisters itself when
         * an intent carries "unRegistered" set to true.
         */
        public class UserDefinedBroadcastReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context arg0, Intent intent) {

                long elapsedTime = intent.getLongExtra("timeElapsed", 0);
                boolean isUnregisterReceiver = intent.getBooleanExtra("unRegistered", false);

                if (isUnregisterReceiver) {
                    unregister(context);
                } else {
                    // The holder can outlive a shorter later list, so an index past the end is
                    // skipped rather than read.
                    if (position < offerList.size() && offerList.get(position) != null && timerText != null) {
                        if (offerList.get(position).getBannerType().equalsIgnoreCase("Four Row Banners")) {

                            // An offer without a timer hides the countdown and ignores the tick.
                            if (!offerList.get(position).isTimerAvailable()) {

                                timerText.setVisibility(View.GONE);
                                return;
                            }

                            timerText.setVisibility(View.VISIBLE);
                            // Remaining time is endTime minus the elapsed value; for example, an
                            // end time of 90000 and an elapsed value of 30000 gives 60000, which
                            // is passed to formatTime.
                            if (offerList.get(position).getEndTime() - elapsedTime >= 0) {

                                timerText
                                        .setText(TimeFormatter.formatTime(offerList.get(position).getEndTime()
                                                - elapsedTime));
                                timerText.invalidate();

                            } else if (offerList.get(position).getEndTime() - elapsedTime < 0 && !offerList.get(position).isOfferEndFlag()) {
                                AppLogger.getInstance().e(TAG, "blockPosition = " + CustomViewFourRowOffeZone.this.blockPosition + ", position = " + position);
                                offerList.get(position).setOfferEndFlag(true);
                                callback.onItemChanged(CustomViewFourRowOffeZone.this.blockPosition);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Any failure, such as unregistering a receiver that is not registered, is caught and
         * logged to analytics instead of being thrown.
         */
        public void unregister(Context context) {
            try {
                context.unregisterReceiver(timeTickReceiver);
            } catch (Exception ex) {
                AnalyticsTracker.logException(ExceptionUtils.getStackTraceString(ex));
            }
        }

        /**
         * Listens for the "intent.action.TIME_TICK" action. On API 33 and later it is registered
         * as not exported, so only broadcasts from inside the app reach it.
         */
        public void register(Context context, ViewHolder viewHolder) {
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(timeTickReceiver, new IntentFilter("intent.action.TIME_TICK"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(timeTickReceiver, new IntentFilter("intent.action.TIME_TICK"));
            }
        }

        /**
         * Every newly inflated card registers a receiver, so the number of receivers matches the
         * number of cards created.
         */
        public ViewHolder() {
            register(context, this);
        }
    }

    /**
     * Shows one of several states in priority order: video thumbnail, sold out, description text,
     * ended, or the reminder row with its timer, reminder and coupon. hideKarSagal then collapses
     * the reminder row for every state.
     */
    private void bindOfferRow(final Offer offerRowModel, ViewHolder holder, boolean hideKarSagal) {

        // Video offers show only the thumbnail. They skip the reminder listener and all coupon,
        // timer and share handling, and the share button is always hidden.
        if (offerRowModel.getVideoUrl().trim().length() > 0) {
            AppLogger.getInstance().e(TAG, "******4 roatating banner if Video URL");

            holder.offerImageLayout.setVisibility(INVISIBLE);
            holder.youtubeLayout.setVisibility(VISIBLE);
            holder.shareButton.setVisibility(GONE);
            ImageLoader.loadImage(context, AppUtils.getVideoThumbnailUrl(offerRowModel.getVideoUrl()), holder.youtubeBanner, R.color.black, TrackingScreen.OTHER, TAG);

        } else {
            holder.youtubeLayout.setVisibility(GONE);
            holder.offerImageLayout.setVisibility(VISIBLE);

            ImageLoader.loadImage(context, offerRowModel.getImageUrl(), holder.banner, R.drawable.place_holder_banner, TrackingScreen.OTHER, TAG);

            // Rebound on every pass, so a reused card reports the current offer's name and id.
            holder.setReminder.setOnClickListener(new ThrottledClickListener(offerRowModel.getName(), offerRowModel.getOfferId()));

            // Sold out takes priority over a description or the ended state, and the banner stops
            // reacting to taps.
            if (offerRowModel.isOfferSold()) {
                AppLogger.getInstance().e(TAG, "******4 roatating banner isOfferSold");
                holder.descriptionLayout.setVisibility(VISIBLE);
                holder.description.setText(Html.fromHtml("<font color=#8b8b8b>This Offer is </font> <font color=#f83333>SOLD OUT</font>"));
                holder.llremainderFourView.setVisibility(INVISIBLE);
                AppLogger.getInstance().e("INVISIBLE", "offerRowModel.isOfferSoldholder.llremainderFourView");
                holder.banner.setClickable(false);

            } else if (offerRowModel.getDescription().trim().length() > 0) {
                AppLogger.getInstance().e(TAG, "******4 roatating banner getDescription()>0");
                holder.descriptionLayout.setVisibility(VISIBLE);
                holder.llremainderFourView.setVisibility(INVISIBLE);
                AppLogger.getInstance().e("INVISIBLE", "offerRowModel.getDescriptionholder.llremainderFourView");
                AppLogger.getInstance().e("VISIBLE", "offerRowModel.getDescriptionholder.llDescription");
                holder.description.setText(offerRowModel.getDescription());
                holder.description.setGravity(Gravity.LEFT);

            } else if (offerRowModel.isOfferEndFlag()) {
                holder.description.setText(Html.fromHtml("<font color=#8b8b8b>This Offer has </font> <font color=#f83333>ENDED</font>"));
                holder.description.setGravity(Gravity.CENTER);
                holder.descriptionLayout.setVisibility(VISIBLE);
                holder.llremainderFourView.setVisibility(INVISIBLE);
                AppLogger.getInstance().e("INVISIBLE", "offerRowModel.isOfferEndFlag()holder.llremainderFourView");

            } else {
                // Only offers that are not sold, have no description and have not ended reach the
                // reminder row.
                holder.descriptionLayout.setVisibility(GONE);

                boolean setReminderFlag = offerRowModel.isSetReminder();
                boolean couponcodeFlag = offerRowModel.getCouponCode().trim().length() > 0;
                boolean couponTextFlag = offerRowModel.getCouponText().trim().length() > 0;

                // With no coupon, reminder or timer, the rows are made INVISIBLE rather than GONE,
                // so the card keeps its height.
                if ((!(couponcodeFlag || couponTextFlag)) && !setReminderFlag && !offerRowModel.isTimerAvailable()) {
                    AppLogger.getInstance().e(
                            "GONE",
                            "if((!(couponcodeFlag||couponTextFlag)) && !setReminderFlag && !offerRowModel.isTimerAvailable())holder.llremainderFourView");
                    holder.dummyLayout.setVisibility(INVISIBLE);
                    holder.llremainderFourView.setVisibility(INVISIBLE);

                } else {
                    holder.dummyLayout.setVisibility(INVISIBLE);
                    holder.llremainderFourView.setVisibility(VISIBLE);
                    AppLogger.getInstance().e(
                            "VISIBLE",
                            "if((!(couponcodeFlag||couponTextFlag)) && !setReminderFlag && !offerRowModel.isTimerAvailable())holder.llremainderFourView");
                    // Becomes false only when the offer has a coupon but neither a timer nor a
                    // reminder.
                    boolean timerOrRemFlag = true;
                    holder.verticalLine.setVisibility(VISIBLE);
                    holder.timerLayout.setVisibility(VISIBLE);
                    holder.setReminder.setVisibility(VISIBLE);

                    // Seeds the countdown from the shared elapsed value so the card shows time
                    // before the next broadcast arrives.
                    if (offerRowModel.isTimerAvailable())
                        holder.timerText
                                .setText(TimeFormatter.formatTime(offerRowModel.getEndTime()
                                        - OfferZoneActivity.elapsedTimeMillis));

                    if (!offerRowModel.isTimerAvailable() && !setReminderFlag) {
                        timerOrRemFlag = false;;
                    } else if (!offerRowModel.isTimerAvailable() || !setReminderFlag) {
                        AppLogger.getInstance().e(TAG, "******4 roatating banner getEndDate().length=0");
                        if (!offerRowModel.isTimerAvailable()) {

                            holder.verticalLine.setVisibility(GONE);
                            holder.timerLayout.setVisibility(GONE);

                        }
                        if (!setReminderFlag) {

                            holder.setReminder.setVisibility(GONE);
                            holder.verticalLine.setVisibility(GONE);
                        }
                    }

                    // With a coupon only, the reminder row is hidden and the coupon goes into the
                    // description area instead.
                    if (!timerOrRemFlag) {

                        if (couponcodeFlag || couponTextFlag) {
                            holder.llremainderFourView.setVisibility(INVISIBLE);
                            AppLogger.getInstance().e(
                                    "INVISIBLE",
                                    "offerRowModel.isOfferEndFlag()holder.llremainderFourView");
                            holder.couponLayout.setVisibility(VISIBLE);
                            holder.descriptionLayout.setVisibility(VISIBLE);
                            if (couponcodeFlag) {
                                holder.description.setText(Html.fromHtml("<font color=#8b8b8b>Use Coupon: </font><font color=#333333>" + offerRowModel.getCouponCode() + "</font>"));
                            } else {
                                holder.description.setText(Html.fromHtml(offerRowModel.getCouponText()));
                            }
                        }
                    } else {
                        // With a timer or reminder, the coupon stays in its own row; a coupon code
                        // is preferred over coupon text.
                        if (couponcodeFlag || couponTextFlag) {
                            holder.couponLayout.setVisibility(VISIBLE);
                            if (couponcodeFlag) {
                                holder.couponCode.setText(Html.fromHtml("<font color=#8b8b8b>Use Coupon: </font><font color=#333333>" + offerRowModel.getCouponCode() + "</font>"));
                            } else {
                                holder.couponCode.setText(Html.fromHtml(offerRowModel.getCouponText()));
                            }
                        } else {
                            holder.couponLayout.setVisibility(GONE);
                        }
                    }
                }
            }

            // Share needs a non-blank URL and an offer that is neither sold nor ended.
            if (offerRowModel.getShareUrl() == null || offerRowModel.getShareUrl().trim().length() == 0
                    || offerRowModel.isOfferSold()
                    || offerRowModel.isOfferEndFlag()) {
                holder.shareButton.setVisibility(View.GONE);
            } else {
                holder.shareButton.setVisibility(View.VISIBLE);
            }
        }
        // Applied after every other branch, so when the whole block is bare these rows become GONE
        // and take no space on any card.
        if (hideKarSagal) {
            holder.dummyLayout.setVisibility(View.GONE);
            holder.llremainderFourView.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the video area, share button and banner taps to the given offer, so a reused card
     * never reports its previous offer.
     */
    private void attachClickListeners(final ViewHolder holder, final Offer offerRowModel) {
        holder.youtubeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed video URL is passed to AppActionUtils.openYoutubeVideo.
                AppActionUtils.openYoutubeVideo(CustomViewFourRowOffeZone.this.context, offerRowModel.getVideoUrl().trim());
            }
        });
        holder.shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onShareClick(offerRowModel);
            }
        });
        holder.banner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed product URL is passed to the callback; getProductUrl must not return
                // null.
                callback.onProductUrlReceived(offerRowModel.getProductUrl().trim());
            }
        });

    }

    /**
     * Reports a reminder tap with the offer's name, which it stores as offerCode, and its id, then
     * blocks further taps on the tapped view for 3 seconds.
     */
    class ThrottledClickListener implements OnClickListener {
        int offerId;
        String offerCode;

        public ThrottledClickListener(String offerCode, int offerId) {
            this.offerId = offerId;
            this.offerCode = offerCode;
        }

        @Override
        public void onClick(final View v) {
            callback.onOfferTitleReceived(offerCode, offerId);

            // Disable the view briefly to block repeated taps
            v.setEnabled(false);
            // A Handler created on the main thread posts the re-enable there 3000 ms later; if the
            // view is rebound meanwhile, it is still re-enabled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 3000L);
        }
    }

    /**
     * Entry point for binding a block: it stores the list and block position and then builds the
     * cards. With an empty list the loop does not run, so hideContent keeps its value from the
     * previous call.
     */
    public void setOffers(ArrayList offerArray, int blockPositionForBanners) {
        offerList = offerArray;
        blockPosition = blockPositionForBanners;
        // hideContent stays true only when every offer is bare; the first offer with a coupon,
        // reminder or timer sets it false. For example, a coupon offer followed by a bare offer
        // gives false.
        for (int i = 0; i < offerArray.size(); i++) {
            Offer obOfferModel = offerList.get(i);
            boolean couponcodeFlag = obOfferModel.getCouponCode().trim().length() > 0;
            boolean couponTextFlag = obOfferModel.getCouponText().trim().length() > 0;
            boolean setReminderFlag = obOfferModel.isSetReminder();

            if ((!(couponcodeFlag || couponTextFlag)) && !setReminderFlag && !obOfferModel.isTimerAvailable()) {
                AppLogger.getInstance().e(
                        "GONE",
                        "if((!(couponcodeFlag||couponTextFlag)) && !setReminderFlag && !offerRowModel.isTimerAvailable())holder.llremainderFourView");
                hideContent = true;
            } else {
                hideContent = false;
                break;
            }
        }
        // Binds using the flag just computed.
        createCustomView2(hideContent);
    }

    /**
     * Returns the stored list itself; changes made to it affect which blocks get a divider and a
     * bottom margin.
     */
    public ArrayList<Integer> getPosArray() {
        return posArray;
    }

    public ArrayList<Integer> getPosArrayForNoTitleBanners() {
        return posArrayForNoTitleBanners;
    }

    /**
     * Must be set before setOffers binds a titled block; createCustomView2 reads its first and
     * last entries.
     */
    public void setPosArray(ArrayList<Integer> posArray) {
        this.posArray = posArray;
    }

    /**
     * Must be set before setOffers binds an untitled block; only its last entry is read.
     */
    public void setPosArrayForNoTitleBanners(ArrayList<Integer> posArrayForNoTitleBanners) {
        this.posArrayForNoTitleBanners = posArrayForNoTitleBanners;
    }
}

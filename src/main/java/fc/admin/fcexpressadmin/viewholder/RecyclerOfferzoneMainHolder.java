/*
 * Holds the views for one block of an offer-zone list, choosing which views to bind from the view
 * type given to the constructor. Rotating, two/three-row and free-height blocks register a
 * receiver that updates their countdown text on each broadcast; the rotating block also registers
 * a receiver that advances its banner pager. Both receivers read the public fields
 * oneRotatingOffer, offerViewModel and blockPosition, so these must be set before broadcasts
 * arrive, and they report an ended offer through the OfferActionListener. Each receiver
 * unregisters itself when a broadcast carries a true "unRegistered" extra.
 */
package fc.admin.fcexpressadmin.viewholder;

import models.OfferRowData;
import models.Offer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.PagerSlidingTabStrip;
import fc.admin.fcexpressadmin.view.CirclePageIndicator;
import fc.admin.fcexpressadmin.view.CustomViewFourRowOffeZone;
import eltalia.parenting.app.viewPager.CommunityLoopViewPager;

import app.debug.AppLogger;

import listeners.OfferActionListener;

import app.analytics2.AnalyticsTracker;
import helpers.EmailValidator;
import helpers.TimeFormatter;
import helpers.ViewSizeUtils;

import yc.ExceptionUtils;

public class RecyclerOfferzoneMainHolder extends RecyclerView.ViewHolder {

    private String logTag = RecyclerOfferzoneMainHolder.class.getSimpleName();
    public ImageView placeholderBanner, bannerImage, videoThumbnail, freeHeightOfferImage;
    public TextView viewHorizLine;
    public RelativeLayout subscribeLayout, timerLayout, verticalLine1, verticalLine2, youtubePlayLayout;
    public TextView subscribeButton, timeLeftText, moidTextView, descriptionText, couponCodeText, termsTextView, stripTitle, headerText;
    public EditText emailInput;
    public CommunityLoopViewPager offerViewPager;
    public CirclePageIndicator pageIndicator;
    /**
     * Position passed to listener.onItemChanged when a two/three-row or free-height offer's timer
     * runs out.
     */
    public int blockPosition;
    int itemIndex = 0;
    /**
     * One instance of each receiver per holder, so later register and unregister calls act on the
     * same objects.
     */
    UserDefinedBroadcastReceiver timeTickReceiver = new UserDefinedBroadcastReceiver();
    AutoScrollBroadCastReceiver autoScrollReceiver = new AutoScrollBroadCastReceiver();
    /**
     * Set true only after the rotating block registers auto-scroll, and reset by
     * unregisterAutoScrollReceiver, so outside code can tell whether this holder still listens.
     */
    public boolean autoScrollRegistered = false;
    public LinearLayout oneRotatingLayout, twoOrThreeBannerLayout, offerImageLayout, offerListItemLayout, bottomOptionLayout, horizLayout, reminderTimerLayout, countdownLayout;
    public PagerSlidingTabStrip slidingTabStrip;
    public CustomViewFourRowOffeZone fourRowView;
    private LinearLayout freeHeightBannerLayout;
    public LinearLayout footerLayout, setReminderLayout, moidLayout, termsLayout;
    public TextView setReminderText, countdownTimerView, freeHeightTimer, shareButton;
    private LinearLayout slidingTabLayout;
    /**
     * When non-null, the timer receiver uses this offer and ignores offerViewModel.
     */
    public Offer oneRotatingOffer;
    /**
     * Used by the timer receiver when oneRotatingOffer is null and by the auto-scroll receiver,
     * which keeps the current banner position in it.
     */
    public OfferRowData offerViewModel;
    OfferActionListener listener;
    Context context;
    private DisplayMetrics displayMetrics;

    public RecyclerOfferzoneMainHolder(Context context, View view, int viewType, OfferActionListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
        this.displayMetrics = this.context.getResources().getDisplayMetrics();
        if (view != null) {
            // Type 0 is the rotating banner (timer plus auto-scroll), 1 two/three-row banners with
            // a timer, 2 the tab strip, 3 free-height banner with a timer, 4 the four-row view, 5
            // subscribe and 6 two/three-row banners without a timer; any other type binds nothing.
            switch (viewType) {
                case 0:
                    initRotatingViews(view);
                    registerTimeTickReceiver(context, timeTickReceiver);
                    registerAutoScrollReceiver();
                    autoScrollRegistered = true;
                    break;

                case 1:
                    initTwoOrThreeViews(view);
                    registerTimeTickReceiver(context, timeTickReceiver);
                    break;

                case 2:
                    slidingTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.slidingStrip);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) slidingTabStrip.getLayoutParams();
                    slidingTabStrip.setBackgroundResource(android.R.color.white);
                    slidingTabStrip.setVisibility(View.VISIBLE);
                    slidingTabLayout = (LinearLayout) view.findViewById(R.id.layoutSlidingTab);
                    slidingTabLayout.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    initFreeHeightViews(view);
                    registerTimeTickReceiver(context, timeTickReceiver);
                    break;

                case 4:
                    initFourRowViews(view);
                    break;

                case 5:
                    initSubscribeViews(view);
                    break;

                case 6:
                    initTwoOrThreeViews(view);
                    break;
            }

        }
    }

    private void initFourRowViews(View convertView) {
        horizLayout = (LinearLayout) convertView.findViewById(R.id.recycleHorizLayout);
        horizLayout.setVisibility(View.VISIBLE);
        fourRowView = new CustomViewFourRowOffeZone(context, listener);
        // addView throws if the child already has a parent, so any existing parent is emptied
        // first.
        if (fourRowView.getParent() != null) {
            ((ViewGroup) fourRowView.getParent()).removeAllViews();
        }
        horizLayout.addView(fourRowView);
    }

    private void initFreeHeightViews(View convertView) {
        freeHeightBannerLayout = (LinearLayout) convertView.findViewById(R.id.freeHeightBannerLayout);
        freeHeightBannerLayout.setVisibility(View.VISIBLE);
        freeHeightOfferImage = (ImageView) convertView.findViewById(R.id.imgFreeHeightOffer);
        reminderTimerLayout = (LinearLayout) convertView.findViewById(R.id.llReminderNTimer);
        freeHeightTimer = (TextView) convertView.findViewById(R.id.custmTimer);
    }

    private void initRotatingViews(View convertView) {
        oneRotatingLayout = (LinearLayout) convertView.findViewById(R.id.oneRotatingLayout);
        oneRotatingLayout.setVisibility(View.VISIBLE);
        placeholderBanner = (ImageView) convertView.findViewById(R.id.ivPlaceHolderBanner);
        offerViewPager = (CommunityLoopViewPager) convertView.findViewById(R.id.viewpagerOfferZone);
        pageIndicator = (CirclePageIndicator) convertView.findViewById(R.id.indicator);
        // Converts 7dp to pixels for each side; on a density of 2.0 that is 14px of padding all
        // round.
        pageIndicator.setPadding((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources().getDisplayMetrics())), (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources().getDisplayMetrics())), (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources().getDisplayMetrics())), (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources().getDisplayMetrics())));

        countdownTimerView = (TextView) convertView.findViewById(R.id.tvCountdownTimer);
        countdownLayout = (LinearLayout) convertView.findViewById(R.id.llCountdownTimer);

        placeholderBanner.setVisibility(View.GONE);
        offerViewPager.setVisibility(View.VISIBLE);


        float widthRatio = 1f;
        float heightRatio = 2.14f;
        // Sizes the pager from a 1 to 2.14 ratio; the banner and video thumbnail below use 2.49
        // and 2.47.
        ViewSizeUtils.setViewAspectRatio(context, offerViewPager, widthRatio, heightRatio);

    }

    private void initTwoOrThreeViews(View convertView) {
        twoOrThreeBannerLayout = (LinearLayout) convertView.findViewById(R.id.twoOrThreeBannerLayout);
        twoOrThreeBannerLayout.setVisibility(View.VISIBLE);
        viewHorizLine = (TextView) convertView.findViewById(R.id.viewHorizLine);
        stripTitle = (TextView) convertView.findViewById(R.id.tvStripTitle);
        headerText = (TextView) convertView.findViewById(R.id.text_top_header);
        offerListItemLayout = (LinearLayout) convertView.findViewById(R.id.offerListItemLayout);
        timeLeftText = (TextView) convertView.findViewById(R.id.tvTimeLeft);
        youtubePlayLayout = (RelativeLayout) convertView.findViewById(R.id.rlYouTubePlay);

        offerImageLayout = (LinearLayout) convertView.findViewById(R.id.layoutOfferImage);
        bannerImage = (ImageView) convertView.findViewById(R.id.ivBanner);

        float widthRatio = 1f;
        float heightRatio=2.49f;
        ViewSizeUtils.setViewAspectRatio(context, bannerImage, widthRatio, heightRatio);

        videoThumbnail = (ImageView) convertView.findViewById(R.id.imgVideoThumbnail);


        heightRatio = 2.47f;

        ViewSizeUtils.setViewAspectRatio(context, videoThumbnail, widthRatio, heightRatio);
        descriptionText = (TextView) convertView.findViewById(R.id.tvDescription);
        bottomOptionLayout = (LinearLayout) convertView.findViewById(R.id.llBottomOption);
        couponCodeText = (TextView) convertView.findViewById(R.id.tvCouponCode);
        setReminderText = (TextView) convertView.findViewById(R.id.tvSetReminder);

        setReminderLayout = (LinearLayout) convertView.findViewById(R.id.llSetReminder);

        timerLayout = (RelativeLayout) convertView.findViewById(R.id.rlTimer);

        verticalLine1 = (RelativeLayout) convertView.findViewById(R.id.rlVeritcalLine1);
        verticalLine2 = (RelativeLayout) convertView.findViewById(R.id.rlVeritcalLine2);
        shareButton = (TextView) convertView.findViewById(R.id.iVBtnShare);
        // The play overlay starts hidden; nothing in this holder shows it again.
        youtubePlayLayout.setVisibility(View.GONE);

    }

    private void setSubscribeClick() {
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the button for 5000 ms on every tap, valid or not, to stop repeated
                // subscribe requests; the Handler posts to the looper of the clicking thread.
                subscribeButton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        subscribeButton.setEnabled(true);
                    }
                }, 5000);
                String emailId = emailInput.getText().toString().trim();
                // Only a trimmed address that passes the validator reaches the listener; otherwise
                // a long toast asks for a valid address.
                if (EmailValidator.isValidEmail(emailId)) {
                    listener.onReminderRequest(emailId);
                } else {
                    Toast.makeText(context, R.string.enter_valid_email_id, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void initSubscribeViews(View convertView) {
        footerLayout = (LinearLayout) convertView.findViewById(R.id.footerLayout);
        footerLayout.setVisibility(View.GONE);
        subscribeLayout = (RelativeLayout) convertView.findViewById(R.id.relSubscribeLayout);
        emailInput = (EditText) convertView.findViewById(R.id.etEmailId);
        subscribeButton = (TextView) convertView.findViewById(R.id.btnSubscribe);
        termsTextView = (TextView) convertView.findViewById(R.id.textViewTnC);
        termsLayout = (LinearLayout) convertView.findViewById(R.id.llViewTnC);
        moidTextView = (TextView) convertView.findViewById(R.id.textViewMoid);
        moidLayout = (LinearLayout) convertView.findViewById(R.id.llViewMoid);
        setSubscribeClick();
    }

    /**
     * Registers with the given context, while the receiver's own unregister path uses the holder's
     * stored context, so callers should pass the same context.
     */
    public void registerTimeTickReceiver(Context context, UserDefinedBroadcastReceiver broadcastReceiver) {
        // The overload with a flag exists from API 33; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(broadcastReceiver, new IntentFilter("intent.action.TIME_TICK"), Context.RECEIVER_NOT_EXPORTED);

        } else {
            context.registerReceiver(broadcastReceiver, new IntentFilter("intent.action.TIME_TICK"));
        }

    }

    public void registerAutoScrollReceiver() {
        AppLogger.getInstance().log(logTag, "Back pressed callde. registerReceiverAutoScrollForBanner");
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(autoScrollReceiver, new IntentFilter("action.AUTO_SCROLL"), Context.RECEIVER_NOT_EXPORTED);

        } else {
            context.registerReceiver(autoScrollReceiver, new IntentFilter("action.AUTO_SCROLL"));
        }
    }

    public void unregisterTimeTickReceiver(Context context) {

        // Unregistering a receiver that is not registered throws, so repeated or early calls are
        // caught and the stack trace is sent to analytics instead of crashing.
        try {
            context.unregisterReceiver(timeTickReceiver);
        } catch (Exception e) {
            AnalyticsTracker.trackError(ExceptionUtils.getStackTrace(e));
        }
    }

    public void unregisterAutoScrollReceiver(Context context) {
        // Cleared before the unregister attempt, so the flag reads false even if unregistering
        // throws.
        autoScrollRegistered = false;
        try {
            context.unregisterReceiver(autoScrollReceiver);

        } catch (Exception e) {
            AnalyticsTracker.trackError(ExceptionUtils.getStackTrace(e));
        }
    }


    /**
     * Decrements a countdown on each broadcast by the "timeElapsed" extra, in the same units as
     * the offer's remaining time, defaulting to 0.
     */
    public class UserDefinedBroadcastReceiver extends BroadcastReceiver {
        public void onReceive(Context applicationContext, Intent intent) {
            long elapsedTime = intent.getLongExtra("timeElapsed", 0);
            boolean requested = intent.getBooleanExtra("unRegistered", false);
            // A true "unRegistered" extra stops this receiver instead of updating any timer.
            if (requested) {
                AppLogger.getInstance().logDebug("unRegustered", "call unsregister");
                unregisterTimeTickReceiver(context);
            } else {
                // Layout type names are compared case-insensitively; any other type of
                // oneRotatingOffer updates nothing.
                if (oneRotatingOffer != null) {
                    if (oneRotatingOffer.getLayoutType().equalsIgnoreCase("Two Row Banners") || oneRotatingOffer.getLayoutType().equalsIgnoreCase("Three Row Banners")) {
                        if (timeLeftText != null) {
                            // A hidden timer hides its row and stops there, leaving the
                            // end-of-offer state untouched.
                            if (!oneRotatingOffer.isTimerVisible()) {
                                timerLayout.setVisibility(View.GONE);
                                return;
                            }
                            timerLayout.setVisibility(View.VISIBLE);
                            // For example, a remaining time of 90000 with 30000 elapsed shows
                            // formatTime(60000).
                            if ((oneRotatingOffer.getTimeRemaining() - elapsedTime) > 0) {
                                timeLeftText.setText(TimeFormatter.formatTime(oneRotatingOffer.getTimeRemaining() - elapsedTime));
                                timeLeftText.invalidate();
                            } else if ((oneRotatingOffer.getTimeRemaining() - elapsedTime) <= 0 && oneRotatingOffer.isEndNotified() == false) {
                                AppLogger.getInstance().log(logTag, "blockPosition = " + blockPosition);
                                oneRotatingOffer.setEndNotified(true);
                                listener.onItemChanged(blockPosition);
                            }
                        }

                    } else if (oneRotatingOffer.getLayoutType().equalsIgnoreCase("Free Height Banner")) {
                        if (freeHeightTimer != null) {
                            if (!oneRotatingOffer.isTimerVisible()) {
                                freeHeightTimer.setVisibility(View.GONE);
                                // The free-height block hides both the timer and its reminder row
                                // when the timer is off.
                                reminderTimerLayout.setVisibility(View.GONE);
                                return;
                            }
                            freeHeightTimer.setVisibility(View.VISIBLE);
                            if ((oneRotatingOffer.getTimeRemaining() - elapsedTime) > 0) {
                                freeHeightTimer.setText(TimeFormatter.formatTime(oneRotatingOffer.getTimeRemaining() - elapsedTime));
                                freeHeightTimer.invalidate();
                            } else if ((oneRotatingOffer.getTimeRemaining() - elapsedTime) <= 0 && oneRotatingOffer.isEndNotified() == false) {
                                AppLogger.getInstance().log(logTag, "blockPosition = " + blockPosition);
                                oneRotatingOffer.setEndNotified(true);
                                listener.onItemChanged(blockPosition);
                            }


                        }
                    }

                } else if (offerViewModel != null && offerViewModel.getState() == 0) {
                    Offer o = null;
                    // Guards against a pager index past the end of the banner list, in which case
                    // no banner is updated.
                    if (offerViewModel.getOneRotatingBannerList().size() > offerViewPager.getCurrentItem()) {
                        o = (Offer) offerViewModel.getOneRotatingBannerList().get(offerViewPager.getCurrentItem());
                    }
                    if (countdownTimerView != null && o != null) {
                        if (!o.isTimerVisible()) {
                            countdownLayout.setVisibility(View.GONE);
                            return;
                        }
                        countdownLayout.setVisibility(View.VISIBLE);
                        if ((o.getTimeRemaining() - elapsedTime) > 0) {
                            countdownTimerView.setText(TimeFormatter.formatTime(o.getTimeRemaining() - elapsedTime));
                            countdownTimerView.invalidate();
                        } else if ((o.getTimeRemaining() - elapsedTime) <= 0) {
                            if (o.isEndNotified() == false) {
                                AppLogger.getInstance().log(logTag, "blockPosition = " + blockPosition);
                                o.setEndNotified(true);
                                countdownLayout.setVisibility(View.VISIBLE);
                                countdownTimerView.setText(Html.fromHtml("<font color=#8b8b8b>This Offer has </font> <font color=#f83333>ENDED</font>"));
                            } else {
                                o.setEndNotified(true);
                                countdownLayout.setVisibility(View.VISIBLE);
                                countdownTimerView.setText(Html.fromHtml("<font color=#8b8b8b>This Offer has </font> <font color=#f83333>ENDED</font>"));
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * Advances the rotating pager by one banner per broadcast, wrapping to the first.
     */
    public class AutoScrollBroadCastReceiver extends BroadcastReceiver {
        public void onReceive(Context applicationContext, Intent intent) {
            // This log reads offerViewModel before the unregister check, so the model must be set
            // before any auto-scroll broadcast, including the unregister one.
            AppLogger.getInstance().log("AutoScrollBroadCastReceiver getOneRotatingBannerList().size() ", "offerRecycleViewModel.getOneRotatingBannerList().size :" + offerViewModel.getOneRotatingBannerList().size());
            boolean requested = intent.getBooleanExtra("unRegistered", false);
            AppLogger.getInstance().logDebug("unregister", "action scroll" + intent.getAction());
            AppLogger.getInstance().logDebug("unregister", "unRegistered" + requested);
            if (requested) {
                AppLogger.getInstance().logDebug("unregister", "unregister called for auto scroll");
                unregisterAutoScrollReceiver(context);
            } else {

                // Uses the position stored in the model, not the pager's current item; a stored
                // position at or past the list size leaves the pager unchanged.
                if (offerViewModel.getOneRotatingBannerList().size() > offerViewModel.getCurrentPosition()) {

                    int currentPosition = offerViewModel.getCurrentPosition();
                    // With 3 banners, position 2 jumps to 0 without animation, while position 0
                    // moves to 1 with the pager's default smooth scroll.
                    if (currentPosition == (offerViewModel.getOneRotatingBannerList().size() - 1)) {
                        // wrap around to the first banner
                        currentPosition = 0;
                        offerViewPager.setCurrentItem(0, false);
                    } else {
                        currentPosition++;
                        offerViewPager.setCurrentItem(currentPosition);
                    }
                    // Writes the new position back so the next broadcast continues from it.
                    offerViewModel.setCurrentPosition(currentPosition);
                }
            }
        }
    }

}

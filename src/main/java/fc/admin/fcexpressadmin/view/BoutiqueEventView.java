/*
 * Shows boutique offer items in a list, each with a live countdown. showBoutiques takes a list,
 * either from a caller or from the fetcher started by getDataForBoutiqueListingViewMore. It fills
 * in missing remaining times and installs a new BoutiqueAdapter, then starts the countdown. The
 * countdown is a Timer whose task posts to a Handler; each tick shortens every positive remaining
 * time by BoutiqueActivity.refreshIntervalMs and redraws the list. The Timer is cancelled on
 * detach and restarted on reattach. The adapter calls back into this view through
 * BoutiqueEventListener, and a tap opens BoutiqueListingActivity for that item.
 */
package fc.admin.fcexpressadmin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import fc.admin.fcexpressadmin.boutique.BoutiqueActivity;
import fc.admin.fcexpressadmin.boutique.BoutiqueAdapter;
import fc.admin.fcexpressadmin.boutique.BoutiqueListingActivity;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.shop.category.BoutiqueSection;
import fetchers.BoutiqueFetcher;
import app.analytics2.AnalyticsTracker;
import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.EnumUtils$FromScreen;
import app.debug.AppLogger;
import offers.OfferItem;

public class BoutiqueEventView extends LinearLayout implements BoutiqueAdapter.BoutiqueEventListener {

    private RobotoTextView noDataText;
    private ListView listView;
    BoutiqueAdapter adapter;
    private Context context;
    private View headerView;
    private final String requestTimeKey = "BOUTIQUE_REQ_TIME_KEY";
    private final String responseKeyPrefix = "BOUTIQUE_RESPONSE_KEY_";
    private ArrayList events = new ArrayList();
    private String timestamp;
    private long serverTimeDiff;
    private int page = 1;
    private LinearLayout loadMoreLayout;
    private boolean isLoadingMore;
    private boolean boutiqueLoaded = false;
    private String moid = "";
    private boolean isVisibleBoutique = false;
    private long lastRequestTime = 0;
    private Timer timer;
    boolean boutiqueClicked = false;

    public BoutiqueEventView(Context context) {
        super(context);
        this.context = context;
    }

    private void refreshList() {
        // Only runs once an adapter with at least one item is installed, so the delayed block
        // below always has an adapter to read.
        if (adapter != null && adapter.getCount() > 0 && adapter.getVisibleCount()>= 0) {
            adapter.notifyDataSetChanged();
            AppUtils.setListViewHeight(listView);
            // The 400 ms delay gives the list time to lay out its rows before their positions are
            // read. The loop adds each visible row's bottom plus 10 dp, and another 160 dp when
            // the footer shows. For example, with 10 dp = 30 px, rows with bottoms 200 and 420
            // give 200+30+420+30 = 680.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    int headerHeight = headerView.getTop();
                    int childHeight = 0;
                    for (int i = 0; i < adapter.getVisibleCount(); i++) {
                        listView.getChildAt(i).getTop();
                        childHeight += listView.getChildAt(i).getBottom() + NetworkUtils.dpToPx(context, 10);
                    }
                    if (adapter.isFooterVisible()) {
                        childHeight += NetworkUtils.dpToPx(context, 160);
                    }
                }

            }, 400);

        }
    }

    private void startCountdown() {

        // Stop the previous countdown so each tick is applied only once
        if (timer != null) {
            timer.cancel();
        }

        // The Handler binds to the looper of the thread that calls startCountdown, so the
        // decrement and the redraw run there and not on the Timer's own thread.
        final Handler handler = new Handler();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            ListView lv = listView;
                            // The adapter is read from the list view rather than the field, so
                            // each tick acts on whichever adapter is installed at that moment.
                            BoutiqueAdapter lv_adapter = (BoutiqueAdapter) lv.getAdapter();
                            ArrayList<OfferItem> items = lv_adapter.getItems();
                            for (int i=0;i<items.size();i++) {
                                OfferItem item =  items.get(i);
                                // Only positive times are decremented, so a value can end below
                                // zero by up to one interval and then stay there. With a 1000 ms
                                // interval, 2500 goes to 1500, then 500, then -500, then stops.
                                if (items.get(i).getRemainingTime()>0) {
                                    item.setRemainingTime(item.getRemainingTime() - BoutiqueActivity.refreshIntervalMs);
                                }
                            }
                            // Any exception in a tick is swallowed, so a tick while no adapter is
                            // installed does nothing and the timer keeps running.
                            lv_adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }

                    }
                });
            }
        };
        // The first tick comes one interval after scheduling, and later ticks repeat at that same
        // interval.
        timer.schedule(task, BoutiqueActivity.refreshIntervalMs, BoutiqueActivity.refreshIntervalMs);
    }

    public void showNoData() {
        // The no-data text stays hidden while a load-more is in progress.
        if (!isLoadingMore) {

            noDataText.setVisibility(VISIBLE);
        }
    }
    public void showBoutiques(ArrayList events) {
        this.events = events;

        AppLogger.getInstance().e("BoutiqueEventView", "Home Event List " + events);
        try {
            // Nothing is shown and no countdown starts unless the context is an Activity that is
            // not finishing.
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                if (events != null && events.size() > 0) {

                    for (int i=0; i< events.size();i++){
                        OfferItem item = (OfferItem) events.get(i);
                        // Only items whose remaining time is exactly zero get a new value: their
                        // end time in milliseconds minus serverTimeDiff. For example, 1,000,000 -
                        // 200,000 = 800,000. Items with a non-zero value, including negative ones,
                        // keep the value they already have.
                        if (((OfferItem)events.get(i)).getRemainingTime()==0) {
                            AppLogger.getInstance().e("BoutiqueEventView", "" + events.get(i).toString());
                        item.setRemainingTime(AppUtils.getTimeInMillis(((OfferItem) events.get(i)).getEndTime()) - serverTimeDiff);
                        }
                    }
                    listView.setVisibility(VISIBLE);
                    timestamp = AppUtils.getCurrentTimestamp();

                    // A new adapter is built on every call, with this view as its event listener
                    // and the current isLoadingMore flag.
                    adapter = new BoutiqueAdapter(context, events, BoutiqueSection.TODAYS_BOUTIQUE, BoutiqueEventView.this, isLoadingMore);
                    listView.setAdapter(adapter);
                    AppUtils.setListViewHeight(listView);

                } else {
                        showNoData();

                        listView.setVisibility(View.GONE);

                }

                // The countdown restarts for both a filled list and an empty one; startCountdown
                // cancels any running timer first.
                startCountdown();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void getDataForBoutiqueListingViewMore() {
        BoutiqueFetcher boutiqueFetcher_boutiquelisting = new BoutiqueFetcher(new BoutiqueFetcher.BoutiqueFetchCallback() {
            @Override
            public void onLoaded(ArrayList eventItems) {
                showBoutiques(eventItems);
            }

            @Override
            public void onError() {
                AppLogger.getInstance().e("BoutiqueEventView", "footer-->FooterViewHolder-->onBoutiqueViewMoreError");
            }
        });
        // The load-more layout is hidden as soon as the request starts, not when it finishes.
        boutiqueFetcher_boutiquelisting.fetch(moid);
        loadMoreLayout.setVisibility(GONE);
    }

    public String getMoid() {
        return moid;
    }

    @Override
    public void onListUpdated() {
        refreshList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if data was shown before and no timer is running; onDetachedFromWindow
        // nulls the timer so this check passes after reattaching.
        if (adapter != null && timer == null) {
            startCountdown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulling the timer after cancelling lets onAttachedToWindow tell that the countdown is
        // stopped.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }


    public void setBoutiqueLoaded(boolean boutiqueLoaded) {
        this.boutiqueLoaded = boutiqueLoaded;
    }

    public void setMoid(String moid) {
        this.moid = moid;
    }

    @Override
    public void openBoutiqueListing(OfferItem item, boolean onCheckoutClicked) {

        String trackString;
        String trackString1;

        boutiqueClicked = true;
        // The analytics event, with the title upper-cased, is sent only when the tap did not come
        // from checkout.
        if(!onCheckoutClicked){
            trackString =  "boutiques";
            trackString1 = item.getTitle().toUpperCase();

            AnalyticsTracker.trackEvent(trackString,trackString1);
        }

        Intent intent = new Intent(context, BoutiqueListingActivity.class);
        PageTypeModel2 pageTypeModel = new PageTypeModel2();
        pageTypeModel.setBoutiquetype("newtoday");
        pageTypeModel.setRef2Param("homescreen");
        pageTypeModel.setPageTypeValue("boutique");

        pageTypeModel.setMoid(item.getMoid());
        intent.putExtra("page_type_model", pageTypeModel);
        intent.putExtra("from_screen", EnumUtils$FromScreen.HomePage);
        intent.putExtra("BOUTIQUE_END_TIME", item.getEndTime());
        // The item's current countdown value is passed on, so the listing screen gets the time
        // left as of the last tick.
        intent.putExtra("BOUTIQUE_REMAINING_TIME", item.getRemainingTime());
        context.startActivity(intent);
    }
}

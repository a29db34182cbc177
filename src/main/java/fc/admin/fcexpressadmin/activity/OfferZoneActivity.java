/*
 * Shows an offers screen for a page id passed in the launching intent. onCreate checks
 * connectivity, fetches offers through OffersRequest, and hands each list to a callback. buildRows
 * sorts the offers by row type into grouping fields, and setupAdapterAndTimers turns those into
 * rowsByKey for the adapter. Two self-reposting runnables on one handler then broadcast a minute
 * tick and an auto-scroll signal, and the lifecycle methods stop and restart them. Taps from the
 * adapter come back through the listener overrides: share, terms, reminders (with a login round
 * trip when needed), section reordering and product redirects.
 */
package fc.admin.fcexpressadmin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import eltalia.commonlibrary.app.utils.AnalyticsHelper;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import callbacks.OfferResponseListener;
import helpers.ActivityHelper;
import eltalia.commonlibrary.app.utils.BootHelper;
import helpers.NetworkUtils;
import helpers.TimeFormatter;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.network.OffersRequest;
import fc.admin.fcexpressadmin.utils.AppActionUtils;

import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TreeMap;

import app.debug.AppLogger;
import config.LocalPreferences;
import sharing.ProductModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overrides without a framework base below are callbacks from the adapter and helpers, which
 * receive this activity as their listener in setupAdapterAndTimers and the reminder helper
 * constructor.
 */
public class OfferZoneActivity extends BaseActivity implements listeners.OfferActionListener, listeners.OfferClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private adapters.OfferAdapter adapter;
    /**
     * Both start empty and are replaced from the intent extras; they become null when the extras
     * exist but lack the key, which is why loadOffers checks for null as well as blank.
     */
    private String pageId = "";
    private String refTag = "";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Both
     * runnables post themselves back here, so removeCallbacks on this handler is what stops them.
     */
    public Handler handler = new Handler();
    /**
     * Set only at the end of setupAdapterAndTimers; onResume checks it so auto-scroll is not
     * rescheduled before any rows exist.
     */
    private boolean rowsReady = false;
    private AlertDialog dialog;
    /**
     * Remembered from onOfferTitleReceived so onActivityResult can add the reminder after a login
     * screen returns.
     */
    int selectedOfferId = 0;

    /**
     * Each run adds one minute to the shared elapsed counter, broadcasts the new total and reposts
     * itself a minute later. After three runs the extra timeElapsed carries 180000.
     */
    private class TimeTickRunnable implements Runnable {
        @Override
        public void run() {

            // The counter is static, so it outlives this instance; onDestroy resets it to zero.
            elapsedTimeMillis = elapsedTimeMillis + (60 * 1000);
            Intent intent = new Intent();
            intent.setAction("intent.action.TIME_TICK");
            intent.putExtra("timeElapsed", elapsedTimeMillis);
            sendBroadcast(intent);

            handler.postDelayed(this, (60 * 1000));
        }
    }
    /**
     * Registered for "action.LOGOUT" in onResume. When the adapter exists, it redraws the adapter
     * position equal to the size of the adapter's item list.
     */
    public class LogOutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.getInstance().info("Logout", "login reciever offerzone activity");
            // The adapter is null until the first offer list has been turned into rows.
            if (getAdapter(OfferZoneActivity.this) != null) {
                int listSize = getAdapter(OfferZoneActivity.this).getItems().size();
                getAdapter(OfferZoneActivity.this).notifyItemChanged(listSize);
            }
        }
    }

    /**
     * Broadcasts "action.AUTO_SCROLL" and reposts itself, so the signal repeats every seven
     * seconds until the handler callbacks are removed.
     */
    private class AutoScrollRunnable implements Runnable {

        long delayMillis  = 7000;
        @Override
        public void run() {

            Intent intent = new Intent();
            intent.setAction("action.AUTO_SCROLL");
            getActivityContext(OfferZoneActivity.this).sendBroadcast(intent);

            handler.postDelayed(this, delayMillis);

        }
    }

    public AutoScrollRunnable autoScrollRunnable;

    private TimeTickRunnable timeTickRunnable;

    private Runnable timeTickTask, autoScrollTask;

    private String logTag = "OfferZoneActivity";

    /**
     * Raw list of models.Offer from the last successful response, read by buildRows.
     */
    ArrayList offerItems;

    /**
     * Milliseconds added by TimeTickRunnable since the rows were built, shared by every instance
     * of the class.
     */
    public static long elapsedTimeMillis = 0;

    private Handler timeTickHandler, autoScrollHandler;

    private Timer timeTickTimer, autoScrollTimer;

    /**
     * Maps an offer id to the kind of row it produces; being a TreeMap, setupAdapterAndTimers
     * walks it in ascending id order. Offers sharing an id collapse into one entry.
     */
    TreeMap rowTypesByPosition;

    /**
     * groupedBanners holds single-entry maps from an id to its rotating banners. noTitleBanners
     * holds untitled two- and three-row offers plus parent offers that wrap untitled four-row
     * children.
     */
    ArrayList groupedBanners, noTitleBanners;

    /**
     * stripListViewData holds single-entry maps from a section title to its offers, in first-seen
     * order; freeHeightBanners is a flat list looked up by id.
     */
    private ArrayList stripListViewData, freeHeightBanners;

    ArrayList offerGroups;

    /**
     * OfferRowKey to OfferRowData, the structure given to the adapter and searched by scrollToTab.
     */
    private TreeMap rowsByKey;

    /**
     * Created lazily by whichever reminder path runs first.
     */
    reminders.OfferReminderHelper offerReminderHelper;

    /**
     * Rendered from HTML in onOfferTitleReceived and inserted into the reminder result messages.
     */
    SpannableString offerTitleText;

    @Override
    public void onClick(View view) {

    }

    /**
     * Order matters here: the context must be stored before the recycler view is set up, and the
     * page id must be read before refreshOffers, which does nothing without it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_zone);

        // API level 26 exactly is left with an unspecified orientation; every other level is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initToolbar();
        // The screen itself (its dialogs and the pages it opens need it); getActivityContext returns it too.
        context = getActivityContext();
        // Uses the context field for the layout manager, so it has to come after the assignment
        // above.
        setupRecyclerView();
        pageId = getPageIdFromIntent();
        refTag = getRefTagFromIntent();

        AppLogger.getInstance().debug(logTag, "pageID: " + pageId);

        HashMap obj = new HashMap();
        obj.put("cpid", pageId);

        // Read from the preferences section named by logTag, defaulting to empty; it is passed as
        // the final argument of the tracking call below.
        String selectedChild = LocalPreferences.getInstance().getString(logTag, "selectedChildProfile", "");

        AnalyticsHelper.trackEvent("cpid", obj);

        AnalyticsTracker.trackEvent(context, "cpid", "", "", "", "", "", pageId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", selectedChild);

        AppsFlyerTracker.track("cpid");

        initBaseViews();

        // First load; onRetryClicked runs the same path again later.
        refreshOffers();

        AnalyticsTracker.trackPage("featuredoffernew");
    }

    /**
     * Vertical, non-reversed list; the title is blanked until offer groups supply one.
     */
    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.layoutMain);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        setToolbarTitle("");
    }

    /**
     * Without a connection the refresh screen is shown and no request is made.
     */
    public void refreshOffers() {
        if (NetworkUtils.isConnected(this)) {
            loadOffers();
        } else {
            showRefreshScreen();
        }
    }

    /**
     * A missing extras bundle throws inside the try and leaves the result as "", while a bundle
     * without the key yields null from getString.
     */
    private String getPageIdFromIntent() {
        String pageId = "";
        try {

            pageId = getIntent().getExtras().getString("key_pageid");
        } catch (Exception e) {
            AnalyticsTracker.logException(e);
            e.printStackTrace();
        }
        return pageId;
    }

    private void setHeaderText(String title) {
        setToolbarTitle(title);
    }

    /**
     * Same pattern as getPageIdFromIntent, for the "ref_Tag" extra.
     */
    private String getRefTagFromIntent() {
        String refTag = "";
        try {
            refTag = getIntent().getExtras().getString("ref_Tag");
        } catch (Exception e) {
            AnalyticsTracker.logException(e);
            e.printStackTrace();
        }
        return refTag;
    }

    /**
     * A null or blank message gives a bare dialog with no text and no button. Otherwise the dialog
     * cannot be cancelled by outside taps and has one positive button, labelled Cancel, that
     * closes it.
     */
    private AlertDialog buildMessageDialog(String message_error_generic) {

        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);

        if (message_error_generic != null && message_error_generic.trim().length() > 0) {
            dlgAlert.setMessage(message_error_generic);
            dlgAlert.setCancelable(false);
            dlgAlert.setPositiveButton("Cancel",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    });
        }
        return dlgAlert.create();
    }

    /**
     * Opens CarnivalPageActivity with the localized terms title and the URL under its
     * TncURLPASSINGKEY; offline it only shows the no-internet message.
     */
    private void openTermsPage(String url) {

        if (NetworkUtils.isConnected(context)) {

            Intent iTNC = new Intent(OfferZoneActivity.this, CarnivalPageActivity.class);
            iTNC.putExtra("carnival_title", getResources().getString(R.string.terms));
            iTNC.putExtra(CarnivalPageActivity.TncURLPASSINGKEY, url);
            startActivity(iTNC);

        } else {

            ActivityHelper.showNoInternetMessage(context);
        }
    }

    /**
     * A null or blank page id stops the load with no progress, error or refresh screen.
     */
    private void loadOffers() {

        if (pageId == null || pageId.trim().length() <= 0) {
            return;
        }
        fetchOffers();
    }

    /**
     * The request reports offers and offer groups through separate callbacks; the offers and error
     * paths clear both progress indicators, while the groups path clears only the dialog.
     */
    private void fetchOffers() {

        showProgressIndicator();

        new OffersRequest(context, pageId, new OfferResponseListener() {
            @Override
            public void onOffersReceived(ArrayList offerList) {
                dismissProgressIndicator();
                hideProgressDialog();
                // An empty or null offer list is handled like a failure: blank title and the
                // refresh screen.
                if (offerList != null && offerList.size() > 0) {
                    onOffersLoaded(offerList);
                } else {
                    setToolbarTitle("");
                    showRefreshScreen();
                }
            }

            @Override
            public void onOfferGroupsReceived(ArrayList offerGroups) {
                hideProgressDialog();
                if (offerGroups != null && offerGroups.size() > 0) {
                    onOfferGroupsLoaded(offerGroups);
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissProgressIndicator();
                hideProgressDialog();
                setToolbarTitle("");
                showRefreshScreen();
            }
        });
    }

    /**
     * Keeps the list for buildRows, which reads it from the field.
     */
    protected void onOffersLoaded(ArrayList offerItems) {

        this.offerItems = offerItems;

        buildRows();
    }

    /**
     * The title comes from the first group; a null first element gives an empty title. Callers
     * pass only non-empty lists, so get(0) is in range.
     */
    protected void onOfferGroupsLoaded(ArrayList offerGroups) {

        this.offerGroups = offerGroups;
        if (offerGroups.get(0) != null) {
            setHeaderText(((models.OfferGroup) this.offerGroups.get(0)).getTitle());
        } else {
            setHeaderText("");
        }
        if (adapter != null) {
            adapter.setOfferGroups(this.offerGroups);
        }
    }

    /**
     * The no-title list, the id map and the strip list are recreated on every call. Offers of any
     * other row type are skipped.
     */
    private void buildRows() {

        noTitleBanners = new ArrayList();
        rowTypesByPosition = new TreeMap();

        stripListViewData = new ArrayList();
        for (int i = 0; i < offerItems.size(); i++) {

            models.Offer offerRow = (models.Offer) offerItems.get(i);
            int rowTypePos = offerRow.getId();
            String rowType = offerRow.getRowType();

            // The remaining time is set before grouping, on the same object that ends up in the
            // groups.
            if (offerRow.hasTimer()) {
                computeRemainingTime(offerRow);
            }

            if (rowType.equalsIgnoreCase("One Rotating Banners")) {
                if(groupedBanners == null){
                    groupedBanners = new ArrayList();
                }
                groupRotatingBanner(offerRow);
            } else if (rowType.equalsIgnoreCase("Two Row Banners")) {
                AppLogger.getInstance().debug(logTag, "Title : " + offerRow.getTitle());
                if (!offerRow.getTitle().equalsIgnoreCase("")) {
                    groupStripBanner(offerRow);
                } else {
                    rowTypesByPosition.put(rowTypePos,"NoTitle");
                    noTitleBanners.add(offerRow);
                }

            }  else if (rowType.equalsIgnoreCase("Three Row Banners")) {

                if (!offerRow.getTitle().equalsIgnoreCase("")) {
                    groupStripBanner(offerRow);
                } else {
                    rowTypesByPosition.put(rowTypePos,"NoTitle");
                    noTitleBanners.add(offerRow);
                }

            }
            else if (rowType.equalsIgnoreCase("Four Row Banners")) {

                if (offerRow.getTitle().equalsIgnoreCase("")) {

                    boolean parentAdded = false;

                    for(int j = 0; j < noTitleBanners.size(); j++){
                        models.Offer parentOffer = (models.Offer)noTitleBanners.get(j);
                        // Only entries carrying a children list can act as parents, so plain
                        // untitled two- and three-row offers with the same id are passed over.
                        if(parentOffer.getChildren() != null) {
                            if (rowTypePos == parentOffer.getId()) {
                                parentOffer.getChildren().add(offerRow);
                                parentAdded = true;
                                break;
                            }
                        }
                    }
                    if(!parentAdded){
                        rowTypesByPosition.put(rowTypePos,"NoTitle");
                        models.Offer parentOfferRow = new models.Offer();
                        parentOfferRow.setId(rowTypePos);
                        parentOfferRow.setTitle(offerRow.getTitle());
                        ArrayList childrenList =  new ArrayList();
                        childrenList.add(offerRow);
                        parentOfferRow.setChildren(childrenList);
                        noTitleBanners.add(parentOfferRow);
                    }

                } else {
                    groupStripBanner(offerRow);
                }
            }
            else if(rowType.equalsIgnoreCase("Free Height Banner")) {

                    rowTypesByPosition.put(rowTypePos,rowType);

                if(freeHeightBanners == null){
                    freeHeightBanners = new ArrayList();
                }
                freeHeightBanners.add(offerRow);
            }

        }
        // Grouping is complete, so the adapter can be built from the collected fields.
        setupAdapterAndTimers();
    }

    /**
     * Sections are single-entry maps found by a linear search on title. A match appends to that
     * section, nesting four-row offers by id as buildRows does for untitled ones. No match appends
     * a new section.
     */
    private void groupStripBanner(models.Offer offerRow) {
        String title = offerRow.getTitle();
        // Only the very first strip offer, handled in the else branch, records a "StripListView
        // Banners" entry. For titles A(id 3), B(id 5), A(id 9) the result is
        // [{A:[o3,o9]},{B:[o5]}] with only id 3 in rowTypesByPosition, so all sections share one
        // row.
        if(stripListViewData.size() != 0) {

            boolean isEntryMatched = false;

            for (int j = 0; j < stripListViewData.size(); j++) {

                TreeMap treeMap = (TreeMap) stripListViewData.get(j);
                if (treeMap.containsKey(title)) {
                    ArrayList list = (ArrayList) treeMap.get(title);
                    if(offerRow.getRowType().equalsIgnoreCase("Four Row Banners")){
                        boolean parentAdded = false;

                        for(int k = 0; k < list.size(); k++){
                            models.Offer offer = (models.Offer)list.get(k);
                            if(offer.getChildren() != null) {
                                if (offer.getId() == offerRow.getId()) {
                                    offer.getChildren().add(offerRow);
                                    parentAdded = true;
                                    break;
                                }
                            }
                        }
                        if(!parentAdded){
                            models.Offer parentOfferRow = new models.Offer();
                            parentOfferRow.setTitle(offerRow.getTitle());
                            parentOfferRow.setId(offerRow.getId());
                            ArrayList childrenList =  new ArrayList();
                            childrenList.add(offerRow);
                            parentOfferRow.setChildren(childrenList);
                            list.add(parentOfferRow);
                        }
                    } else {
                        list.add(offerRow);
                    }
                    isEntryMatched = true;
                    break;
                }

            }
            if (!isEntryMatched) {
                TreeMap treeMap = new TreeMap();
                ArrayList list = new ArrayList();
                if (offerRow.getRowType().equalsIgnoreCase("Four Row Banners")) {

                    models.Offer parentOfferRow = new models.Offer();
                    parentOfferRow.setTitle(offerRow.getTitle());
                    parentOfferRow.setId(offerRow.getId());
                    ArrayList childrenList =  new ArrayList();
                    childrenList.add(offerRow);
                    parentOfferRow.setChildren(childrenList);
                    list.add(parentOfferRow);

                    treeMap.put(title, list);
                }
                else {
                    list.add(offerRow);
                    treeMap.put(title, list);
                }
                stripListViewData.add(treeMap);
            }

        } else {
            TreeMap treeMap = new TreeMap();
            ArrayList list = new ArrayList();
            if(offerRow.getRowType().equalsIgnoreCase("Four Row Banners")){

                models.Offer parentOfferRow = new models.Offer();
                parentOfferRow.setTitle(offerRow.getTitle());
                parentOfferRow.setId(offerRow.getId());
                ArrayList childrenList =  new ArrayList();
                childrenList.add(offerRow);
                parentOfferRow.setChildren(childrenList);
                list.add(parentOfferRow);
            } else {
                list.add(offerRow);
            }
            treeMap.put(title, list);
            stripListViewData.add(treeMap);
           rowTypesByPosition.put(offerRow.getId(), "StripListView Banners");
        }

    }

    /**
     * Banners are grouped by offer id. For ids 4, 4, 8 the result is [{4:[a,b]},{8:[c]}], and the
     * first offer of each id records the row type under that id.
     */
    private void groupRotatingBanner(models.Offer offerRow) {
        int rotatingBannerId = offerRow.getId();
        boolean isEntryMatched = false;

        for (int k = 0; k < groupedBanners.size(); k++) {
            TreeMap treeMap = (TreeMap) groupedBanners.get(k);
            if (treeMap.containsKey(rotatingBannerId)) {
                ArrayList list = (ArrayList) treeMap.get(rotatingBannerId);
                list.add(offerRow);
                isEntryMatched = true;
                break;
            }
        }

        if(!isEntryMatched) {

            rowTypesByPosition.put(rotatingBannerId,offerRow.getRowType());
            ArrayList bannersList = new ArrayList();
            bannersList.add(offerRow);
            TreeMap treeMap = new TreeMap();
            treeMap.put(rotatingBannerId, bannersList);
            groupedBanners.add(treeMap);
        }
    }

    /**
     * Linear scan over the single-entry maps. It returns null when there are no rotating banners
     * at all or the id is absent. The keys are Integers boxed from int ids, so equals matches by
     * value.
     */
    private ArrayList findGroupedBanners(Integer id) {
        ArrayList list = null;
        if(groupedBanners == null) {
            return null;
        }
        boolean isListFound = false;
        for(int i = 0; i < groupedBanners.size(); i++){
            TreeMap tmp =  (TreeMap)groupedBanners.get(i);
            for (Object key : tmp.keySet()) {
                if(key.equals(id)) {
                    list = (ArrayList) tmp.get(key);
                    isListFound = true;
                    break;

                }
            }
            if(isListFound)
                break;

        }
        return list;
    }

    /**
     * Called only for ids recorded as free-height, so the list exists by then. The Integer is
     * unboxed for the comparison, and the first offer with the id wins.
     */
    private models.Offer findFreeHeightBanner(Integer id){
        for(int i = 0; i < freeHeightBanners.size(); i++){
            if(((models.Offer)(freeHeightBanners.get(i))).getId() == id){
                return (models.Offer)(freeHeightBanners.get(i));
            }
        }
        return null;
    }

    /**
     * Collects every no-title entry with the id, so two untitled two-row offers with id 5 come
     * back as one list. It returns null when nothing matches, and setupAdapterAndTimers then skips
     * the row.
     */
    private ArrayList getNoTitleBanners(Integer id){
        ArrayList list = null;
        AppLogger.getInstance().debug(logTag, "arrayBannersNoTitle size : " + noTitleBanners.size());
        for(int i = 0; i < noTitleBanners.size(); i++){
                if(((models.Offer)(noTitleBanners.get(i))).getId() == id){
                    if(list == null){
                        list = new ArrayList();
                    }
                    list.add(((models.Offer)(noTitleBanners.get(i))));
                }
        }
        return list;

    }

    // Collects the first title key of every strip section
    private ArrayList getStripTitles(ArrayList stripListData) {
        // Each map holds exactly one title, and the result is a new list in the order of the strip
        // list at this moment. Later moves made by scrollToTab on the strip list do not change it.
        ArrayList list = new ArrayList();
        for (int i = 0; i < stripListData.size(); i++) {
            TreeMap treeMap = (TreeMap) stripListData.get(i);
            for (Object key : treeMap.keySet()) {
                AppLogger.getInstance().debug(logTag, "title key ------> " + (String) key );
                list.add((String) key);
                break;
            }
        }
        return list;
    }

    /**
     * Remaining time is the end date minus the start date, not measured from the device clock. A
     * negative span marks the offer expired with zero time, and a parse failure leaves the row's
     * time fields as they were.
     */
    private void computeRemainingTime(models.Offer row) {

        if (row == null) {
            return;
        }

        String startDate = "";
        String endDate = "";
        startDate = row.getStartDate();
        endDate = row.getEndDate();

        // A blank start or end turns the countdown off with zero remaining time.
        if (startDate.equals(null) || startDate.equals("") || endDate.equals(null)|| endDate.equals("")) {
            row.setRemainingTime(0);
            row.setTimerEnabled(false);

        } else {


            // "hh" with "a" is 12-hour time with an AM/PM marker, parsed in the English locale and
            // the default time zone. A start of 10:00:00 AM and an end of 11:30:00 AM on the same
            // day give 5400000 ms.
            DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            long diff = 0;
            Date serverDate = null;
            Date endDateObj = null;
            AppLogger.getInstance().debug(logTag, "Endate" + endDate);
            try {
                serverDate = df.parse(startDate);
                endDateObj = df.parse(endDate);
                diff = endDateObj.getTime() - serverDate.getTime();
                if (diff >= 0) {

                    row.setRemainingTime(diff);
                    AppLogger.getInstance().info("diff", "Difff plus" + diff );
                    AppLogger.getInstance().info("Timer", "Timer" + TimeFormatter.formatTime(diff) +"Server Date" + serverDate);

                } else {
                    // For an end one hour before the start, diff is -3600000, so the row is marked
                    // expired and given zero.
                    AppLogger.getInstance().info("diff", "Difff negative" + diff );
                    row.setExpired(true);
                    row.setRemainingTime(0);

                }
            } catch (Exception e) {
                AnalyticsTracker.logException(e);
                e.printStackTrace();
            }


        }

    }

    /**
     * Builds one adapter entry per id in ascending order. Each type fills a different OfferRowData
     * field: the rotating group, the whole strip list, the single free-height banner, or the
     * no-title list.
     */
    private void setupAdapterAndTimers() {
        AppLogger.getInstance().debug(logTag,"treeMapPositionIds.size() : " + rowTypesByPosition.size());
        rowsByKey = new TreeMap();
        for (Object key : rowTypesByPosition.keySet()) {
            Integer rowTypePos = (Integer) key;
            String rowType = (String)rowTypesByPosition.get(rowTypePos);
            AppLogger.getInstance().debug(logTag, "posId = "+rowTypePos+", rowType = "+rowType);
            if(rowType.equalsIgnoreCase("One Rotating Banners")) {
                models.OfferRowKey offerRowTypePos = new models.OfferRowKey(rowTypePos,rowType);
                models.OfferRowData offerDataClass = new models.OfferRowData();
                offerDataClass.setItems(findGroupedBanners(rowTypePos));
                rowsByKey.put(offerRowTypePos,offerDataClass);
            } else if(rowType.equalsIgnoreCase("StripListView Banners")) {
                models.OfferRowKey offerRowTypePos = new models.OfferRowKey(rowTypePos,rowType);
                models.OfferRowData offerDataClass = new models.OfferRowData();
                // The strip row gets the shared list itself, so reordering done by scrollToTab
                // shows through this entry.
                offerDataClass.setStrips(stripListViewData);
                AppLogger.getInstance().debug(logTag, "offerRowTypePos:"+offerRowTypePos+"offerDataClass:"+offerDataClass);
                rowsByKey.put(offerRowTypePos,offerDataClass);
            }
            else if(rowType.equalsIgnoreCase("Free Height Banner")){
                models.OfferRowKey offerRowTypePos = new models.OfferRowKey(rowTypePos,rowType);
                models.OfferRowData offerDataClass = new models.OfferRowData();
                offerDataClass.setBanner(findFreeHeightBanner(rowTypePos));
                rowsByKey.put(offerRowTypePos,offerDataClass);
            }
            else if(rowType.equalsIgnoreCase("NoTitle")){
                models.OfferRowKey offerRowTypePos = new models.OfferRowKey(rowTypePos,rowType);
                models.OfferRowData offerDataClass = new models.OfferRowData();
                ArrayList list = getNoTitleBanners(rowTypePos);
                if(list != null) {
                    offerDataClass.setBanners(list);
                    rowsByKey.put(offerRowTypePos, offerDataClass);
                }
            }
            AppLogger.getInstance().debug(logTag, "treemap posId = "+rowTypePos+", rowType = "+rowType);
        }

        adapter = new adapters.OfferAdapter(rowsByKey, getStripTitles(stripListViewData), this, this);
        recyclerView.setAdapter(adapter);


        // Keeps up to ten spare views for each of these adapter view types.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(6, 10);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 10);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(4, 10);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(3, 10);

        // The first tick fires one minute after the rows are ready and the first auto-scroll after
        // seven seconds; each then reschedules itself.
        timeTickRunnable = new TimeTickRunnable();
        handler.postDelayed(timeTickRunnable, (60 * 1000));

        autoScrollRunnable = new AutoScrollRunnable();

        handler.postDelayed(autoScrollRunnable, 7000);

        rowsReady = true;
    }

    /**
     * The Timer and task fields are checked for null before use. On the shared handler only
     * auto-scroll is removed here; the minute tick stays queued until onDetachedFromWindow removes
     * it.
     */
    private void stopTimers(){
        if(autoScrollTimer != null && autoScrollHandler != null) {
            autoScrollTimer.cancel();
            autoScrollHandler.removeCallbacks(autoScrollTask);
        }
        if(timeTickTimer != null && timeTickHandler != null) {
            timeTickTimer.cancel();
            timeTickHandler.removeCallbacks(timeTickTask);
        }

        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * The offer id becomes the moid of a "topoffers" page request, which BootHelper opens.
     */
    @Override
    public void openOfferDetail(int id) {
        PageTypeModel2 pageRequest = new PageTypeModel2();
        pageRequest.setMoid(String.valueOf(id));
        pageRequest.setPageTypeValue("topoffers");
        BootHelper.openProductMain(this, pageRequest, 1503, "", false);
    }

    /**
     * Stops the runnables, resets the shared counter and broadcasts TIME_TICK with unRegistered
     * set so listeners can stop. It then unregisters the receiver that onResume registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimers();
        elapsedTimeMillis = 0;
        System.gc();

        Intent intent = new Intent();
        intent.setAction("intent.action.TIME_TICK");
        intent.putExtra("unRegistered", true);
        sendBroadcast(intent);

        unregisterReceiver(logOutReceiver);
    }

    /**
     * Removes both runnables from the shared handler, including the minute tick that stopTimers
     * leaves in place.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(timeTickRunnable);
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Signals auto-scroll listeners to stand down; the runnable itself keeps posting until onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();

        Intent intent = new Intent();
        intent.setAction("action.AUTO_SCROLL");
        intent.putExtra("unRegistered", true);
        sendBroadcast(intent);
    }
    LogOutReceiver logOutReceiver = new LogOutReceiver();

    /**
     * On Android 13 and later the registration passes an explicit export flag. Auto-scroll
     * restarts only once rows exist; removing it first keeps a single copy queued with a fresh
     * seven-second delay.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AppLogger.getInstance().debug(logTag,"onResume");;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logOutReceiver, new IntentFilter("action.LOGOUT"),Context.RECEIVER_EXPORTED);
        }
        else {
            registerReceiver(logOutReceiver, new IntentFilter("action.LOGOUT"));
        }
        if (autoScrollRunnable != null && rowsReady) {
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, 7000);
        }

        if(adapter != null)
            adapter.notifyDataSetChanged();

        // Tells auto-scroll listeners they are active again, the counterpart of the broadcast sent
        // in onPause.
        Intent intent = new Intent();
        intent.setAction("action.AUTO_SCROLL");
        intent.putExtra("unRegistered", false);
        sendBroadcast(intent);

    }

    /**
     * Stopping the activity halts auto-scroll until onResume schedules it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopTimers();
    }

    /**
     * Removing before posting puts the next auto-scroll a full seven seconds away, however close
     * the pending one was.
     */
    public void restartAutoScroll(){

        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, 7000);

    }

    /**
     * The argument is JSON text, not a URL. A page request parsed from it is opened through
     * AppActionUtils; parser errors are ignored and malformed JSON is only logged.
     */
    @Override
    public void onProductUrlReceived(String productJsonUrl) {

        AppLogger.getInstance().debug(logTag,"productJsonUrl: "+productJsonUrl);

        if (productJsonUrl != null && productJsonUrl.trim().length() > 0) {
            app.parser2.NotificationParser parser = new app.parser2.NotificationParser();
            try {
                parser.parse(new JSONObject(productJsonUrl), new app.parser2.NotificationParser.NotificationListener() {
                    @Override
                    public void onSuccess(PageTypeModel2 pageRequest) {
                        if (pageRequest != null) {
                            AppActionUtils.redirectToPage(OfferZoneActivity.getActivityContext(OfferZoneActivity.this), pageRequest, null, OfferZoneActivity.getLogTag(OfferZoneActivity.this));
                        }
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
            } catch (JSONException e) {
                AnalyticsTracker.logException(e);
                e.printStackTrace();
            }
        } else {
            AppLogger.getInstance().debug(logTag,"No App URL");
        }
    }

    @Override
    public void onDataRefreshed() {

    }

    @Override
    public void onRetryClicked() {
        refreshOffers();
    }

    @Override
    public void onItemChanged(int pos) {
        if (adapter != null)
            adapter.notifyItemChanged(pos);
    }

    /**
     * Despite the name, scrollToTab reorders the strip sections rather than scrolling the list.
     */
    @Override
    public void onTabClick(String tab) {

        AppLogger.getInstance().debug(logTag, "tabTitle click:" + tab);
        scrollToTab(tab);

    }

    @Override
    public void onTermsClick(String url) {
        openTermsPage(url);
    }

    /**
     * Null or empty ids are ignored; the helper is created on first use and reused afterwards.
     */
    @Override
    public void onReminderRequest(String offerid) {

        if (offerid == null) {
            return;
        }

        if(offerid.equalsIgnoreCase("")){
            return;
        }

        if(offerReminderHelper == null) {
            offerReminderHelper = new reminders.OfferReminderHelper(this);
        }

        offerReminderHelper.requestReminder(offerid);

    }

    /**
     * The message is the trimmed coupon code if present, else the description, else the offer text
     * with HTML removed, else empty. A coupon " SAVE10 " gives "Use Coupon code: SAVE10 \n". The
     * product id serves as both id and URL.
     */
    @Override
    public void onShareClick(models.Offer offerRowModel) {

        AppLogger.getInstance().debug(logTag, "onShareClick offerRowModel :" + offerRowModel.toString() );

        String shareMsg = "";

        if(offerRowModel.getCouponCode() != null && offerRowModel.getCouponCode().trim().length() > 0) {
            shareMsg = "Use Coupon code: "+offerRowModel.getCouponCode().trim()+ " \n";
        } else {

            if(offerRowModel.getDescription() != null && offerRowModel.getDescription().trim().length() > 0) {
                shareMsg =  offerRowModel.getDescription().trim() +  " \n";
            } else if(offerRowModel.getOfferText() != null && offerRowModel.getOfferText().trim().length() > 0) {
                String offerTxt = Html.fromHtml(offerRowModel.getOfferText().trim()).toString();
                shareMsg =  offerTxt+  " \n";
            }
        }
        ProductModel productToShareModel = new ProductModel(2, offerRowModel.getProductId().trim(), offerRowModel.getProductName().trim());
        productToShareModel.setSubject(Html.fromHtml(offerRowModel.getShareText().trim()).toString());
        productToShareModel.setMessage(shareMsg);
        productToShareModel.setUrl(offerRowModel.getProductId().trim());

        Intent shareIntent = new Intent(this, Share.class);
        shareIntent.putExtra(Share.EXTRA_SHARE_MODEL, productToShareModel);
        startActivity(shareIntent);

    }

    /**
     * The title and id are stored first, because a guest is sent to login with request code 1 and
     * onActivityResult then adds the reminder using selectedOfferId.
     */
    @Override
    public void onOfferTitleReceived(String title, int id) {

        offerTitleText = new SpannableString(Html.fromHtml(title));
        selectedOfferId = id;
        if (getUserSession().isLoggedIn()) {
            if(offerReminderHelper == null) {
                offerReminderHelper = new reminders.OfferReminderHelper(this);
            }

            offerReminderHelper.addReminder(getUserSession().getUserId(), getUserSession().getFtk(), getUserSession().getProfileId(), getUserSession().getAuthToken(), String.valueOf(id));
        } else {
            Intent intent = new Intent(OfferZoneActivity.this, AccLoginRegister.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * A new dialog replaces the field on every call and is shown only if it is not already
     * visible.
     */
    @Override
    public void onErrorOccurred() {

        dialog = buildMessageDialog("Error occured.");
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The first code yields the email registration messages and the second the reminder messages
     * built from offerTitleText, both chosen by the Boolean result. The isFinishing check keeps
     * the dialog off a closing window.
     */
    @Override
    public void onResultCallback(int requestCode, Object obj) {

        if(requestCode == 151502) {

            boolean result = (Boolean) obj;
            if(result){
                dialog = buildMessageDialog("Your email id has been successfully registered to receive offer communication emails from KidsShop.example.");
            } else {
                dialog = buildMessageDialog("Your email id is already registered to receive offer communication emails from KidsShop.example.");
            }
        } else if(requestCode == 151501) {
            boolean result = (Boolean) obj;
            if(result){
                dialog = buildMessageDialog("Your reminder for " + offerTitleText + " has been successfully added. We will inform you by email once the offer is about to expire.");
            } else {
                dialog = buildMessageDialog("Your reminder for " + offerTitleText + " is already added. We will inform you by email once the offer is about to expire.");
            }
        }

        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Only a successful return from the login screen opened with request code 1 resumes the
     * pending reminder, using the stored offer id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                if(offerReminderHelper == null) {
                    offerReminderHelper = new reminders.OfferReminderHelper(this);
                }

                offerReminderHelper.addReminder(getUserSession().getUserId(), getUserSession().getFtk(), getUserSession().getProfileId(), getUserSession().getAuthToken(), String.valueOf(selectedOfferId));
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isEmpty, boolean isError, int errorCode) {

    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * Finds the first strip section whose title matches and moves it to the front. For [A, B, C]
     * and tap C (i=2), inserting gives [C, A, B, C] and removing index 3 gives [C, A, B]. An
     * unknown title changes nothing.
     */
    public void scrollToTab(String title) {

        if(rowsByKey == null) {
            return;
        }

        int counterHoldingList = -1;
        ArrayList listHoldingTitle = null;
        TreeMap treeMap = null;
        boolean isSectionFound = false;
        for (Object key : rowsByKey.keySet()) {
            models.OfferRowKey offerRowKey = (models.OfferRowKey) key;
            models.OfferRowData offerDataClass = (models.OfferRowData) rowsByKey.get(key);
            if (offerRowKey.getRowType().equalsIgnoreCase("StripListView Banners")) {
                ArrayList stripListData = offerDataClass.getStrips();
                for (int i = 0; i < stripListData.size(); i++) {
                    TreeMap tmp = (TreeMap) stripListData.get(i);
                    if (tmp.containsKey(title)) {
                        listHoldingTitle = stripListData;
                        counterHoldingList = i;
                        treeMap = tmp;
                        isSectionFound = true;
                        break;
                    }
                }
                if (isSectionFound) {
                    break;
                }
            }
        }
        if(treeMap != null) {
            // Move the tapped section to the front of the strip list
            listHoldingTitle.add(0, treeMap);
            // The insert shifted the old copy one place right, hence the +1.
            listHoldingTitle.remove(counterHoldingList+1);

            // The adapter rebuilds its rows, then every position listed in its positions list is
            // redrawn.
            adapter.refreshRows();
            for(int i = 0; i < adapter.positions.size(); i++){
                adapter.notifyItemChanged(adapter.positions.get(i));
            }
        }
    }

    /**
     * Static accessors let the nested receivers and callbacks reach instance fields.
     */
    static String getLogTag(OfferZoneActivity offerZoneActivity) {
        return offerZoneActivity.logTag;
    }

    /**
     * Returns the stored context, the screen itself.
     */
    static Context getActivityContext(OfferZoneActivity offerZoneActivity) {
        return offerZoneActivity.context;
    }
    /**
     * Null until the first offer list has produced rows.
     */
    static adapters.OfferAdapter getAdapter(OfferZoneActivity offerZoneActivity) {
        return offerZoneActivity.adapter;
    }
}

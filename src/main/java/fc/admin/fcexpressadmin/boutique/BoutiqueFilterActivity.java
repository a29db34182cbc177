/*
 * Hosts the filter screen for a boutique listing: a title list of filter groups on one side and a
 * RecyclerView of the chosen group's options on the other. onCreate binds views, then reads the
 * intent and opens a group from the shared EventTracker.getInstance().filterGroups list. Each
 * option toggle arrives at onFilterUpdate, which records it in selectedFilters and reloads the
 * listing through fetchFilteredResults. The loader's filter response is parsed by FilterManager
 * back into that shared list, which is re-sorted and redrawn. Apply returns the updated
 * PageTypeModel2 and cancel returns without data, while the static buildFilterQuery turns a model
 * into the query string sent to analytics.
 */
package fc.admin.fcexpressadmin.boutique;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import responses.FilterResponse;
import responses.ProductListingResponse;

import adapters.FilterOptionAdapter;
import adapters.FilterTitleAdapter;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.FilterManager;
import fc.admin.fcexpressadmin.utils.StringUtils;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import filters.FilterGroup;
import filters.FilterGroupSorter;
import filtermodels.FilterRequest;

import decorations.FilterDividerDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

import tracking.EventTracker;
import app.debug.AppLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics2.AnalyticsTracker;
import analytics.ListingAnalytics;

import listeners.FilterListener;

import helpers.GaEventTracker;
import helpers.NetworkUtils;

import loaders.PremiumListingLoader;

/**
 * Screen that lists filter groups and their options for a boutique listing. It returns result code
 * 1991 with the updated PageTypeModel2 under "APPLY_FILTER_DATA" when filters are applied, and 1992
 * when cancelled or backed out. The launching intent must carry a "BOUTIQUE_LISTING_PR" bundle;
 * "screenName" is optional.
 */
public class BoutiqueFilterActivity extends BaseActivity implements TextView.OnEditorActionListener, FilterListener, PremiumListingLoader.ListingCallback, RippleView.RippleCompleteListener {

    /**
     * Copied from the intent's "isAtleastOneChecked" flag; when true, openFilter fetches results
     * straight away so the screen reflects the choices made before it opened.
     */
    public boolean atLeastOneChecked = false;
    /**
     * Passed unchanged into the FilterRequest built in initViews.
     */
    int sourceId = 1505;
    /**
     * Maps a filter key to an ArrayList<String> of the option values checked on this screen.
     * onFilterUpdate fills it, and sendGaEvent and the analytics calls read it. A key stays in the
     * map even after all its values are unchecked.
     */
    HashMap selectedFilters = new HashMap();
    FilterOptionAdapter filterOptionAdapter;
    FilterTitleAdapter filterTitleAdapter;
    /**
     * Set to true by either apply action; onListingError reads it to decide whether to finish with
     * a result or keep the screen open.
     */
    boolean isFilterApplied;
    EditText searchEditText;
    private TextView cancelButton, applyButton, clearButton;
    private RippleView applyRipple, cancelRipple;
    private RecyclerView filterRecyclerView;
    private ListView titleListView;
    private TextView backArrow;
    private LinearLayout filtersLayout;
    private LinearLayout searchLayout;
    /**
     * Starts as the model read from the intent, is replaced by FilterManager.updatePageTypeModel
     * in fetchFilteredResults and applyFilters, and is what buildResultBundle returns.
     */
    private PageTypeModel2 pageTypeModel;
    FilterManager filterManager;
    private FilterRequest filterRequest;
    /**
     * Type of the group on show when a fetch starts; onResponse uses it to reopen that same group
     * after the groups are rebuilt.
     */
    private String screenName = "", selectedFilterType = "";

    private static String logTag = BoutiqueFilterActivity.class.getSimpleName();

    /**
     * Static copy of EventTracker.filterTypeJson, refreshed in initViews. Both buildFilterQuery
     * and onResponse look it up by subcategory id to get a JSONArray of objects carrying "id" and
     * "name".
     */
    private static JSONObject typeJson = EventTracker.filterTypeJson;
    private final String placeholderOne = "";
    private final String placeholderTwo = "";
    private final String placeholderThree = "";
    private final String placeholderFour = "";
    private final String placeholderFive = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_main);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initViews must run before readIntentExtras, because openFilter uses the list, layout and
        // search views bound there.
        applyScreenSettings();
        initBaseComponents();
        initViews();
        // Selections start empty on each creation. Earlier choices come back only through the
        // PageTypeModel2 read from the intent.
        selectedFilters.clear();
        // Reads the PageTypeModel2 and opens the first group to show; nothing can be drawn until
        // this runs.
        readIntentExtras();
        AppLogger.getInstance().e("FilterPremiumActivity","in onCreate :"+ EventTracker.getInstance().filterGroups );
    }

    /**
     * Finds and binds views
     **/
    private void initViews() {
        initCommonViews();
        // Refreshed before the FilterRequest is built so both the request and the static
        // buildFilterQuery use the current type table.
        typeJson = EventTracker.filterTypeJson;
        // The page size argument and sourceId are passed through as they stand; the request object
        // is reused by every fetchFilteredResults call.
        filterRequest = new FilterRequest(20, sourceId, typeJson);
        filterManager = new FilterManager();
        filtersLayout = (LinearLayout) findViewById(R.id.llFilters);
        titleListView = (ListView) findViewById(R.id.lvFilterTitle);
        // Tapping a group title switches the option list through TitleItemClickListener.
        titleListView.setOnItemClickListener(new TitleItemClickListener());

        searchEditText = (EditText) findViewById(R.id.filter_search);
        searchLayout = (LinearLayout) findViewById(R.id.llSearch);
        // Every edit runs searchWatcher, which narrows the current option list; the editor
        // listener only handles the keyboard's search action.
        searchEditText.addTextChangedListener(searchWatcher);
        searchEditText.setOnEditorActionListener(this);

        filterRecyclerView = (RecyclerView) findViewById(R.id.rvFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        filterRecyclerView.setLayoutManager(linearLayoutManager);
        filterRecyclerView.addItemDecoration(new FilterDividerDecoration(this, 1, 1, true));
        applyRipple = (RippleView) findViewById(R.id.ripApply);
        cancelRipple = (RippleView) findViewById(R.id.ripCancel);
        cancelButton = (TextView) findViewById(R.id.btnCancle);
        applyButton = (TextView) findViewById(R.id.btnApply);
        backArrow = (TextView) findViewById(R.id.ivBackArrow);
        // The back arrow and clear text go to onClick, while the apply and cancel ripples report
        // to onComplete once their animation ends.
        backArrow.setOnClickListener(this);
        applyRipple.setOnRippleCompleteListener(this);
        cancelRipple.setOnRippleCompleteListener(this);
        clearButton = (TextView) findViewById(R.id.tv_clear);
        clearButton.setOnClickListener(this);
    }

    /**
     * Fetches the result of filters applied.
     **/
    private void fetchFilteredResults() {
        // The analytics event is sent before the network check, so it is recorded even when the
        // fetch is abandoned offline.
        AnalyticsTracker.trackFilterAction(this, selectedFilters, pageTypeModel, 9, "no", "cleard", "bottom_filter",buildFilterQuery(pageTypeModel));

        // With no network a toast is shown and the method returns before the progress dialog
        // appears, so there is nothing to hide later.
        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
            Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is hidden again in onResponse or onListingError.
        showProgressDialog();
        // This activity is passed as the loader's ListingCallback, so the result comes back to
        // onResponse or onListingError.
        final PremiumListingLoader listingLoader = new PremiumListingLoader(this, pageTypeModel.getSale());
        // Resetting the page number and the static offset makes the filtered listing start from
        // its first page; the offset is static, so the reset reaches every FilterRequest.
        filterRequest.pageNumber = 0;
        FilterRequest.offset = 0;

        AppLogger.getInstance().e(logTag, "PageTypeModel2: 1" + pageTypeModel.toString());
        // The model is rebuilt from the current filter state before the endpoint is built, so the
        // request carries the latest selection.
        pageTypeModel = filterManager.updatePageTypeModel(pageTypeModel);
        AppLogger.getInstance().e(logTag, "PageTypeModel2: 2" + pageTypeModel.toString());
        // Saved so that onResponse can find the same group by type after the group list has been
        // rebuilt and re-sorted.
        if(filterTitleAdapter != null){
            selectedFilterType = filterTitleAdapter.getSelectedType();
        }

        // The endpoint comes from the updated model, not from selectedFilters.
        String endPoint = filterRequest.buildRequest(pageTypeModel);

        listingLoader.load(endPoint);
    }

    @Override
    public void onListingError(String errorMessage, int responseCode) {
        AppLogger.getInstance().d("onPremiumListingError", "errorMessage :" + errorMessage + "  errorCode :" + responseCode);
        hideProgressDialog();
        // A failed load after the user pressed apply still closes the screen with result 1991 and
        // the model; a failed load from a toggle leaves the screen open with only the dialog
        // hidden.
        if (isFilterApplied) {
            isFilterApplied = false;
            // The returned model is not assigned here, so the bundle carries pageTypeModel as it
            // was last assigned.
            filterManager.updatePageTypeModel(pageTypeModel);
            setResult(1991, getIntent().putExtra("APPLY_FILTER_DATA", buildResultBundle()));
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    /**
     * Creates a bundle that has to be returned.
     *
     * @return filtered data bundle.
     */
    private Bundle buildResultBundle() {
        // Only the PageTypeModel2 is returned; the caller reads every selected filter from it.
        Bundle completeData = new Bundle();
        // Uses the same "PAGETYPEMODEL" key that readIntentExtras reads, so the caller can pass
        // the returned bundle straight back in on the next launch.
        completeData.putSerializable("PAGETYPEMODEL", pageTypeModel);
        AppLogger.getInstance().e(logTag, "AgeIds");

        return completeData;
    }

    /**
     * This method sorts and rearranges the filters so that they appear in a defined sequence.
     *
     * @param filters the filter
     * @return sorted filter
     */
    private ArrayList sortFilters(ArrayList filters) {
        // Groups are moved one at a time from filters into this list, so the input list is emptied
        // of every group that gets placed; callers store the returned list instead of the input.
        ArrayList sortedFilters = new ArrayList<>();

        // Default order, matched against each group's type with spaces removed and case ignored.
        String[] filterInSequence = new String[]{"deliverytype", "Brands", "Discounts", "Prices", "Age", "Type1", "Type2", "Type3", "Type4", "Type5", "Type6", "Type7", "Type8", "Type9", "Type10", "Ratings", "ShopFor", "supersaver", "colors", "skills", "materials", "premium", "availability"};

        // Step one: the first group whose id, spaces removed, equals "Subcategory" in any case
        // goes first. Breaking right after the removal keeps the shifted indices from being used.
        for (int i = 0; i < filters.size(); i++) {
            if (((FilterGroup) filters.get(i)).getGroupId().replace(" ", "").equalsIgnoreCase("Subcategory")) {
                sortedFilters.add((FilterGroup) filters.get(i));
                filters.remove((FilterGroup) filters.get(i));
                break;
            }
        }

        // Step two: the first group whose type is "deliverytype" comes next, so that entry in the
        // default sequence never finds a match later.
        for (int i = 0; i < filters.size(); i++) {
            if (((FilterGroup) filters.get(i)).getType().replace(" ", "").equalsIgnoreCase("deliverytype")) {
                sortedFilters.add((FilterGroup) filters.get(i));
                filters.remove((FilterGroup) filters.get(i));
                break;
            }
        }


        // Step three: groups whose id matches an entry of the model's comma-separated subcategory
        // ids, in that entry order. For subCatId "12,7", group "12" is placed before group "7".
        if (pageTypeModel.getSubCatId() != null && !pageTypeModel.getSubCatId().equals("")) {
            String[] strings = StringUtils.splitCsv(pageTypeModel.getSubCatId());
            if (strings != null && strings.length > 0) {
                // Each id entry moves at most one group because of the break.
                for (int j = 0; j < strings.length; j++) {
                    String sequenceString = strings[j];
                    AppLogger.getInstance().e(logTag, "filterInSequence:  " + sequenceString);
                    for (int k = 0; k < filters.size(); k++) {
                        String groupID = ((FilterGroup) filters.get(k)).getGroupId();
                        AppLogger.getInstance().e(logTag, "filterInSequence:  " + sequenceString + "    " + groupID);
                        if (sequenceString.replace(" ", "").equalsIgnoreCase(groupID.replace(" ", ""))) {
                            sortedFilters.add((FilterGroup) filters.get(k));
                            filters.remove((FilterGroup) filters.get(k));
                            break;
                        }
                    }
                }
            }
        }

        // Step four: walk the default sequence; each entry moves at most one group, so a second
        // group of the same type falls through to the tail.
        for (int i = 0; i < filterInSequence.length; i++) {

            String sequenceString = filterInSequence[i];
            AppLogger.getInstance().e(logTag, "defaultfilterInSequence:  " + sequenceString);

            for (int j = 0; j < filters.size(); j++) {

                String groupID = ((FilterGroup) filters.get(j)).getType();
                AppLogger.getInstance().e(logTag, "defaultfilterInSequence:  " + sequenceString + "    " + groupID);

                if (sequenceString.replace(" ", "").equalsIgnoreCase(groupID.replace(" ", ""))) {

                    sortedFilters.add((FilterGroup) filters.get(j));
                    filters.remove((FilterGroup) filters.get(j));
                    break;
                }
            }
        }

        // Step five: whatever is left keeps its original relative order. For example, [Brands,
        // Subcategory, Prices, Other] with no subcategory id match becomes [Subcategory, Brands,
        // Prices, Other].
        for (int i = 0; i < filters.size(); i++) {

            AppLogger.getInstance().e(logTag, "lastsfilterInSequence:  " + ((FilterGroup) filters.get(i)).getGroupId());
            sortedFilters.add((FilterGroup) filters.get(i));
        }

        return sortedFilters;
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by the interface.
     */
    private final TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Reads the whole field text rather than the Editable passed in; both hold the same
            // content here.
            String searchQuery = searchEditText.getText().toString();

            // The option adapter does the narrowing; this requires that showFilterOptions has
            // already created it.
            filterOptionAdapter.filter(searchQuery);

        }
    };


    /**
     * Sends GA event when user applies filter.
     */
    private void sendGaEvent() {

        // Built as "key-id1,id2", with entries joined by "#". For {Brands:[4,9], Age:[]} the
        // result is "Brands-4,9", because keys whose list is empty are skipped.
        String gaString = "";

        // Nothing is sent when no option has been toggled on this screen.
        if (selectedFilters != null && selectedFilters.size() > 0) {
            Set<String> fltKey = selectedFilters.keySet();
            // The key order follows HashMap iteration, so the order of entries in the string is
            // not fixed.
            for (String groupKey : fltKey) {

                ArrayList selCat = (ArrayList) selectedFilters.get(groupKey);
                String ids = "";
                for (int i = 0; i < selCat.size(); i++) {
                    if (ids.length() > 0) {
                        ids = ids + "," + (String) selCat.get(i);
                    } else {
                        ids = (String) selCat.get(i);
                    }
                }
                if (ids.length() > 0) {
                    if (gaString.equals("")) {
                        gaString = gaString + groupKey + "-" + ids;
                    } else {
                        gaString = gaString + "#" + groupKey + "-" + ids;
                    }
                }
            }

            AppLogger.getInstance().e(logTag, "GA:   " + gaString);

            // Sends under the screen name from the intent, which is "" when the caller gave none.
            GaEventTracker.sendEvent(screenName, 10, gaString);
        }
    }

    /**
     * Opens the filter and loads the filter having the specified title.
     *
     * @param filter filter name
     */
    private void openFilter(String filter) {
        // Defaults to the first group, which is used when the name is null, empty or matches no
        // group type.
        int openPos = 0;
        AppLogger.getInstance().e(logTag, "openFlt: " + filter);


        // With no groups loaded, nothing is shown and no fetch is made.
        if (EventTracker.getInstance().filterGroups.size() > 0) {

            AppLogger.getInstance().e(logTag, "" + EventTracker.getInstance().filterGroups.size());

            // The sorted list is written back to the shared EventTracker instance, so every later
            // index into filterGroups refers to this order.
            EventTracker.getInstance().filterGroups = sortFilters(EventTracker.getInstance().filterGroups);

            // A new title adapter is created on each call and kept in the field that
            // showFilterOptions updates.
            filterTitleAdapter = new FilterTitleAdapter(this, EventTracker.getInstance().filterGroups);

            titleListView.setAdapter(filterTitleAdapter);

            if (filter != null && filter.length() > 0) {

                // The loop does not break, so when several groups share the type, the last match
                // is opened.
                for (int i = 0; i < EventTracker.getInstance().filterGroups.size(); i++) {
                    AppLogger.getInstance().e(logTag, "openFlt: opnPos:" + ((FilterGroup) EventTracker.getInstance().filterGroups.get(i)).getType() + openPos);
                    if (((FilterGroup) EventTracker.getInstance().filterGroups.get(i)).getType().equalsIgnoreCase(filter)) {
                        openPos = i;
                    }
                }
            }

            AppLogger.getInstance().e(logTag, "openFlt: opnPos:" + openPos);

            filtersLayout.setVisibility(View.VISIBLE);

            // Reads the options from the same sorted list the title adapter holds, so the position
            // matches the highlighted title.
            showFilterOptions(((FilterGroup) EventTracker.getInstance().filterGroups.get(openPos)).getOptions(), openPos);

            // Runs only after the options are shown, so a fetch started here can read the selected
            // type from filterTitleAdapter.
            if (atLeastOneChecked) {
                fetchFilteredResults();
            }
        }
    }

    /**
     * Shows the options of the filter group at the given position and selects its title.
     *
     * @param filter   filter options that have to be shown.
     * @param position position of the filter group.
     */
    private void showFilterOptions(ArrayList filter, int position) {
        // Options are re-sorted on each call before being handed to the adapter.
        FilterGroupSorter filterSorter = new FilterGroupSorter();

        String optnname = ((FilterGroup) EventTracker.getInstance().filterGroups.get(position)).getType();

        // A null or empty option list leaves the previous options on screen, but the title
        // selection below still moves.
        if (filter != null && filter.size() > 0) {
            ArrayList sorted = filterSorter.sort(filter);

            // The search bar appears only for groups with 15 or more options; 14 options hide it.
            if (sorted.size() >= 15) {
                searchEditText.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                searchEditText.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
            }
            // The adapter is created once and later fed through setItems, so the RecyclerView
            // keeps the same adapter instance.
            if (this.filterOptionAdapter == null) {
                this.filterOptionAdapter = new FilterOptionAdapter(this, sorted);
                filterRecyclerView.setAdapter(filterOptionAdapter);
            } else {
                this.filterOptionAdapter.setItems(sorted);
            }
        }

        // Requires the filterTitleAdapter field, which openFilter sets, to be non-null.
        filterTitleAdapter.setSelectedPosition(position);
        // The clear button colour follows the newly shown options' selection count.
        updateClearButton();
        filterTitleAdapter.notifyDataSetChanged();
    }

    /**
     * Reads user's earlier selected values from bundle.
     */
    private void readIntentExtras() {
        Intent senderIntent = getIntent();
        // getExtras() and the "BOUTIQUE_LISTING_PR" bundle must both be present, as the class
        // comment requires.
        Bundle bundle = senderIntent.getExtras().getBundle("BOUTIQUE_LISTING_PR");
        String filter = bundle.getString("KEY_FILTER_NAME");
        // A missing flag reads as false, so no fetch runs on open.
        atLeastOneChecked = bundle.getBoolean("isAtleastOneChecked");
        pageTypeModel = (PageTypeModel2) bundle.getSerializable("PAGETYPEMODEL");
        // Read from the outer extras, not the nested bundle; it defaults to "" when absent.
        screenName = senderIntent.getExtras().getString("screenName", "");

        // The filter name may be null, in which case the first group opens.
        openFilter(filter);
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoadMoreRequest, boolean isPageChanged, int noOfProducts) {

    }

    @Override
    public void onResponse(ProductListingResponse premiumListingResponse, FilterResponse filterResponse) {
        // Only the filter response is used; the product listing is not read here.
        if (filterResponse != null) {

            // Clears the shared groups before parsing so the new response replaces them rather
            // than adding to them.
            EventTracker.getInstance().clearFilters();

            JSONArray typeJson2 = null;
            try {
                // Looks up the type table for this subcategory; a missing entry or any exception
                // leaves typeJson2 null and parsing still goes ahead.
                if (typeJson.has(pageTypeModel.getSubCatId())) {
                    typeJson2 = typeJson.getJSONArray(pageTypeModel.getSubCatId());
                }
            } catch (Exception e) {

            }

            // Parsing reports back through onLoaded, where all further UI work for this response
            // happens.
            filterManager.parseFilters(filterResponse, true, pageTypeModel.getMasterBrandID(), pageTypeModel.getSubCatId(), typeJson2, new FilterManager.LoadCallback() {
                @Override
                public void onLoaded() {
                    // Marks the options in the fresh groups according to the current model, so the
                    // earlier selection survives the rebuild.
                    filterManager.applyPageTypeModel(pageTypeModel,null,null,null,false);

                    // Re-sorted and stored back in the shared list so positions match the title
                    // adapter after updateFilterGroups.
                    EventTracker.getInstance().filterGroups = sortFilters(EventTracker.getInstance().filterGroups);
                    filterTitleAdapter.updateFilterGroups(EventTracker.getInstance().filterGroups);
                    refreshTitleAdapter();

                    // When options were already showing, the group whose type matches
                    // selectedFilterType is reopened; before any adapter exists, the first group
                    // is shown.
                    if (EventTracker.getInstance().filterGroups.size() > 0) {
                        if(filterOptionAdapter !=null){
                            for (int i = 0; i < EventTracker.getInstance().filterGroups.size(); i++) {
                                // Matching ignores case, and the loop does not break, so every
                                // matching group is shown in turn and the last one stays.
                                if(((FilterGroup)EventTracker.getInstance().filterGroups.get(i)).getType().equalsIgnoreCase(selectedFilterType)){
                                    showFilterOptions(((FilterGroup) EventTracker.getInstance().filterGroups.get(i)).getOptions(), i);
                                }
                            }
                        }else{
                            showFilterOptions(((FilterGroup)EventTracker.getInstance().filterGroups.get(0)).getOptions(), 0);
                        }
                    }

                }
            });
        }

        // Runs right after parseFilters returns, and also when filterResponse is null.
        hideProgressDialog();

        AppLogger.getInstance().e(logTag, "isFilterApplied " + isFilterApplied);

    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Called once a ripple's animation ends, so apply and cancel take effect after the visual
        // feedback.
        switch (rippleView.getId()) {
            case R.id.ripApply:
                isFilterApplied = true;
                // When offline the screen finishes without calling setResult, so the caller gets
                // whatever result was set earlier, or RESULT_CANCELED if none was.
                if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
                    Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(0, R.anim.slide_out_right);
                } else {
                    // applyFilters repeats the same network check before doing any work.
                    applyFilters();
                }
                break;

            case R.id.ripCancel:
                cancelFilter();
                break;
        }
    }

    /**
     *  Cancels the applied filter.
     */
    public void cancelFilter() {

        // Tracks the cancel with the current selection and the model as it stands, before the
        // screen closes.
        AnalyticsTracker.trackFilterAction(this, selectedFilters, pageTypeModel, 9, "no", "cancelled", "bottom_filter",buildFilterQuery(pageTypeModel));

        // The cancel result carries no data, so the caller keeps its previous filters.
        setResult(1992);
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // super is not called; cancelFilter does the finishing, so back and cancel return the same
        // result.
        cancelFilter();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The search action only hides the keyboard and consumes the event, since searchWatcher
        // has already filtered on each keystroke.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppLogger.getInstance().e(logTag, "ssearched");
            hideKeyboard(this);
            searchEditText.clearFocus();
            return true;
        }
        // Other actions return false so the platform handles them as usual.
        return false;
    }

    /**
     * Switches the option list to the tapped group and highlights its title.
     */
    class TitleItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            hideKeyboard(BoutiqueFilterActivity.this);

            AppLogger.getInstance().e("FilterPremiumActivity","onItemClick before:"+EventTracker.getInstance().filterGroups );

            ((FilterTitleAdapter) titleListView.getAdapter()).setSelectedPosition(position);
            // The tap position indexes the shared filterGroups list, which must be in the same
            // order as the title adapter's data.
            showFilterOptions(((FilterGroup) EventTracker.getInstance().filterGroups.get(position)).getOptions(), position);

            // The title adapter is already set at this point, so this only redraws it.
            refreshTitleAdapter();

        }
    }

    /**
     * Refreshes the filter title list, creating its adapter when none is set yet.
     */
    public void refreshTitleAdapter() {
        // With an adapter set, only a redraw is needed.
        if (titleListView.getAdapter() != null) {
            ((FilterTitleAdapter) titleListView.getAdapter()).notifyDataSetChanged();
        } else {
            // The first adapter is built from the shared groups and the first group is shown;
            // showFilterOptions then uses the filterTitleAdapter field, which this branch does not
            // assign.
            if (EventTracker.getInstance().filterGroups.size() > 0) {
                FilterTitleAdapter filterTitleAdapter = new FilterTitleAdapter(this, EventTracker.getInstance().filterGroups);
                titleListView.setAdapter(filterTitleAdapter);

                showFilterOptions(((FilterGroup) EventTracker.getInstance().filterGroups.get(0)).getOptions(), 0);
            }
        }
    }

    /**
     * Updates the color of the clear button depending on whether any option is selected.
     **/
    public void updateClearButton() {
        // Without filterOptionAdapter, which exists only after showFilterOptions has shown a
        // non-empty option list, the button is greyed.
        if (filterOptionAdapter != null && filterOptionAdapter.getSelectedCount() > 0) {
            // The darker grey marks that at least one option in the current list is selected.
            clearButton.setTextColor(getResources().getColor(R.color.gray700));
        } else {
            clearButton.setTextColor(getResources().getColor(R.color.gray400));
        }
    }

    @Override
    public void onFilterUpdate(String key, String value, boolean isChecked) {

        // Called by the option adapter for each toggle; key is the group key and value is the
        // option value.
        AppLogger.getInstance().e(logTag, "onFilterUpdate: " + value + "  " + key + "  ");

        // A value is added only when checked and absent, and removed only when unchecked and
        // present, so repeated calls leave no duplicates. For ("Brands","4",true) then
        // ("Brands","4",false) the map ends with Brands:[].
        if (selectedFilters.containsKey(key)) {
            ArrayList<String> selectedOptions = (ArrayList<String>) selectedFilters.get(key);

            if (selectedOptions.contains(value)) {
                if (!isChecked) selectedOptions.remove(value);
            } else {
                if (isChecked) selectedOptions.add(value);
            }
        } else {
            // A new key gets a list even when the first event is an uncheck, so the key is stored
            // with an empty list.
            ArrayList<String> selectedOptions = new ArrayList<>();
            if (isChecked) {
                selectedOptions.add(value);
            }
            selectedFilters.put(key, selectedOptions);
        }

        // The colour is updated before the fetch so it reacts at once, without waiting for the
        // response.
        updateClearButton();

        // Each toggle reloads the listing, which in turn rebuilds the filter groups in onResponse.
        fetchFilteredResults();
    }

    /**
     * Applies the selected filter.
     */
    private void applyFilters() {
        // Offline, the screen closes without a result, matching the offline branches in onComplete
        // and onClick.
        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
            Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
            return;
        }

        // Sent from selectedFilters before the model is updated, so the GA string covers only
        // toggles made on this screen.
        sendGaEvent();

        FilterManager.resetSelection();

        // The model is refreshed from the filter state so the analytics calls and the result
        // bundle describe the applied selection.
        pageTypeModel = filterManager.updatePageTypeModel(pageTypeModel);

        AnalyticsTracker.trackFilterAction(this, selectedFilters, pageTypeModel, 9, "no", "applied","bottom_filter",buildFilterQuery(pageTypeModel));

        ListingAnalytics.trackFilter(this, selectedFilters, pageTypeModel, 9, "bottom_filter","applied");

        AppLogger.getInstance().e("Inside apply click ==> ", "after comma sep id");
        // The bundle is put into the launching intent itself, which is then returned as the result
        // data.
        setResult(1991, getIntent().putExtra("APPLY_FILTER_DATA", buildResultBundle()));
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // Cancel and the back arrow share one path, so both return 1992.
        switch (view.getId()) {
            case R.id.btnCancle:
            case R.id.ivBackArrow:
                cancelFilter();
                break;

            case R.id.btnApply:
                // The background is changed before the network check, so it changes even when the
                // screen then closes offline.
                applyButton.setBackgroundColor(Color.parseColor("#ff921b"));
                isFilterApplied = true;
                if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
                    Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(0, R.anim.slide_out_right);
                } else {
                    applyFilters();
                }
                break;

            // The clear action resets the visible option list and reloads; selectedFilters keeps
            // its entries, and this requires filterOptionAdapter to exist.
            case R.id.tv_clear:
                clearButton.setTextColor(getResources().getColor(R.color.gray400));
                filterOptionAdapter.clearSelection();
                filterTitleAdapter.notifyDataSetChanged();
                fetchFilteredResults();
                break;
        }
    }

    /**
     * Builds a param for the filtering.
     *
     * @param index index.
     * @param key   filter
     * @param value selected filter value.
     * @return the filter concatenated with specific options and index.
     */
    private static String buildFilterParam(final int index, final String key, final String value) {
        // The first parameter is written as "key=" and each later one as "#key=". For example, (0,
        // "age", "3,1,2") gives "age=1,2,3", and index 1 gives "#age=1,2,3".
        String param = "";
        if (index == 0)
            param = key + "=";
        else
            param = "#" + key + "=";

        // An empty value splits into one empty id, so the result is just the key prefix.
        String[] ids = value.split(",");
        if (ids.length > 0) {
            Arrays.sort(ids, new Comparator<String>() {
                public int compare(String s1, String s2) {
                    // Keys are compared ignoring case. For shopfor and supersaver the ids are
                    // ordered as lowercase text.
                    if (key.equalsIgnoreCase("Shopfor") || key.equalsIgnoreCase("supersaver")) {
                        return s1.toLowerCase().compareTo(s2.toLowerCase());
                    }else if(key.equalsIgnoreCase("discounts") || key.equalsIgnoreCase("prices")){
                        // For discounts and prices the first character is skipped and the rest
                        // compared as integers, so "x20,x5" becomes "x5,x20".
                        return Integer.valueOf(s1.substring(1)).compareTo(Integer.valueOf(s2.substring(1)));
                    }
                    else {
                        try {
                            // All other ids are compared as integers; when one cannot be parsed
                            // the pair compares as equal and keeps no defined order.
                            return Integer.valueOf(s1).compareTo(Integer.valueOf(s2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return 0;
                    }
                }
            });
            // Rejoins the sorted ids with commas after the prefix.
            for (int i = 0; i < ids.length; i++) {
                if (i == 0) {
                    param = param + ids[i];
                } else {
                    param = param + "," + ids[i];
                }
            }
        }
        return param;
    }

    /**
     * Builds a query that is required to be send when applying filter.
     *
     * @param purePageTypeModel pageTypeModel having filter keys and values.
     * @return a query comprising the filter.
     */
    public static String buildFilterQuery(PageTypeModel2 purePageTypeModel) {

        // Parameters are appended in a fixed order: age, brands, categories, colors, discounts,
        // materials, premium, prices, ratings, shopfor, skills, subcategories, supersaver,
        // deliverytype, then the typed filters. With age "2" and price "x1" set, the result is
        // "age=2#prices=x1".
        StringBuilder query = new StringBuilder();

        // Only a zero index leaves out the "#" prefix, so its exact value above zero does not
        // change the output.
        int index = 0;

        // The null check guards only the log call; the getters below need a non-null model.
        if (purePageTypeModel != null) {
            AppLogger.getInstance().e(logTag, "PageTypeModel2: " + purePageTypeModel.toString());
        }

        if (purePageTypeModel.getAge() != null && !purePageTypeModel.getAge().equals("")) {
            query.append(buildFilterParam(index,
                    "age",
                    purePageTypeModel.getAge()));
            index++;
        }
        if (purePageTypeModel.getBrandId() != null && !purePageTypeModel.getBrandId().equals("")) {
            query.append(buildFilterParam(index,
                    "brands",
                    purePageTypeModel.getBrandId()));
            index++;
        }
        if (purePageTypeModel.getCatid() != null && !purePageTypeModel.getCatid().equals("")) {
            query.append(buildFilterParam(index,
                    "categories",
                    purePageTypeModel.getCatid()));
            index++;
        }
        if (purePageTypeModel.getColor() != null && !purePageTypeModel.getColor().equals("")) {
            query.append(buildFilterParam(index,
                    "colors",
                    purePageTypeModel.getColor()));
            index++;
        }
        if (purePageTypeModel.getDiscount() != null && !purePageTypeModel.getDiscount().equals("")) {
            query.append(buildFilterParam(index,
                    "discounts",
                    purePageTypeModel.getDiscount()));
            index++;
        }
        if (purePageTypeModel.getMaterial() != null && !purePageTypeModel.getMaterial().equals("")) {
            query.append(buildFilterParam(index,
                    "materials",
                    purePageTypeModel.getMaterial()));
            index++;
        }
        if (purePageTypeModel.getPremium() != null && !purePageTypeModel.getPremium().equals("")) {
            query.append(buildFilterParam(index,
                    "premium",
                    purePageTypeModel.getPremium()));
            index++;
        }
        if (purePageTypeModel.getPrice() != null && !purePageTypeModel.getPrice().equals("")) {
            query.append(buildFilterParam(index,
                    "prices",
                    purePageTypeModel.getPrice()));
            index++;
        }
        if (purePageTypeModel.getRating() != null && !purePageTypeModel.getRating().equals("")) {
            query.append(buildFilterParam(index,
                    "ratings",
                    purePageTypeModel.getRating()));
            index++;
        }
        if (purePageTypeModel.getGender() != null && !purePageTypeModel.getGender().equals("")) {
            // The values are mapped in place and written back into the caller's model, so
            // "boy,girl" becomes "male,female" both in the query and in the model.
            String gender = purePageTypeModel.getGender().replace("boy", "male");
            gender = gender.replace("girl", "female");
            gender = gender.replace("unisex", "both");
            purePageTypeModel.setGender(gender);
            query.append(buildFilterParam(index,
                    "shopfor",
                    purePageTypeModel.getGender()));
            index++;
        }
        if (purePageTypeModel.getSkills() != null && !purePageTypeModel.getSkills().equals("")) {
            query.append(buildFilterParam(index,
                    "skills",
                    purePageTypeModel.getSkills()));
            index++;
        }
        if (purePageTypeModel.getSubCatId() != null && !purePageTypeModel.getSubCatId().equals("")) {
            query.append(buildFilterParam(index,
                    "subcategories",
                    purePageTypeModel.getSubCatId()));
            index++;
        }

        if (purePageTypeModel.getCombo() != null && !purePageTypeModel.getCombo().equals("")) {
            query.append(buildFilterParam(index,
                    "supersaver",
                    purePageTypeModel.getCombo()));
            index++;
        }

        if (purePageTypeModel.getDeliveryTime()!= null && !purePageTypeModel.getDeliveryTime().equals("")) {
            query.append(buildFilterParam(index,
                    "deliverytype",
                    purePageTypeModel.getDeliveryTime()));
            index++;
        }

        // Everything that uses the type table runs inside one try; an exception stops the
        // remaining typed parameters but keeps those already appended.
        try {
            AppLogger.getInstance().e(logTag, "type json:  " + typeJson.toString());
            // Typed filters are written only when the table has an entry for this subcategory id.
            if (typeJson.has(purePageTypeModel.getSubCatId())) {
                JSONArray jaDetails = typeJson.getJSONArray(purePageTypeModel.getSubCatId());

                // For TypeN, the first table object whose "id" equals N provides the parameter
                // name through its "name"; if none matches, that type is left out of the query.
                if (purePageTypeModel.getType1() != null && !purePageTypeModel.getType1().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 1) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType1()));
                            index++;
                            break;
                        }
                    }
                }

                if (purePageTypeModel.getType2() != null && !purePageTypeModel.getType2().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 2) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType2()));
                            index++;
                            break;
                        }
                    }
                }
                if (purePageTypeModel.getType3() != null && !purePageTypeModel.getType3().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 3) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType3()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }

                if (purePageTypeModel.getType4() != null && !purePageTypeModel.getType4().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 4) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType4()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }
                if (purePageTypeModel.getType5() != null && !purePageTypeModel.getType5().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 5) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType5()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }
                if (purePageTypeModel.getType6() != null && !purePageTypeModel.getType6().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 6) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType6()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }
                if (purePageTypeModel.getType7() != null && !purePageTypeModel.getType7().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 7) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType7()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }
                if (purePageTypeModel.getType8() != null && !purePageTypeModel.getType8().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 8) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType8()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }
                if (purePageTypeModel.getType9() != null && !purePageTypeModel.getType9().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 9) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType9()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }
                if (purePageTypeModel.getType10() != null && !purePageTypeModel.getType10().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 10) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType10()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }
                if (purePageTypeModel.getType11() != null && !purePageTypeModel.getType11().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 11) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType11()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }
                if (purePageTypeModel.getType12() != null && !purePageTypeModel.getType12().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 12) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType12()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }
                if (purePageTypeModel.getType13() != null && !purePageTypeModel.getType13().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 13) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType13()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }
                if (purePageTypeModel.getType14() != null && !purePageTypeModel.getType14().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 14) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType14()));
                            index++;
                            break;
                        }
                    }
                    index++;
                }


                // Type15 is the last parameter, so the index is not advanced after it.
                if (purePageTypeModel.getType15() != null && !purePageTypeModel.getType15().equals("")) {
                    for (int j = 0; j < jaDetails.length(); j++) {
                        JSONObject jod = jaDetails.getJSONObject(j);
                        int k = jod.optInt("id");
                        if (k == 15) {
                            query.append(buildFilterParam(index,
                                    jod.optString("name"),
                                    purePageTypeModel.getType15()));
                            break;
                        }
                    }

                }
            }
        } catch (Exception e) {

        }

        // Returns an empty string when the model has no filter values set.
        return query.toString();
    }

}

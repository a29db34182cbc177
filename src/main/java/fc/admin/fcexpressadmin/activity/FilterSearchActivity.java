/*
 * Lets the user pick listing filters group by group, reloads the option lists from the server with
 * the current picks, and hands the picks back to the caller. The filter groups live in
 * EventTracker's shared list: the left ListView shows group titles, the RecyclerView shows the
 * options of one group, and checking an option writes its state back into that shared list.
 * collectSelectedFilters turns the checked, enabled options into one id string per filter kind.
 * buildSearchUrl puts those strings into a query string, and buildResultBundle puts them into the
 * result extras. A reload runs searchWithFilters, fetch, onFiltersLoaded, setFilterArrays,
 * LocationHelper.loadFilters, applyPreviousSelections and then selectTitle, which calls
 * applyAndFinish when applyPending is set. Cancel, back and failed paths finish with result code
 * 1992; a successful apply finishes with 1991 and the data.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.animation.RippleView;

import listeners.FilterDataListener;
import filters.FilterGroup;
import filters.FilterGroupSorter;
import filters.FilterOption;
import adapters.FilterListAdapter;
import adapters.FilterTitleAdapter;
import loaders.FilterLoader;
import tracking.EventTracker;
import app.debug.AppLogger;
import analytics.ListingAnalytics;
import app.analytics2.AnalyticsTracker;
import helpers.CartCountTracker;
import helpers.NetworkUtils;
import app.config4.AppConfig;
import app.config4.AppConstants;
import yc.PreferenceStore;
import yc.UserSession;
import location.LocationHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the search box editor action, the option adapter, the two ripple
 * buttons and the filter data callbacks, so most of the screen's flow enters through the
 * overridden methods below rather than through direct calls.
 */
public class FilterSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, FilterListAdapter.OptionListener, RippleView.RippleCompleteListener, FilterDataListener {
    /**
     * Public and static, so it is shared by every instance in the process; selectTitle sets it to
     * false after a reload, and nothing in this class sets it back to true.
     */
    public static boolean isFirstLaunch = true;
    /**
     * Static flag meaning the selection changed since the last reload: onOptionChecked and the
     * clear button set it, readIntentExtras seeds it from the caller's extra, and selectTitle
     * clears it once a reload is bound. Apply and title clicks refetch from the server only while
     * it is true; otherwise apply finishes at once with the current selections. Being static, its
     * value carries over to the next instance until readIntentExtras overwrites it.
     */
    private static boolean atLeastOneChecked;
    /**
     * Used only as a log tag in buildResultBundle.
     */
    private final String requestTag = "jsonObjectRequest";
    /**
     * Refreshed with false each time a non-null response arrives in onFiltersLoaded.
     */
    private CartCountTracker loader;
    /**
     * Built in bindViews with this activity passed as both arguments; fetchFilteredResults calls
     * its fetch only when a network is available.
     */
    private FilterLoader filterPresenter;
    /**
     * Adapter for the left title list; setupFilters and selectTitle rebuild it, and refreshTitles
     * builds it when it is null, each time over EventTracker's shared group list.
     */
    private FilterTitleAdapter titleAdapter;
    private LinearLayout mainFilterLayout, placeholderLayout;
    private Button refreshButton;
    private LinearLayout searchLayout;
    private LinearLayout filtersLayout;
    private TextView backArrow, clearButton;
    private RelativeLayout filterByLayout;
    /**
     * Box that narrows the current option list as the user types; setupFilterList shows it only
     * for groups with 15 or more options.
     */
    EditText searchEditText;
    /**
     * Set by the apply ripple before a reload, so that selectTitle finishes with applyAndFinish
     * once the reloaded options are bound. onError and a null response in onFiltersLoaded clear it
     * and finish with result 1992 instead.
     */
    boolean applyPending;
    private TextView cancelButton, applyButton;
    private RippleView applyRipple, cancelRipple;
    private RecyclerView filterRecyclerView;
    private final ArrayList selectedItems = new ArrayList();
    int pendingIndex = 0;
    String selectedQuery = "";
    private ListView titleListView;
    /**
     * Created by the first setupFilterList call that has options, then refreshed in place with
     * each group's sorted options; null until then.
     */
    private FilterListAdapter filterAdapter;
    /**
     * Each of these strings holds the picks for one filter kind joined by commas, and
     * resetFilterValues followed by collectSelectedFilters rebuilds them from scratch. Price and
     * discount hold names joined by '~' when screenType is 1506, shopForIds holds option names,
     * and availabilityId and superSaverId hold a single value.
     */
    private String brandIds = "";
    private String subCategoryIds = "";
    private String priceIds = "";
    private String discountIds = "";
    private String type1Ids = "";
    private String type2Ids = "";
    private String type3Ids = "";
    private String type4Ids = "";
    private String type5Ids = "";
    private String type6Ids = "";
    private String type7Ids = "";
    private String type8Ids = "";
    private String type9Ids = "";
    private String type10Ids = "";
    private String type11Ids = "";
    private String type12Ids = "";
    private String type13Ids = "";
    private String type14Ids = "";
    private String type15Ids = "";
    private String availabilityId = "";
    private String superSaverId = "";
    private String ageIds = "";
    private String deliveryIds = "";
    private String colorIds = "";
    private String shopForIds = "";
    private String ratingIds = "";
    private String premiumIds = "";
    /**
     * Both come from the launching intent and are sent on every reload; buildSearchUrl URL-encodes
     * searchText but inserts sortExpression as it is.
     */
    private String searchText = "";
    private String sortExpression = "";
    /**
     * Current filter JSON: set from the intent extra, replaced by LocationHelper's cached copy
     * when that is non-null, and replaced again by each response in setFilterArrays. The apply
     * button stores it back into LocationHelper.
     */
    private JSONObject filtersJson;
    /**
     * Position of the group shown on the right; reloads, retries and apply pass it as the group to
     * select once a response is bound. Only onOptionChecked and selectTitle set it, so a title
     * click that does not start a reload leaves it unchanged.
     */
    private int selectedIndex = 0;
    /**
     * Defaults to 1505 and is replaced by the intent's KEY_SCREENTYPE value in readIntentExtras;
     * only the value 1506 changes behaviour here, switching price, discount and rating to
     * name-based values.
     */
    int screenType = 1505;

    /**
     * Only afterTextChanged acts: each edit re-filters the current option list by the trimmed text
     * of the box, so an entry of only spaces filters by the empty string.
     */
    private final TextWatcher searchWatcher = new TextWatcher() {
        // ---------------- Search Text watcher ---------------- //

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String query = searchEditText.getText().toString().trim();
            filterAdapter.filter(query);
        }
    };
    /**
     * Maps a group type to the names of the options the user has checked on this screen;
     * onOptionChecked keeps it in step, and the apply ripple passes it to
     * ListingAnalytics.trackFilter. It is not used to build the URL or the result bundle.
     */
    HashMap selectedFilters = new HashMap();

    public FilterSearchActivity() {
    }

    /**
     * Appends one id to the comma list of the matching TypeN field. The match ignores case but is
     * exact, so 'type10' goes to type10Ids and never to type1Ids, and a type outside Type1 to
     * Type15 is dropped. Example: with type3Ids empty, adding '12' gives '12', then adding '40'
     * gives '12,40'.
     */
    private void addTypeValue(final String type, final String idsList) {
        if (type.equalsIgnoreCase("Type1")) {
            if (type1Ids.length() == 0) {
                type1Ids = idsList;
            } else {
                type1Ids = type1Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type2")) {
            if (type2Ids.length() == 0) {
                type2Ids = idsList;
            } else {
                type2Ids = type2Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type3")) {
            if (type3Ids.length() == 0) {
                type3Ids = idsList;
            } else {
                type3Ids = type3Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type4")) {
            if (type4Ids.length() == 0) {
                type4Ids = idsList;
            } else {
                type4Ids = type4Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type5")) {
            if (type5Ids.length() == 0) {
                type5Ids = idsList;
            } else {
                type5Ids = type5Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type6")) {
            if (type6Ids.length() == 0) {
                type6Ids = idsList;
            } else {
                type6Ids = type6Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type7")) {
            if (type7Ids.length() == 0) {
                type7Ids = idsList;
            } else {
                type7Ids = type7Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type8")) {
            if (type8Ids.length() == 0) {
                type8Ids = idsList;
            } else {
                type8Ids = type8Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type9")) {
            if (type9Ids.length() == 0) {
                type9Ids = idsList;
            } else {
                type9Ids = type9Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type10")) {
            if (type10Ids.length() == 0) {
                type10Ids = idsList;
            } else {
                type10Ids = type10Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type11")) {
            if (type11Ids.length() == 0) {
                type11Ids = idsList;
            } else {
                type11Ids = type11Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type12")) {
            if (type12Ids.length() == 0) {
                type12Ids = idsList;
            } else {
                type12Ids = type12Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type13")) {
            if (type13Ids.length() == 0) {
                type13Ids = idsList;
            } else {
                type13Ids = type13Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type14")) {
            if (type14Ids.length() == 0) {
                type14Ids = idsList;
            } else {
                type14Ids = type14Ids + "," + idsList;
            }
        } else if (type.equalsIgnoreCase("Type15")) {
            if (type15Ids.length() == 0) {
                type15Ids = idsList;
            } else {
                type15Ids = type15Ids + "," + idsList;
            }
        }
    }

    /**
     * Recomputes every id field from the shared groups before building, so the URL reflects the
     * current checked states and not values left from an earlier call. The query starts with
     * PageNo=1&PageSize=20 and is appended directly to baseUrl; no separator is added here. Only
     * the search text and the pin code are encoded, and the id lists go in exactly as collected.
     */
    private String buildSearchUrl(String baseUrl) {
        resetFilterValues();
        collectSelectedFilters();
        String strSearchText = searchText.trim();
        try {
            // The encoder turns spaces into '+', so a search text of ' red shoes ' is trimmed and
            // sent as q=red+shoes; if encoding throws, the trimmed text is sent unencoded.
            strSearchText = URLEncoder.encode(strSearchText, "UTF-8");
        } catch (Exception ignored) {
        }


        // Parameter order follows this concatenation; superSaverId and the TypeN lists are not
        // part of it. An empty field still yields its key with no value, for example
        // '&BrandId=&Price='.
        String strFilterValues = "PageNo=1&PageSize=20&SortExpression=" + sortExpression + "&SubCatId=" + subCategoryIds
                + "&BrandId=" + brandIds + "&Price=" + priceIds + "&OutOfStock=" + availabilityId + "&discount=" + discountIds + "" +
                "&q=" + strSearchText + "&Rating=" + ratingIds + "&Age=" + ageIds + "&Gender=" + shopForIds
                + "&Color=" + colorIds + "&Premium=" + premiumIds + "&deliverytype=" + deliveryIds;

        String strPcode = "";
        // A null or empty pin code is sent as pcode=0; otherwise Uri.encode escapes it before it
        // is appended.
        if (UserSession.getInstance().getPinCode() == null || UserSession.getInstance().getPinCode().equals("")) {
            strPcode = "&pcode=" + "0";
        } else {
            strPcode = "&pcode=" + Uri.encode(UserSession.getInstance().getPinCode());
        }
        strFilterValues = strFilterValues + strPcode;
        // Club membership comes from the stored preference with false as the default, so a missing
        // entry sends isclub=0.
        boolean is_club_member = PreferenceStore.getInstance().getBoolean("FilterSearchActivity", "IS_FC_CLUB_MEMBER", false);

        if (is_club_member) {
            strFilterValues = strFilterValues + "&isclub=1";
        } else {
            strFilterValues = strFilterValues + "&isclub=0";
        }

        StringBuffer sbFinalURL = new StringBuffer(baseUrl);
        sbFinalURL.append(strFilterValues);

        AppLogger.getInstance().debug("FilterSearchActivity", "SEARCh Filter URL = " + sbFinalURL.toString());
        return sbFinalURL.toString();
    }

    /**
     * Empties every id field, superSaverId included. collectSelectedFilters only appends, so it
     * must run after this reset; without it, a collected id such as '5' would come out as '5,5' on
     * the second call.
     */
    private void resetFilterValues() {
        subCategoryIds = "";
        brandIds = "";
        priceIds = "";
        discountIds = "";
        type1Ids = "";
        type2Ids = "";
        type3Ids = "";
        type4Ids = "";
        type5Ids = "";
        type6Ids = "";
        type7Ids = "";
        type8Ids = "";
        type9Ids = "";
        type10Ids = "";
        type11Ids = "";
        type12Ids = "";
        type13Ids = "";
        type14Ids = "";
        type15Ids = "";
        availabilityId = "";
        superSaverId = "";
        ageIds = "";
        ratingIds = "";
        shopForIds = "";
        colorIds = "";
        premiumIds = "";
        deliveryIds = "";
    }

    /**
     * Walks every option of every shared group so that the checked flags match the applied flags
     * again, dropping picks made since the last commit. Example: an option that is checked but not
     * applied becomes unchecked, one that is applied but unchecked becomes checked, and options
     * whose two flags already agree are left alone.
     */
    private void syncCheckedStates() {
        for (int groupIndex = 0; groupIndex < EventTracker.getInstance().getFilterGroups().size(); groupIndex++) {
            ArrayList<FilterOption> options = EventTracker.getInstance().getFilterGroups().get(groupIndex).getOptions();
            for (int optIndex = 0; optIndex < options.size(); optIndex++) {
                FilterOption opt = options.get(optIndex);
                // restore each option's checked state to its applied state
                if (opt.isChecked() && !opt.isApplied()) {
                    opt.setChecked(false);
                } else if (opt.isApplied() && !opt.isChecked()) {
                    opt.setChecked(true);
                }
            }
        }
    }

    /**
     * Packs the id fields as they stand, each under its STR_ key, so it has to follow
     * resetFilterValues and collectSelectedFilters, as applyAndFinish does. The search text and
     * sort expression are not put in the bundle.
     */
    private Bundle buildResultBundle() {
        Bundle extras = new Bundle();
        AppLogger.getInstance().info(requestTag, "strSubCatIds : " + subCategoryIds);
        extras.putString("STR_SUBCATIDS", subCategoryIds);
        extras.putString("STR_BRANDS", brandIds);
        extras.putString("STR_PRICES", priceIds);
        extras.putString("STR_DISCOUNTS", discountIds);
        extras.putString("STR_AGEIDS", ageIds);
        extras.putString("STR_TYPE1", type1Ids);
        extras.putString("STR_TYPE2", type2Ids);
        extras.putString("STR_TYPE3", type3Ids);
        extras.putString("STR_TYPE4", type4Ids);
        extras.putString("STR_TYPE5", type5Ids);
        extras.putString("STR_TYPE6", type6Ids);
        extras.putString("STR_TYPE7", type7Ids);
        extras.putString("STR_TYPE8", type8Ids);
        extras.putString("STR_TYPE9", type9Ids);
        extras.putString("STR_TYPE10", type10Ids);
        extras.putString("STR_TYPE11", type11Ids);
        extras.putString("STR_TYPE12", type12Ids);
        extras.putString("STR_TYPE13", type13Ids);
        extras.putString("STR_TYPE14", type14Ids);
        extras.putString("STR_TYPE15", type15Ids);
        extras.putString("STR_AVAILABILITY", availabilityId);
        extras.putString("STR_SUPERSAVER", superSaverId);
        extras.putString("STR_COLORIDS", colorIds);
        extras.putString("STR_GENDER", shopForIds);
        extras.putString("STR_RATING", ratingIds);
        extras.putString("STR_PREMIUM", premiumIds);
        extras.putString("STR_DELIVERY", deliveryIds);
        AppLogger.getInstance().debug("SEARCH RATING ", "" + ratingIds);
        return extras;
    }

    /**
     * Scans every shared group and appends the id of each enabled, checked option to the field for
     * that group's kind. Named kinds such as Subcategory, Brands or Price match on the group's
     * type or its name, ignoring case; TypeN, Availability, Super Saver and Rating match on type
     * only. A group whose option list is null is skipped. Nothing is cleared here, so callers
     * reset the fields first.
     */
    private void collectSelectedFilters() {
        for (int i = 0; i < EventTracker.getInstance().getFilterGroups().size(); i++) {
            ArrayList<FilterOption> CustOpt = EventTracker.getInstance().getFilterGroups().get(i).getOptions();

            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Subcategory") || EventTracker.getInstance().getFilterGroups().get(i).getName().equalsIgnoreCase("Subcategory")) && CustOpt != null) {
                AppLogger.getInstance().debug("SEARCH SUBCATEGORY SIZE", "" + CustOpt.size());
                for (int j = 0; j < CustOpt.size(); j++) {
                    AppLogger.getInstance().debug("SEARCH SUBCATEGORY " + j + " COUNT = ", "" + CustOpt.get(j).getCount());
                    AppLogger.getInstance().debug("SEARCH SUBCATEGORY " + j + " ENABLE = ", "" + CustOpt.get(j).isEnabled());
                    AppLogger.getInstance().debug("SEARCH SUBCATEGORY " + j + " CHECKED = ", "" + CustOpt.get(j).isChecked());
                    // Checked options that are disabled are left out, so a pick the current filter
                    // data no longer enables reaches neither the URL nor the result.
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            if (subCategoryIds.length() == 0) {
                                subCategoryIds = CustOpt.get(j).getId();
                            } else {
                                subCategoryIds = subCategoryIds + "," + CustOpt.get(j).getId();
                            }
                            AppLogger.getInstance().debug("SEARCH SUBCATEGORY ", "" + subCategoryIds);
                        }
                    }
                }
            }

            if (((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Brands")) || EventTracker.getInstance().getFilterGroups().get(i).getName().equalsIgnoreCase("Brands")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            if (brandIds.length() == 0) {
                                brandIds = CustOpt.get(j).getId();
                            } else {
                                brandIds = brandIds + "," + CustOpt.get(j).getId();
                            }
                        }
                    }
                }
            }

            if (((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Premium")) || EventTracker.getInstance().getFilterGroups().get(i).getName().equalsIgnoreCase("Premium")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            if (premiumIds.length() == 0) {
                                premiumIds = CustOpt.get(j).getId();
                            } else {
                                premiumIds = premiumIds + "," + CustOpt.get(j).getId();
                            }
                        }
                    }
                }
            }

            if (((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Color")) || EventTracker.getInstance().getFilterGroups().get(i).getName().equalsIgnoreCase("Color")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            if (colorIds.length() == 0) {
                                colorIds = CustOpt.get(j).getId();
                            } else {
                                colorIds = colorIds + "," + CustOpt.get(j).getId();
                            }
                        }
                    }
                }
            }

            if (((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Shop For")) || EventTracker.getInstance().getFilterGroups().get(i).getName().equalsIgnoreCase("Shop For")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            if (shopForIds.length() == 0) {
                                // Shop For sends option names rather than ids, which is why
                                // applyPreviousSelections compares this list against getName().
                                shopForIds = CustOpt.get(j).getName();
                            } else {
                                shopForIds = shopForIds + "," + CustOpt.get(j).getName();
                            }
                        }
                    }
                }
            }
            if (((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Price")) || EventTracker.getInstance().getFilterGroups().get(i).getName().equalsIgnoreCase("Price")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            if (priceIds.length() == 0) {
                                // With screenType 1506, price picks are sent as option names
                                // joined by '~'; otherwise they are sent as ids joined by ','.
                                // Example: checked options named A and B give 'A~B' under 1506,
                                // and options with ids 3 and 4 give '3,4' otherwise. Discount
                                // below follows the same rule.
                                if (screenType == 1506) {
                                    priceIds = CustOpt.get(j).getName();
                                } else {
                                    priceIds = CustOpt.get(j).getId();
                                }
                            } else {
                                if (screenType == 1506) {
                                    priceIds = priceIds + "~" + CustOpt.get(j).getName();
                                } else {
                                    priceIds = priceIds + "," + CustOpt.get(j).getId();
                                }
                            }
                        }
                    }
                }
            }
            if (((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Discount")) || EventTracker.getInstance().getFilterGroups().get(i).getName().equalsIgnoreCase("Discount")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            if (discountIds.length() == 0) {
                                if (screenType == 1506) {
                                    discountIds = CustOpt.get(j).getName();
                                } else {
                                    discountIds = CustOpt.get(j).getId();
                                }
                            } else {
                                if (screenType == 1506) {
                                    discountIds = discountIds + "~" + CustOpt.get(j).getName();
                                } else {
                                    discountIds = discountIds + "," + CustOpt.get(j).getId();
                                }
                            }
                        }
                    }
                }
            }
            if (((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Age")) || EventTracker.getInstance().getFilterGroups().get(i).getName().equalsIgnoreCase("Age")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            if (ageIds.length() == 0) {
                                ageIds = CustOpt.get(j).getId();
                            } else {
                                ageIds = ageIds + "," + CustOpt.get(j).getId();
                            }
                        }
                    }
                }
            }
            if (((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Delivery Time")) || EventTracker.getInstance().getFilterGroups().get(i).getName().equalsIgnoreCase("Delivery Time")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            if (deliveryIds.length() == 0) {
                                deliveryIds = CustOpt.get(j).getId();
                            } else {
                                deliveryIds = deliveryIds + "," + CustOpt.get(j).getId();
                            }
                        }
                    }
                }
            }

            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type1")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            // The option's own type, not the group's, picks the field in
                            // addTypeValue, so an option whose type differs from its group's type
                            // lands in that other TypeN list or is dropped.
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type2")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type3")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type4")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type5")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type6")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type7")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type8")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type9")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type10")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type11")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type12")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type13")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type14")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Type15")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            addTypeValue(CustOpt.get(j).getType(), CustOpt.get(j).getId());
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Availability")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            // Each checked option overwrites the previous value, so only the last
                            // checked, enabled option in list order is kept.
                            availabilityId = CustOpt.get(j).getId();
                        }
                    }
                }
            }
            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Super Saver")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            FilterOption custom = CustOpt.get(j);
                            String detailId = custom.getId();
                            // Id '0' and id '1' each pick one of two string resources as the
                            // value; any other id leaves superSaverId unchanged, and a later match
                            // overwrites an earlier one.
                            if (detailId.equalsIgnoreCase("0")) {
                                superSaverId = getString(R.string.fc_filter_value_freeoffer);
                            } else if (detailId.equalsIgnoreCase("1")) {
                                superSaverId = getString(R.string.fc_filter_value_combooffer);
                            }
                        }
                    }
                }
            }

            if ((EventTracker.getInstance().getFilterGroups().get(i).getType().equalsIgnoreCase("Rating")) && CustOpt != null) {
                for (int j = 0; j < CustOpt.size(); j++) {
                    if (CustOpt.get(j).isEnabled()) {
                        if (CustOpt.get(j).isChecked()) {
                            String id;
                            // Under screenType 1506 the rating is read from the option's name,
                            // otherwise from its id, and the range form is reduced to its lower
                            // bound. Example: '[3,5]' becomes '3', '5' stays '5', and any other
                            // value becomes an empty entry in the list.
                            if (screenType == 1506) {
                                id = CustOpt.get(j).getName();
                            } else {
                                id = CustOpt.get(j).getId();
                            }
                            switch (id) {
                                case "[1,5]":
                                    id = "1";
                                    break;
                                case "[2,5]":
                                    id = "2";
                                    break;
                                case "[3,5]":
                                    id = "3";
                                    break;
                                case "[4,5]":
                                    id = "4";
                                    break;
                                case "5":
                                    id = "5";
                                    break;
                                default:
                                    id = "";
                            }

                            if (ratingIds.length() == 0) {
                                ratingIds = id;
                            } else {
                                ratingIds = ratingIds + "," + id;
                            }
                        }
                    }
                }
            }
        }

        AppLogger.getInstance().info("FilterSearchActivity", "strSubCatIds : " + subCategoryIds
                + ", strBrandIds : " + brandIds
                + ", strPriceIds : " + priceIds);
    }

    /**
     * Applies the same mapping as the switch in collectSelectedFilters but returns null for
     * anything else. applyPreviousSelections uses it to turn each option's range back into the
     * stored digit; a null result never matches, because equalsIgnoreCase returns false for a null
     * argument.
     */
    private String ratingLowerBound(String value) {
        switch (value) {
            case "[1,5]":
                return "1";
            case "[2,5]":
                return "2";
            case "[3,5]":
                return "3";
            case "[4,5]":
                return "4";
            case "5":
                return "5";
            default:
                return null;
        }
    }

    /**
     * Looks up the views, wires their listeners, and creates the loader and the cart count
     * tracker. It has to run before onResume, which uses these fields to build the lists.
     */
    private void bindViews() {
        titleListView = (ListView) findViewById(R.id.lvFilterTitle);
        titleListView.setOnItemClickListener(new TitleItemClickListener());
        filterByLayout = (RelativeLayout) findViewById(R.id.rlFilterBy);
        filtersLayout = (LinearLayout) findViewById(R.id.llFilters);
        filterRecyclerView = (RecyclerView) findViewById(R.id.rvFilter);
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this);
        filterRecyclerView.setLayoutManager(filterLayoutManager);

        applyRipple = (RippleView) findViewById(R.id.ripApply);
        cancelRipple = (RippleView) findViewById(R.id.ripCancel);
        cancelButton = (TextView) findViewById(R.id.btnCancle);
        applyButton = (TextView) findViewById(R.id.btnApply);
        backArrow = (TextView) findViewById(R.id.ivBackArrow);
        // The back arrow, the refresh button and the clear button send their clicks to onClick;
        // the apply and cancel ripples report to onComplete(RippleView).
        backArrow.setOnClickListener(this);
        cancelRipple.setOnRippleCompleteListener(this);
        applyRipple.setOnRippleCompleteListener(this);
        searchEditText = (EditText) findViewById(R.id.filter_search);
        searchLayout = (LinearLayout) findViewById(R.id.llSearch);
        searchEditText.addTextChangedListener(searchWatcher);
        searchEditText.setOnEditorActionListener(this);

        filterPresenter = new FilterLoader(this, this);
        loader = new CartCountTracker(this);

        placeholderLayout = (LinearLayout) findViewById(R.id.layoutPlaceholder);
        mainFilterLayout = (LinearLayout) findViewById(R.id.linear_main_filter);
        refreshButton = (Button) findViewById(R.id.buttonRefresh);
        refreshButton.setOnClickListener(this);
        clearButton = (TextView) findViewById(R.id.tv_clear);
        clearButton.setOnClickListener(this);
    }

    /**
     * Offline it only shows a toast and starts no fetch, so the screen state, including
     * applyPending, stays as it was.
     */
    private void fetchFilteredResults(String url, int index) {
        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
            Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
        } else {
            filterPresenter.fetch(url, index);
        }

    }

    /**
     * Builds the URL from the configured search filter base URL and the current checked states,
     * then fetches it; index is the group to select once the response is bound.
     */
    private void searchWithFilters(int index) {
        fetchFilteredResults(buildSearchUrl(AppConfig.getInstance().getSearchFilterUrl()), index);
    }

    /**
     * Swaps the main filter area for the placeholder. True hides the refresh button and false
     * shows it; every call in this class passes false, so the refresh button shows whenever the
     * placeholder does.
     */
    private void showPlaceholder(boolean isError) {
        placeholderLayout.setVisibility(View.VISIBLE);
        if (isError) {
            refreshButton.setVisibility(View.GONE);
        } else {
            refreshButton.setVisibility(View.VISIBLE);
        }

        mainFilterLayout.setVisibility(View.GONE);
    }

    /**
     * Reverses showPlaceholder; onFiltersLoaded calls it before binding each non-null response.
     */
    private void hidePlaceholder() {
        placeholderLayout.setVisibility(View.GONE);
        refreshButton.setVisibility(View.VISIBLE);
        mainFilterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Drops uncommitted picks: LocationHelper reverts its filters first, and then the checked
     * flags are realigned with the applied flags.
     */
    private void revertAppliedFilters() {
        AppLogger.getInstance().info("FilterSearchActivity", "revertAppliedFilters");
        LocationHelper.getInstance().revertFilters();
        syncCheckedStates();

    }

    /**
     * Runs on every resume. When groups exist it rebuilds the title adapter, selects selectedIndex
     * and shows that group's options; when there are none it shows the placeholder.
     */
    private void setupFilters() {

        AppLogger.getInstance().debug("FilterSearchActivity", "setDef isAtLeastOneChecked : " + atLeastOneChecked);
        filtersLayout.setVisibility(View.VISIBLE);
        if (EventTracker.getInstance().getFilterGroups().size() > 0) {
            titleAdapter = new FilterTitleAdapter(getActivityContext(), EventTracker.getInstance().getFilterGroups());
            titleListView.setAdapter(titleAdapter);
            titleAdapter.setSelectedPosition(selectedIndex);
            refreshTitles(selectedIndex);
            setupFilterList(EventTracker.getInstance().getFilterGroups().get(selectedIndex).getOptions(), selectedIndex);
        } else {
            showPlaceholder(false);
        }
    }

    /**
     * Sorts the options with FilterGroupSorter and binds them; a null or empty list shows the
     * placeholder instead. The search box appears only for 15 or more sorted options: 14 hides it
     * and 15 shows it.
     */
    private void setupFilterList(ArrayList options, int index) {
        if (options != null && options.size() > 0) {
            FilterGroupSorter sorter = new FilterGroupSorter();
            ArrayList<FilterOption> sortedOptions = sorter.sort(options);
            if (sortedOptions.size() >= 15) {
                searchEditText.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                searchEditText.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
            }
            // One adapter instance stays bound to the RecyclerView; later groups are swapped in
            // through refresh together with their group index.
            if (filterAdapter == null) {
                filterAdapter = new FilterListAdapter(this, sortedOptions, index);
                filterRecyclerView.setAdapter(filterAdapter);
            } else {
                filterAdapter.refresh(sortedOptions, index);
            }
            // Runs after the adapter holds the new list, so the colour reflects the selection
            // count for the group now shown.
            updateClearButtonColor();
        } else {
            showPlaceholder(false);
        }
    }

    /**
     * Stores the response as the current filter JSON and hands it to LocationHelper. A null
     * response, or one with fewer than two top-level keys, shows the placeholder and stops there.
     */
    private void setFilterArrays(JSONObject jobjRes, boolean useLocationDB, int index) {
        boolean first = false;
        AppLogger.getInstance().info("FilterSearchActivity", "first" + first);
        filtersJson = jobjRes;
        AppLogger.getInstance().info("FilterSearchActivity", "---test ----setFilterArrays");
        if (filtersJson == null) {
            showPlaceholder(false);
        } else {
            AppLogger.getInstance().info("FilterSearchActivity", "---test ----filtersJsonObject!=null , lenght= " + filtersJson.length());

            // Example: an empty object or one with a single key shows the placeholder; an object
            // with two or more keys is loaded.
            if (filtersJson.length() > 1) {

                AppLogger.getInstance().info("FilterSearchActivity", "---test ----disableAllFilters");
                // disableAllFilters runs before loadFilters, and the checked states are restored
                // and the title selected only inside the completion callback, after loading has
                // finished.
                LocationHelper.getInstance().disableAllFilters();

                LocationHelper.getInstance().loadFilters(filtersJson, false, new LocationHelper.LoadCallback() {
                    @Override
                    public void onComplete() {
                        applyPreviousSelections();
                        selectTitle(index);
                    }
                });
            } else {
                showPlaceholder(false);
            }
        }
    }

    /**
     * Reads the launch extras: the filter JSON, the screen type, search text, sort expression and
     * the incoming atLeastOneChecked flag. A JSON parse failure is logged and leaves filtersJson
     * as it was. The closing collectSelectedFilters call fills the id fields from the shared
     * groups, and applyPreviousSelections later reads those fields to re-check options after a
     * reload.
     */
    private void readIntentExtras() {
        Intent extras = getIntent();
        try {
            filtersJson = new JSONObject(extras.getExtras().getString(AppConstants.FILTERS_EXTRA));
        } catch (Exception e) {
            AnalyticsTracker.logException(e);
            e.printStackTrace();
        }

        // Bundle.getInt returns 0 when the key is absent, and that 0 then replaces the 1505
        // default.
        screenType = extras.getExtras().getInt("KEY_SCREENTYPE");
        LocationHelper.getInstance().setScreenVisible(true);
        // Read after the parse, so the cached JSON in LocationHelper replaces the extra's JSON
        // whenever it is non-null.
        if (LocationHelper.getInstance().getFiltersJson() != null) {
            filtersJson = LocationHelper.getInstance().getFiltersJson();
        }

        searchText = extras.getExtras().getString("KEY_SEARCHTEXT");
        sortExpression = extras.getExtras().getString("KEY_SORTEXP");
        // Overwrites the static flag left by any earlier instance; a missing extra reads as false.
        atLeastOneChecked = extras.getExtras().getBoolean("isAtLeastOneChecked");
        collectSelectedFilters();
    }

    /**
     * Re-checks options after a reload from the lists kept in the id fields. A stored id
     * checks the first matching option only if that option is enabled; a disabled match is skipped
     * and the search goes on. Groups are matched by getType() only, not by name. Any re-check sets
     * atLeastOneChecked.
     */
    private void applyPreviousSelections() {
        for (int i = 0; i < EventTracker.getInstance().getFilterGroups().size(); i++) {
            FilterGroup filterHeaders = EventTracker.getInstance().getFilterGroups().get(i);
            // For each stored id the option list is searched from its start, and the first enabled
            // match is checked. Example: with stored ids '3,7' and enabled options 7 and 3, both
            // get checked, each on its own pass.
            if (!subCategoryIds.equalsIgnoreCase("")) {
                String prevSubCat[] = subCategoryIds.split(",");
                if (prevSubCat.length != 0) {
                    if (filterHeaders.getType().equalsIgnoreCase("Subcategory")) {
                        for (int c = 0; c < prevSubCat.length; c++) {
                            ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                            for (int j = 0; j < custFilterOptions.size(); j++) {
                                FilterOption filterOption = custFilterOptions.get(j);
                                if (prevSubCat[c].equalsIgnoreCase(filterOption.getId())) {
                                    if (filterOption.isEnabled()) {
                                        filterOption.setChecked(true);
                                        atLeastOneChecked = true;
                                        break;
                                    }

                                }
                            }
                        }
                    }
                }
            }
            if (!ageIds.equalsIgnoreCase("")) {
                String prevSubCat[] = ageIds.split(",");
                if (prevSubCat.length != 0) {
                    if (filterHeaders.getType().equalsIgnoreCase("Age")) {
                        for (int c = 0; c < prevSubCat.length; c++) {
                            ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                            for (int j = 0; j < custFilterOptions.size(); j++) {
                                FilterOption filterOption = custFilterOptions.get(j);
                                if (prevSubCat[c].equalsIgnoreCase(filterOption.getId())) {
                                    if (filterOption.isEnabled()) {
                                        filterOption.setChecked(true);
                                        atLeastOneChecked = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!brandIds.equalsIgnoreCase("")) {
                String prevSubCat[] = brandIds.split(",");
                if (prevSubCat.length != 0) {
                    if (filterHeaders.getType().equalsIgnoreCase("Brands")) {
                        for (int c = 0; c < prevSubCat.length; c++) {
                            ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                            for (int j = 0; j < custFilterOptions.size(); j++) {
                                FilterOption filterOption = custFilterOptions.get(j);
                                if (prevSubCat[c].equalsIgnoreCase(filterOption.getId())) {
                                    if (filterOption.isEnabled()) {
                                        filterOption.setChecked(true);
                                        atLeastOneChecked = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!priceIds.equalsIgnoreCase("")) {
                // Splits on '~' and compares against option names under screenType 1506, matching
                // how collectSelectedFilters joined them there; otherwise it splits ids on ','.
                String prevSubCat[] = screenType == 1506 ? priceIds.split("~") : priceIds.split(",");
                if (prevSubCat.length != 0) {
                    if (filterHeaders.getType().equalsIgnoreCase("Price")) {
                        for (int c = 0; c < prevSubCat.length; c++) {
                            ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                            for (int j = 0; j < custFilterOptions.size(); j++) {
                                FilterOption filterOption = custFilterOptions.get(j);
                                if (prevSubCat[c].equalsIgnoreCase(screenType == 1506 ? filterOption.getName() : filterOption.getId())) {
                                    if (filterOption.isEnabled()) {
                                        filterOption.setChecked(true);
                                        atLeastOneChecked = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!colorIds.equalsIgnoreCase("")) {
                String prevSubCat[] = colorIds.split(",");
                if (prevSubCat.length != 0) {
                    if (filterHeaders.getType().equalsIgnoreCase("Colors") || filterHeaders.getType().equalsIgnoreCase("Color")) {
                        for (int c = 0; c < prevSubCat.length; c++) {
                            ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                            for (int j = 0; j < custFilterOptions.size(); j++) {
                                FilterOption filterOption = custFilterOptions.get(j);
                                if (prevSubCat[c].equalsIgnoreCase(filterOption.getId())) {
                                    if (filterOption.isEnabled()) {
                                        filterOption.setChecked(true);
                                        atLeastOneChecked = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!shopForIds.equalsIgnoreCase("")) {
                String prevSubCat[] = shopForIds.split(",");
                if (prevSubCat.length != 0) {
                    if (filterHeaders.getType().equalsIgnoreCase("Shop For")) {
                        for (int c = 0; c < prevSubCat.length; c++) {
                            ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                            for (int j = 0; j < custFilterOptions.size(); j++) {
                                FilterOption filterOption = custFilterOptions.get(j);
                                // A stored name equal to either the both string or the unisex
                                // string is rewritten to the both string before comparing, so an
                                // option named with the both string matches either form. The
                                // rewrite repeats for each option but changes the value only the
                                // first time.
                                if (prevSubCat[c].equalsIgnoreCase(getString(R.string.fc_filter_both)) || prevSubCat[c].equalsIgnoreCase(getString(
                                        R.string.fc_filter_unisex))) {
                                    prevSubCat[c] = getString(R.string.fc_filter_both);
                                }
                                if (prevSubCat[c].equalsIgnoreCase(filterOption.getName())) {
                                    if (filterOption.isEnabled()) {
                                        filterOption.setChecked(true);
                                        atLeastOneChecked = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!discountIds.equalsIgnoreCase("")) {
                String prevSubCat[] = screenType == 1506 ? discountIds.split("~") : discountIds.split(",");
                if (prevSubCat.length != 0) {
                    if (filterHeaders.getType().equalsIgnoreCase("Discount")) {
                        for (int c = 0; c < prevSubCat.length; c++) {
                            ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                            for (int j = 0; j < custFilterOptions.size(); j++) {
                                FilterOption filterOption = custFilterOptions.get(j);
                                if (prevSubCat[c].equalsIgnoreCase(screenType == 1506 ? filterOption.getName() : filterOption.getId())) {
                                    if (filterOption.isEnabled()) {
                                        filterOption.setChecked(true);
                                        atLeastOneChecked = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (!ratingIds.equalsIgnoreCase("")) {
                String prevSubCat[] = ratingIds.split(",");
                if (prevSubCat.length != 0) {
                    if (filterHeaders.getType().equalsIgnoreCase("Rating")) {
                        for (int c = 0; c < prevSubCat.length; c++) {
                            ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                            for (int j = 0; j < custFilterOptions.size(); j++) {
                                FilterOption filterOption = custFilterOptions.get(j);
                                // The stored value is a digit, so each option's range is reduced
                                // with ratingLowerBound before comparing. Example: a stored '4'
                                // matches an option whose id, or whose name under 1506, is
                                // '[4,5]'.
                                if (prevSubCat[c].equalsIgnoreCase(ratingLowerBound(screenType == 1506 ? filterOption.getName() : filterOption.getId()))) {
                                    if (filterOption.isEnabled()) {
                                        filterOption.setChecked(true);
                                        atLeastOneChecked = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (!superSaverId.equalsIgnoreCase("")) {
                String prevSubCat[] = superSaverId.split(",");
                if (prevSubCat.length != 0) {
                    if (filterHeaders.getType().equalsIgnoreCase("Super Saver")) {
                        for (int c = 0; c < prevSubCat.length; c++) {
                            ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                            for (int j = 0; j < custFilterOptions.size(); j++) {
                                FilterOption filterOption = custFilterOptions.get(j);
                                if (prevSubCat[c].equalsIgnoreCase(filterOption.getName())) {
                                    if (filterOption.isEnabled()) {
                                        filterOption.setChecked(true);
                                        atLeastOneChecked = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (!deliveryIds.equalsIgnoreCase("")) {
                String prevSubCat[] = deliveryIds.split(",");
                if (prevSubCat.length != 0) {
                    if (filterHeaders.getType().equalsIgnoreCase("Delivery Time")) {
                        for (int c = 0; c < prevSubCat.length; c++) {
                            ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                            for (int j = 0; j < custFilterOptions.size(); j++) {
                                FilterOption filterOption = custFilterOptions.get(j);
                                if (prevSubCat[c].equalsIgnoreCase(filterOption.getId())) {
                                    if (filterOption.isEnabled()) {
                                        filterOption.setChecked(true);
                                        atLeastOneChecked = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (!premiumIds.equalsIgnoreCase("")) {
                // Premium and availability values are compared whole, without splitting, and their
                // group type is matched against string resources instead of literals.
                String prevSubCat = premiumIds;
                if (!prevSubCat.equalsIgnoreCase("")) {
                    if (filterHeaders.getType().equalsIgnoreCase(getString(R.string.fc_filter_premium))) {
                        ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                        for (int j = 0; j < custFilterOptions.size(); j++) {
                            FilterOption filterOption = custFilterOptions.get(j);
                            AppLogger.getInstance().info("FilterSearchActivity", "filterOption.getOptionName():  " + filterOption.getName());
                            if (prevSubCat.equalsIgnoreCase(filterOption.getId())) {
                                if (filterOption.isEnabled()) {
                                    filterOption.setChecked(true);
                                    atLeastOneChecked = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (!availabilityId.equalsIgnoreCase("")) {
                String prevSubCat = availabilityId;
                if (!prevSubCat.equalsIgnoreCase("")) {
                    if (filterHeaders.getType().equalsIgnoreCase(getString(R.string.fc_filter_availability))) {
                        ArrayList<FilterOption> custFilterOptions = filterHeaders.getOptions();
                        for (int j = 0; j < custFilterOptions.size(); j++) {
                            FilterOption filterOption = custFilterOptions.get(j);
                            if (prevSubCat.equalsIgnoreCase(filterOption.getId())) {
                                if (filterOption.isEnabled()) {
                                    filterOption.setChecked(true);
                                    atLeastOneChecked = true;
                                    break;
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Runs in the load callback after the options are restored. It clears atLeastOneChecked, so a
     * title click or apply straight after a reload uses the loaded state without fetching again.
     * It then rebuilds the title list and shows the group at index; the adapter selection is set
     * only when index is within the adapter's count.
     */
    private void selectTitle(int index) {
        isFirstLaunch = false;
        atLeastOneChecked = false;
        titleAdapter = new FilterTitleAdapter(this, EventTracker.getInstance().getFilterGroups());
        titleListView.setAdapter(titleAdapter);
        selectedIndex = index;
        if (titleAdapter.getCount() > index) {
            titleAdapter.setSelectedPosition(index);
        }
        refreshTitles(index);
        setupFilterList(EventTracker.getInstance().getFilterGroups().get(index).getOptions(), index);
        // The flag is cleared before applyAndFinish so a pending apply runs only once;
        // applyAndFinish then commits and returns the freshly loaded selections.
        if (applyPending) {
            applyPending = false;
            onFilterUpdate();
            applyAndFinish();
        }

    }

    /**
     * Switches the right-hand list to the clicked group. When picks have changed since the last
     * reload it also starts a fetch, and the local list shown right away stays until selectTitle
     * replaces it with the response.
     */
    class TitleItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideKeyboard(FilterSearchActivity.this);
            if (atLeastOneChecked) {
                searchWithFilters(position);
            }
            titleAdapter.setSelectedPosition(position);
            refreshTitles(position);
            setupFilterList(EventTracker.getInstance().getFilterGroups().get(position).getOptions(), position);
        }
    }

    /**
     * Offline it finishes with 1992 and returns no data. Online it commits LocationHelper's
     * filters, recomputes every id field, and returns the bundle under APPLY_FILTER_DATA plus the
     * flag under isAtLeastOneChecked with result code 1991. Both branches slide the screen out to
     * the right.
     */
    protected void applyAndFinish() {

        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
            Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
            setResult(1992);
            this.finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        } else {
            LocationHelper.getInstance().commitFilters();
            resetFilterValues();
            collectSelectedFilters();
            // The result reuses the intent that started the activity, so its original extras
            // travel back along with the new ones.
            Intent intentFinish = getIntent();
            intentFinish.putExtra("APPLY_FILTER_DATA", buildResultBundle());
            intentFinish.putExtra("isAtLeastOneChecked", atLeastOneChecked);
            setResult(1991, intentFinish);
            this.finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    /**
     * Posted to the UI thread so callbacks may call it. When an adapter exists it only redraws the
     * titles and index is ignored; otherwise it builds the adapter and shows the options of group
     * index, provided any groups exist.
     */
    public void refreshTitles(final int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (titleAdapter != null) {
                    titleAdapter.notifyDataSetChanged();
                } else if (EventTracker.getInstance().getFilterGroups().size() > 0) {
                    titleAdapter = new FilterTitleAdapter(FilterSearchActivity.this, EventTracker.getInstance().getFilterGroups());
                    titleListView.setAdapter(titleAdapter);
                    setupFilterList(EventTracker.getInstance().getFilterGroups().get(index).getOptions(), index);
                }
            }
        });
    }

    @Override
    public void onFilterUpdate() {
        // Redraws the titles for the current group; selectTitle calls this just before a pending
        // apply finishes.
        refreshTitles(selectedIndex);
    }

    @Override
    public void onSelectionNoop() {
    }

    /**
     * Uses the darker grey when the current adapter reports any selected option and the lighter
     * grey when it reports none; filterAdapter must already exist.
     */
    public void updateClearButtonColor() {
        if (filterAdapter.getSelectedCount() > 0) {
            clearButton.setTextColor(getResources().getColor(R.color.gray700));
        } else {
            clearButton.setTextColor(getResources().getColor(R.color.gray400));
        }
    }

    @Override
    public void onOptionsCleared() {
    }

    @Override
    public void onRetryRequested() {
        // Repeats the search for the current group with freshly collected picks.
        searchWithFilters(selectedIndex);
    }

    @Override
    public void onUserLoginStatusChange(boolean b, boolean b1, int i) {

    }

    /**
     * The apply ripple sets applyPending first. Offline it then reverts uncommitted picks and
     * finishes with 1992; online it reports the tracked picks to ListingAnalytics and either
     * reloads, finishing later in selectTitle, or finishes at once when nothing changed. The
     * cancel ripple finishes with 1992 without reverting.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.ripApply:
                applyPending = true;
                if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
                    // Only this offline branch reverts the picks; the offline branch inside
                    // applyAndFinish finishes without reverting.
                    revertAppliedFilters();
                    Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
                    setResult(1992);
                    this.finish();
                    overridePendingTransition(0, R.anim.slide_out_right);

                } else {
                    ListingAnalytics.trackFilter(this, selectedFilters, null, screenType, "visual_filter", "applied");
                    if (atLeastOneChecked) {
                        searchWithFilters(selectedIndex);
                    } else {
                        applyAndFinish();
                    }
                }
                break;
            case R.id.ripCancel:
                setResult(1992);
                this.finish();
                overridePendingTransition(0, R.anim.slide_out_right);
                break;
        }
    }

    /**
     * Copies the option's new checked state into the shared group at mainPosition, updates the
     * clear button, keeps selectedFilters in step and then redraws the titles. It sets
     * atLeastOneChecked on every call, uncheck included, so the next apply reloads.
     */
    @Override
    public void onOptionChecked(final int mainPosition, final FilterOption option) {
        atLeastOneChecked = true;
        selectedIndex = mainPosition;
        // Options of group types named in neither condition below, such as Shop For or the TypeN
        // groups, are not copied here. The comparisons use equals, so the type and the id or name
        // must match case for case.
        if (EventTracker.getInstance().getFilterGroups() != null && EventTracker.getInstance().getFilterGroups().size() > mainPosition) {
            for (int i = 0; i < EventTracker.getInstance().getFilterGroups().get(mainPosition).getOptions().size(); i++) {
                // options of these groups are matched by id, the others by name
                if (option.getGroupType().equals("Subcategory") || option.getGroupType().equals("Age") || option.getGroupType().equals("Brands") || option.getGroupType().equals("Premium") || option.getGroupType().equals("Color")) {

                    if (option.getId().equals(EventTracker.getInstance().getFilterGroups().get(mainPosition).getOptions().get(i).getId())) {
                        EventTracker.getInstance().getFilterGroups().get(mainPosition).getOptions().get(i).setChecked(option.isChecked());
                    }
                } else if (option.getGroupType().equals("Discount") || option.getGroupType().equals("Price") || option.getGroupType().equals("Rating") || option.getGroupType().equals("Delivery Time")) {
                    if (option.getName().equals(EventTracker.getInstance().getFilterGroups().get(mainPosition).getOptions().get(i).getName())) {
                        EventTracker.getInstance().getFilterGroups().get(mainPosition).getOptions().get(i).setChecked(option.isChecked());
                    }
                }


            }

        }
        updateClearButtonColor();
        // The first event for a group type creates that type's list, which stays empty if the
        // event is an uncheck. Example: checking X in Brands gives {Brands=[X]}, unchecking it
        // leaves {Brands=[]}, and checking it again adds X back once.
        if (!selectedFilters.containsKey(option.getGroupType())) {
            ArrayList valuesList = new ArrayList<>();
            if (option.isChecked()) {
                if (!valuesList.contains(option.getName())) {
                    valuesList.add(option.getName());
                }
            }

            selectedFilters.put(option.getGroupType(), valuesList);
        } else {
            ArrayList valuesList = (ArrayList) selectedFilters.get(option.getGroupType());
            if (valuesList.contains(option.getName())) {
                if (!option.isChecked()) {
                    valuesList.remove(option.getName());
                }
            } else {
                if (option.isChecked()) {
                    valuesList.add(option.getName());
                }
            }
        }
        refreshTitles(mainPosition);
    }

    @Override
    public void onBackPressed() {
        // Leaves with 1992 and no data, as cancel does; picks made on this screen are not reverted
        // on this path.
        setResult(1992);
        this.finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        selectedItems.clear();
        switch (v.getId()) {
            case R.id.ivBackArrow:
            case R.id.btnCancle:
                setResult(1992);
                this.finish();
                overridePendingTransition(0, R.anim.slide_out_right);
                break;
            // Clearing marks the selection as changed, so the next apply or title click reloads
            // with the cleared state instead of finishing at once.
            case R.id.tv_clear:
                clearButton.setTextColor(getResources().getColor(R.color.gray400));
                filterAdapter.clearSelections();
                atLeastOneChecked = true;
                titleAdapter.notifyDataSetChanged();
                break;
            case R.id.buttonRefresh:
                searchWithFilters(selectedIndex);
                break;
            // This path does not set applyPending, so a reload started here updates the lists and
            // the screen stays open. In both branches the current filter JSON is then stored in
            // LocationHelper.
            case R.id.btnApply:
                AppLogger.getInstance().info("FilterSearchActivity", "isAtLeastOneChecked:  " + atLeastOneChecked);
                if (atLeastOneChecked) {
                    searchWithFilters(selectedIndex);
                } else {
                    applyAndFinish();
                }
                LocationHelper.getInstance().setFiltersJson(filtersJson);
                break;

        }
    }

    /**
     * Order matters: the layout is set before the base setup and bindViews look up views, and
     * readIntentExtras runs last; onResume then builds the lists from the shared groups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_main);
        initLayout();
        initBase();
        bindViews();
        readIntentExtras();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The search key only hides the keyboard and drops focus, returning true to consume the event,
     * because filtering already happened as the text changed. Other actions return false and get
     * default handling.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppLogger.getInstance().info("FilterSearchActivity", "ssearched");
            hideKeyboard(this);
            searchEditText.clearFocus();
            return true;
        }
        return false;
    }

    /**
     * A pending apply ends the screen with 1992; in every case the placeholder with its refresh
     * button then replaces the filter area.
     */
    @Override
    public void onError(String msg) {
        AppLogger.getInstance().info("ABCD", "onError" + msg);
        if (applyPending) {
            applyPending = false;
            setResult(1992);
            this.finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
        showPlaceholder(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells LocationHelper the screen is hidden; onResume and readIntentExtras set it visible
        // again.
        LocationHelper.getInstance().setScreenVisible(false);
    }

    /**
     * Rebuilds the lists from the shared groups each time the screen returns, so changes made to
     * those groups elsewhere show up. When groups exist, refreshTitles(0) only redraws here,
     * because setupFilters has just created the adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocationHelper.getInstance().setScreenVisible(true);
        setupFilters();
        if (titleAdapter != null) {
            refreshTitles(0);

        }
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A null response shows a toast and the placeholder and, if an apply was pending, finishes
     * with 1992. Otherwise the placeholder is hidden, the cart tracker refreshed and the response
     * bound through setFilterArrays with the requested index. Exceptions thrown while binding are
     * logged and swallowed, which leaves the screen as it was.
     */
    @Override
    public void onFiltersLoaded(JSONObject response, int index) {
        try {
            if (response == null) {
                Toast.makeText(getActivityContext(), getString(R.string.no_filters_available), Toast.LENGTH_SHORT).show();
                showPlaceholder(false);
                if (applyPending) {
                    applyPending = false;
                    setResult(1992);
                    this.finish();
                    overridePendingTransition(0, R.anim.slide_out_right);
                }
            } else {
                hidePlaceholder();
                loader.refresh(false);
                setFilterArrays(response, false, index);
            }
        } catch (Exception e) {
            AnalyticsTracker.logException(e);
            e.printStackTrace();
        }

    }

}

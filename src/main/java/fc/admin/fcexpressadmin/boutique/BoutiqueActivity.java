/*
 * Runs a seven-tab boutique landing screen: a collapsing header and tab strip over a view pager,
 * plus a bottom filter bar whose buttons open either an inline panel through FilterController or
 * BoutiqueFilterActivity for a result. Filter state is kept in two places that must agree: the
 * shared filter groups held by EventTracker, and pageTypeModel, whose comma-separated gender, age,
 * subcategory and brand fields record what is selected. Before an edit, FilterRefreshTask
 * snapshots both, so restoreFilterBackup can roll back a dismissed or unapplied edit.
 * updateFilterSummaries then marks options from the model, rewrites the summary texts and recounts
 * active filters. Picks on the tabs end in launches of BoutiqueListingActivity with a newly filled
 * model.
 */
package fc.admin.fcexpressadmin.boutique;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.example.fc_thread_executor.executor.BackgroundTask;
import com.example.fc_thread_executor.executor.ThreadExecutor;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.behaviour.QuickReturnFloaterBehavior;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.BoutiqueDialog;
import fc.admin.fcexpressadmin.view.FilterController;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import filters.FilterBase;
import filters.FilterGroup;
import filters.FilterOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import l9.ShopByFragment;

import ea.BestSellersActivity;
import listing.BrandItem;
import tracking.EventTracker;
import app.debug.AppLogger;
import app.shop.category.BoutiqueSection;
import mm.TabFragment;
import mm.TabPagerAdapter;
import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;
import ru.noties.scrollable.app.TabsLayout;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import app.logging2.RequestHandler2;

import offers.OfferItem;
import x4.ShopByAgeItem;
import x4.ShopByCatItem;

import x9.ActivityCallbacks;

import app.analytics2.AnalyticsTracker;
import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.EnumUtils$FromScreen;
import helpers.ViewSizeUtils;

import app.config4.AppConfig;
import com.yalantis.ucrop.model.AppConfiguration;
import yc.ExceptionUtils;
import yc.PageOrigin;

/**
 * Boutique landing screen with seven tabs. Today's, best sellers, last day and upcoming are
 * BoutiqueEventFragment; premium brands is BestSellersActivity; shop-by-category and shop-by-age
 * are ShopByFragment. A bottom filter bar drives both an inline filter panel and
 * BoutiqueFilterActivity.
 */
public class BoutiqueActivity extends BaseActivity implements ActivityCallbacks {
    /**
     * Used as both the first delay and the repeat period of the countdown timer scheduled in
     * onCreate; 60 * 1000 ms gives one refresh per minute. It is static and public, so a change
     * applies to timers scheduled by later instances.
     */
    public static long refreshIntervalMs = 60 * 1000;
    public WrapContentViewPager viewPager;
    public TabPagerAdapter tabAdapter;
    public TabsLayout tabsLayout;
    public LinearLayout bottomFilterBar;
    /**
     * Current listing and filter parameters. The age, gender, subcategory and brand fields are
     * comma-separated strings that updateFilterSummaries matches against filter options. The whole
     * object is replaced by the model returned from BoutiqueFilterActivity or by the backup
     * snapshot.
     */
    public PageTypeModel2 pageTypeModel;
    /**
     * Snapshot made by backupPageModel through getClone; restoreFilterBackup and the age and
     * gender buttons copy it back into pageTypeModel. It stays null until the first
     * FilterRefreshTask has run, and both restore paths skip it while null.
     */
    public PageTypeModel2 pageTypeModelBackup;
    public String logTag = "BoutiqueActivity";
    /**
     * Section that was opened or last picked; eventTypeToTabIndex maps it to a pager index, and
     * onClearFilters and onCheckFilters use it to decide whether the current page is a
     * BoutiqueEventFragment.
     */
    public BoutiqueSection eventType;
    public boolean hasPendingChange = false;
    /**
     * Random id picked in onCreate and passed to every fetchData call; onDestroy cancels requests
     * under three tag prefixes joined with this id, so a tab's requests are only cancelled if they
     * are tagged the same way.
     */
    public int requestId = 0;
    public boolean offerImageVisible = true;
    public String offerImageUrl = "";
    public long offerStartTime = 0, offerEndTime = 0;
    /**
     * Sent to BoutiqueFilterActivity as isAtleastOneChecked. onFilterOpened sets it; clearing,
     * dismissing and every activity result reset it to false.
     */
    public boolean anyFilterChecked = false;
    /**
     * Passed to FilterController and, as KEY_SCREENTYPE, to BoutiqueFilterActivity.
     */
    int screenType = 1507;
    LinearLayout visualFilterLayout;
    LinearLayout genderFilterLayout;
    LinearLayout ageFilterLayout;
    RobotoTextView genderDesc;
    RobotoTextView ageDesc;
    RobotoTextView apparelDesc;
    RobotoTextView genderText;
    RobotoTextView ageText;
    IconFontFace filterIcon;
    /**
     * Analytics screen name chosen by logFilterScreen for the current tab. initFilterController
     * hands its value to FilterController before handleIntent has run logFilterScreen, so the
     * controller gets the empty initial string.
     */
    String filterAnalyticsLabel = "";
    /**
     * filterCount keeps the enabled, selected options of every group, ageFilterCount keeps only
     * those in the Age group, and previousFilterCount keeps filterCount as it was before the last
     * recount.
     */
    int previousFilterCount = 0;
    int filterCount = 0;
    int ageFilterCount = 0;
    int pendingCount = 0;
    private ScrollableLayout scrollableLayout;
    private BoutiqueDialog dialog;
    private Timer refreshTimer;
    private BottomSheetBehavior bottomSheetBehavior;
    private FilterController filterController;
    private TextView filterText;
    private String refTag = "";
    /**
     * Tab fragments in pager order: 0 today, 1 best sellers, 2 last day, 3 premium brands, 4 shop
     * by category, 5 shop by age, 6 upcoming. The index-based casts in applyFilterToTab,
     * refreshTabFragments, selectEventTab and the countdown timer depend on this order.
     */
    private List tabFragments = null;
    /**
     * True while BoutiqueFilterActivity has been launched and no result has come back. While
     * it is set, the filter bar click does nothing and a collapsing bottom sheet keeps pending
     * changes.
     */
    private boolean filterOpen = false;
    /**
     * Clones of the filter groups made by backupFilterData. A restore assigns this same list to
     * EventTracker, so later edits to the live groups also change these objects until the next
     * snapshot replaces the list.
     */
    private ArrayList filterBackup = new ArrayList();

    /**
     * Resets both counters, then walks every option of every group. An option counts only if it is
     * both selected and enabled, and options in the group typed Age (any case) add to both totals.
     * Example: two Age options and one Brand option selected and enabled give filterCount 3 and
     * ageFilterCount 2; a selected but disabled option adds nothing. The labels are refreshed at
     * the end.
     */
    private void countActiveFilters() {
        previousFilterCount = filterCount;
        ageFilterCount = 0;
        filterCount = 0;

        for (int i = 0; i < EventTracker.getInstance().filterGroups.size(); i++) {
            FilterGroup filterGroup = (FilterGroup) EventTracker.getInstance().filterGroups.get(i);
            ArrayList filterSubGroupList = filterGroup.getOptions();
            if (filterGroup.getType().equalsIgnoreCase("Age")) {
                for (int k = 0; k < filterSubGroupList.size(); k++) {
                    FilterOption subItem = (FilterOption) filterSubGroupList.get(k);
                    if (subItem.isSelected() == true) {
                        if (subItem.isEnabled()) {
                            filterCount++;
                            ageFilterCount++;
                        }
                    }
                }
            } else {
                for (int k = 0; k < filterSubGroupList.size(); k++) {
                    FilterOption subItem = (FilterOption) filterSubGroupList.get(k);
                    if (subItem.isSelected() == true) {
                        if (subItem.isEnabled()) {
                            filterCount++;
                        }
                    }
                }
            }
        }
        updateFilterLabels();
    }

    /**
     * Starts a new list rather than clearing the old one, so a list that restoreFilterBackup has
     * installed as the live groups is left untouched. Entries that are not FilterGroup are
     * skipped, and a group whose clone throws is left out after its stack trace is printed, so the
     * backup can hold fewer groups than the live list.
     */
    private void backupFilterData() {
        filterBackup = new ArrayList();
        for (int i = 0; i < EventTracker.getInstance().filterGroups.size(); i++) {
            FilterBase filterBase = (FilterBase) EventTracker.getInstance().filterGroups.get(i);
            if (filterBase instanceof FilterGroup) {
                FilterGroup filterGroup = (FilterGroup) filterBase;
                try {
                    FilterGroup dupFGroup = filterGroup.clone();
                    filterBackup.add(dupFGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called from FilterRefreshTask.doWork. pageTypeModel must not be null here; handleIntent
     * makes sure of that by creating an empty model when the intent has none.
     */
    private void backupPageModel() {
        pageTypeModelBackup = pageTypeModel.getClone();
    }

    /**
     * Reuses any tab fragment that the fragment manager still holds under its tag, as after the
     * activity is recreated, and creates a new one for its section otherwise. The returned list is
     * also stored in tabFragments, and its order fixes every tab index used elsewhere.
     */
    private List createTabFragments() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        tabFragments = new ArrayList();
        BoutiqueEventFragment todaysEventsListFragment = (BoutiqueEventFragment) supportFragmentManager
                .findFragmentByTag("Todays_Events");

        if (todaysEventsListFragment == null) {
            todaysEventsListFragment = BoutiqueEventFragment.newInstance(BoutiqueSection.TODAYS_BOUTIQUE);
        }
        BoutiqueEventFragment lastEventsListFragment = (BoutiqueEventFragment) supportFragmentManager
                .findFragmentByTag("Last_Events");
        if (lastEventsListFragment == null) {
            lastEventsListFragment = BoutiqueEventFragment.newInstance(BoutiqueSection.LAST_DAY);
        }
        BoutiqueEventFragment bestSellerListFragment = (BoutiqueEventFragment) supportFragmentManager
                .findFragmentByTag("Best_Sellers");

        if (bestSellerListFragment == null) {
            bestSellerListFragment = BoutiqueEventFragment.newInstance(BoutiqueSection.BEST_SELLERS);

        }
        BestSellersActivity premiumBrands = (BestSellersActivity) supportFragmentManager
                .findFragmentByTag("Premium_Brands");

        if (premiumBrands == null) {
            premiumBrands = new BestSellersActivity(BoutiqueSection.PREMIUM);
        }
        ShopByFragment shopByCat = (ShopByFragment) supportFragmentManager
                .findFragmentByTag("Shop_By_Cat");
        if (shopByCat == null) {
            shopByCat = ShopByFragment.newInstance(BoutiqueSection.SHOP_BY_CAT);
        }
        ShopByFragment shopByAge = (ShopByFragment) supportFragmentManager
                .findFragmentByTag("Shop_By_Age");
        if (shopByAge == null) {
            shopByAge = ShopByFragment.newInstance(BoutiqueSection.SHOP_BY_AGE);
        }

        BoutiqueEventFragment upcommingListingFragment = (BoutiqueEventFragment) supportFragmentManager
                .findFragmentByTag("Upcomming_Events");

        if (upcommingListingFragment == null) {
            upcommingListingFragment = BoutiqueEventFragment
                    .newInstance(BoutiqueSection.UPCOMMING);
        }

        // Best sellers goes to index 1 and last day to index 2, even though they are looked up in
        // the other order; eventTypeToTabIndex and logFilterScreen use the same numbering.
        Collections.addAll(tabFragments, new TabFragment[]{todaysEventsListFragment, bestSellerListFragment, lastEventsListFragment, premiumBrands, shopByCat, shopByAge, upcommingListingFragment});
        return tabFragments;
    }

    /**
     * Colours the filter bar to show which button is active. The gender and age button ids light
     * only their own label and dim the filter icon to 0.6 alpha. The visual filter id and any
     * other value, such as the 1 passed after applying or the 142 from updateFilterSummaries,
     * colour each summary light grey while it still reads the select placeholder and darker once
     * something is chosen.
     */
    private void updateFilterColors(int clickedEvent) {
        switch (clickedEvent) {
            case R.id.llBouVisualFilter:
                // The summary is compared with the placeholder string, so a summary that happens
                // to match that text is also shown as unselected.
                if (genderDesc.getText().equals(getString(R.string.select))) {
                    genderDesc.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                } else genderDesc.setTextColor(ContextCompat.getColor(this, R.color.gray700));

                if (ageDesc.getText().equals(getString(R.string.select))) {
                    ageDesc.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                } else ageDesc.setTextColor(ContextCompat.getColor(this, R.color.gray700));

                if (apparelDesc.getText().equals(getString(R.string.select))) {
                    apparelDesc.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                } else apparelDesc.setTextColor(ContextCompat.getColor(this, R.color.gray700));

                filterText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                ageText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                genderText.setTextColor(ContextCompat.getColor(this, R.color.gray800));

                filterIcon.setAlpha(1f);
                break;
            case R.id.llBouGenderFlt:
                genderDesc.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                ageDesc.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                apparelDesc.setTextColor(ContextCompat.getColor(this, R.color.gray400));

                filterIcon.setAlpha(0.6f);
                filterText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                ageText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                genderText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                break;
            case R.id.llBouAgeFlt:
                genderDesc.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                ageDesc.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                apparelDesc.setTextColor(ContextCompat.getColor(this, R.color.gray400));

                filterText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                ageText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                genderText.setTextColor(ContextCompat.getColor(this, R.color.gray400));

                filterIcon.setAlpha(0.6f);
                break;
            default:
                if (genderDesc.getText().equals(getString(R.string.select))) {
                    genderDesc.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                } else genderDesc.setTextColor(ContextCompat.getColor(this, R.color.gray700));

                // In the default case the age colour follows the model's age field rather than the
                // summary text. If pageTypeModel is null the condition is false and the darker
                // colour is used.
                if (pageTypeModel != null && pageTypeModel.getAge().equals(""))
                    ageDesc.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                else ageDesc.setTextColor(ContextCompat.getColor(this, R.color.gray700));

                if (apparelDesc.getText().equals(getString(R.string.select))) {
                    apparelDesc.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                } else apparelDesc.setTextColor(ContextCompat.getColor(this, R.color.gray700));

                filterText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                ageText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                genderText.setTextColor(ContextCompat.getColor(this, R.color.gray800));

                filterIcon.setAlpha(1f);
                break;
        }
    }

    /**
     * Arguments for BoutiqueFilterActivity. An empty filter name is passed when the whole
     * filter screen is opened rather than one sub-filter.
     */
    private Bundle buildFilterBundle(String from) {
        // BoutiqueFilterActivity reads these keys. PAGETYPEMODEL is also the key under which
        // onApplyFilterResult reads the edited model back from the APPLY_FILTER_DATA bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREENTYPE", screenType);
        bundle.putString("KEY_FILTER_NAME", from);
        bundle.putBoolean("isAtleastOneChecked", anyFilterChecked);
        bundle.putSerializable("PAGETYPEMODEL", pageTypeModel);
        return bundle;
    }

    /**
     * Clears an event tab's list and fetches it again under this screen's requestId. The cast fits
     * only the BoutiqueEventFragment positions 0, 1, 2 and 6.
     */
    private void refreshTabFragment(TabFragment next, boolean clearFirst) {
        BoutiqueEventFragment fragment = (BoutiqueEventFragment) next;
        fragment.clearData();
        fragment.fetchData(requestId);
    }

    /**
     * Runs from a runnable posted two seconds after initViews. The cast requires the bottom bar's
     * parent to be a CoordinatorLayout; the behavior is set on the existing layout params object
     * and not reapplied to the view.
     */
    private void attachQuickReturnBehavior() {
        AppLogger.getInstance().e("check_bool", "check_bool");
        CoordinatorLayout.LayoutParams bottomBarLayoutParams = (CoordinatorLayout.LayoutParams) bottomFilterBar
                .getLayoutParams();
        bottomBarLayoutParams.setBehavior(new QuickReturnFloaterBehavior(this));
    }

    /**
     * Builds the filter and age button labels from the counters. Example: filterCount 3 and
     * ageFilterCount 2 give the filters text followed by " (3)" with an orange icon, and the age
     * text followed by " (2)"; a count of 0 leaves the plain text and, for filters, a grey icon.
     */
    private void updateFilterLabels() {
        StringBuffer filterSb = new StringBuffer(getResources().getString(R.string.filters));
        StringBuffer ageSb = new StringBuffer(getString(R.string.fc_caps_age));
        // Only filterIcon is null-checked. ageText and filterText are used directly, so this must
        // not run before initViews has looked them up.
        if (filterIcon != null) {
            if (filterCount > 0) {
                filterSb.append(" (" + filterCount + ")");
                filterIcon.setTextColor(ContextCompat.getColor(this, R.color.orange400));
            } else
                filterIcon.setTextColor(ContextCompat.getColor(this, R.color.gray500));
        }
        if (ageFilterCount > 0) {
            ageSb.append(" (" + ageFilterCount + ")");
        }
        AppLogger.getInstance().e(logTag, "age   " + ageSb.toString() + "  " + filterSb.toString() + "  " + ageFilterCount);
        ageText.setText(ageSb.toString());
        filterText.setText(filterSb.toString());
    }

    /**
     * The order here matters: the pager and tabs must exist before handleIntent selects a tab, the
     * filter views must be found before initFilterController, and the bottom sheet is wired after
     * handleIntent. Filter buttons are left disabled until enableFilterButtons is called.
     */
    private void initViews() {
        bottomFilterBar = findViewById(R.id.llBoutiqueVisualFilterBar);
        // Empties the shared groups so that options left by an earlier screen are not counted or
        // shown here until new groups are loaded.
        EventTracker.getInstance().filterGroups.clear();
        View header = findViewById(R.id.headerImg);
        // The height returned for the resized header becomes the scroll range of the collapsing
        // layout a few lines below.
        int headerHeight = ViewSizeUtils.resizeByRatio(this, header, 1.0F, 3.2653F);
        ImageLoader.loadImage(this, AppConfig.getInstance().getBoutiqueBannerUrl(), (ImageView) header, R.drawable.place_holder_selector, TrackingScreen.OTHER, logTag);
        tabsLayout = (TabsLayout) findViewById(R.id.tabs);
        tabsLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollable_layout);
        scrollableLayout.setDraggableView(tabsLayout);
        AppLogger.getInstance().e(logTag, "" + headerHeight);
        scrollableLayout.setMaxScrollY(headerHeight);
        viewPager = (WrapContentViewPager) findViewById(R.id.view_pager);
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), getResources(), createTabFragments());
        viewPager.setAdapter(tabAdapter);
        // A limit of 7 is at least the six neighbours of any page, so the pager keeps all seven
        // tab fragments alive.
        viewPager.setOffscreenPageLimit(7);
        tabsLayout.setViewPager(viewPager);
        scrollableLayout
                .setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
                    @Override
                    public boolean canScrollVertically(int i) {
                        // The adapter decides, for the page now shown, whether its content can
                        // still scroll in direction i, and the outer layout uses that answer when
                        // handling drags.
                        return tabAdapter.canScrollVertically(viewPager.getCurrentItem(), i);
                    }
                });
        scrollableLayout
                .setOnScrollChangedListener(new OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(int y, int oldY, int maxY) {
                        float tabsTranslationY;
                        // Keeps the tabs pinned once the header is fully scrolled away. Example:
                        // with maxY 400, y 200 gives a translation of 0, and y 450 gives 50, which
                        // cancels the extra scroll. The header moves by y / 2 in integer division
                        // for a parallax effect, so y 201 moves it 100.
                        if (y < maxY) {
                            tabsTranslationY = 0;
                        } else {
                            tabsTranslationY = y - maxY;
                        }
                        tabsLayout.setTranslationY(tabsTranslationY);
                        header.setTranslationY(y / 2);
                    }
                });
        visualFilterLayout = (LinearLayout) findViewById(R.id.llBouVisualFilter);
        genderFilterLayout = (LinearLayout) findViewById(R.id.llBouGenderFlt);
        ageFilterLayout = (LinearLayout) findViewById(R.id.llBouAgeFlt);

        // Registering click listeners below does not re-enable the buttons; enableFilterButtons
        // has to be called before they respond.
        disableFilterButtons();

        visualFilterLayout.setOnClickListener(this);
        genderFilterLayout.setOnClickListener(this);
        ageFilterLayout.setOnClickListener(this);
        filterIcon = (IconFontFace) findViewById(R.id.tvBouFilterIcon);
        filterText = (TextView) findViewById(R.id.tvBouFilter);
        genderText = (RobotoTextView) findViewById(R.id.tvBouGender);
        ageText = (RobotoTextView) findViewById(R.id.tvBouAge);

        genderDesc = (RobotoTextView) findViewById(R.id.tvBouGenderDesc);
        genderDesc.setText(getString(R.string.select));
        ageDesc = (RobotoTextView) findViewById(R.id.tvBouAgeDesc);
        ageDesc.setText(getString(R.string.select));
        apparelDesc = (RobotoTextView) findViewById(R.id.tvBouApprlFltDesc);
        apparelDesc.setText(getString(R.string.select));

        initFilterController();
        handleIntent(getIntent());
        RelativeLayout llBottomSheet = (RelativeLayout) findViewById(R.id.linear_layout_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        bottomSheetBehavior
                .setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet,
                                               int newState) {
                        // When the sheet collapses, unsaved edits in the inline panel are thrown
                        // away, except while BoutiqueFilterActivity is open. The bar is shown
                        // again in either case.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {

                            if (!filterOpen && filterController.hasPendingChanges()) {
                                filterController.discardChanges();
                            }
                            bottomFilterBar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet,
                                        float slideOffset) {

                    }
                });
        // Delays the behavior setup by 2000 ms after the views are built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                attachQuickReturnBehavior();
            }
        }, 2000);
    }

    /**
     * Empties the four selection fields of the model only. The filter groups and the summary texts
     * are not touched.
     */
    public void resetFilterSelections() {
        pageTypeModel.setGender("");
        pageTypeModel.setAge("");
        pageTypeModel.setSubCatId("");
        pageTypeModel.setBrandId("");
    }

    public void disableFilterButtons() {
        visualFilterLayout.setEnabled(false);
        genderFilterLayout.setEnabled(false);
        ageFilterLayout.setEnabled(false);
    }

    public void enableFilterButtons() {
        visualFilterLayout.setEnabled(true);
        genderFilterLayout.setEnabled(true);
        ageFilterLayout.setEnabled(true);
    }

    /**
     * Reloads one tab under requestId, and only while the screen is active. Event tabs are cleared
     * and fetched through refreshTabFragment; tab 3 and tabs 4 and 5 fetch through their own
     * types. A position outside 0 to 6 does nothing. Any exception, such as a bad cast or index,
     * is printed and swallowed.
     */
    public void applyFilterToTab(int pos, boolean clearFirst) {
        try {
            if (!isActivityActive) {
                return;
            }

            TabFragment fragment = (TabFragment) tabFragments.get(pos);

            switch (pos) {
                case 0:
                    refreshTabFragment(fragment, clearFirst);
                    break;
                case 1:
                    refreshTabFragment(fragment, clearFirst);
                    break;
                case 2:
                    refreshTabFragment(fragment, clearFirst);
                    break;
                case 3:
                    ((BestSellersActivity) fragment).fetchData(requestId);
                    break;
                case 4:
                    ((ShopByFragment) fragment).fetchData(requestId);
                    break;
                case 5:
                    ((ShopByFragment) fragment).fetchData(requestId);
                    break;
                case 6:
                    refreshTabFragment(fragment, clearFirst);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClearFilters() {
        anyFilterChecked = false;
        if (eventType == BoutiqueSection.TODAYS_BOUTIQUE) {
            BoutiqueEventFragment currentPagerFragment = (BoutiqueEventFragment) tabAdapter
                    .getFragment(viewPager.getCurrentItem());

            currentPagerFragment.clearFilters();
        } else if (eventType == BoutiqueSection.BEST_SELLERS) {
            BoutiqueEventFragment currentPagerFragment = (BoutiqueEventFragment) tabAdapter
                    .getFragment(viewPager.getCurrentItem());
            currentPagerFragment.clearFilters();
        } else if (eventType == BoutiqueSection.LAST_DAY) {
            BoutiqueEventFragment currentPagerFragment = (BoutiqueEventFragment) tabAdapter
                    .getFragment(viewPager.getCurrentItem());
            currentPagerFragment.clearFilters();
        } else if (eventType == BoutiqueSection.PREMIUM) {
            // nothing to clear on this tab
        } else if (eventType == BoutiqueSection.SHOP_BY_CAT) {
            // nothing to clear on this tab
        } else if (eventType == BoutiqueSection.SHOP_BY_AGE) {
            // nothing to clear on this tab
        } else if (eventType == BoutiqueSection.UPCOMMING) {
            BoutiqueEventFragment currentPagerFragment = (BoutiqueEventFragment) tabAdapter
                    .getFragment(viewPager.getCurrentItem());
            currentPagerFragment.clearFilters();
        }
    }

    @Override
    public void onCheckFilters() {
        AppLogger.getInstance().e(logTag, "aaa onCheckFilter");

        // Applies the controller's pending choices first, so that the page's applyFilters sees
        // them.
        filterController.applyChanges();

        if (eventType == BoutiqueSection.TODAYS_BOUTIQUE) {
            BoutiqueEventFragment currentPagerFragment = (BoutiqueEventFragment) tabAdapter
                    .getFragment(viewPager.getCurrentItem());

            currentPagerFragment.applyFilters();
        } else if (eventType == BoutiqueSection.BEST_SELLERS) {
            BoutiqueEventFragment currentPagerFragment = (BoutiqueEventFragment) tabAdapter
                    .getFragment(viewPager.getCurrentItem());
            currentPagerFragment.applyFilters();
        } else if (eventType == BoutiqueSection.LAST_DAY) {
            BoutiqueEventFragment currentPagerFragment = (BoutiqueEventFragment) tabAdapter
                    .getFragment(viewPager.getCurrentItem());
            currentPagerFragment.applyFilters();
        } else if (eventType == BoutiqueSection.PREMIUM) {
            // nothing to apply on this tab
        } else if (eventType == BoutiqueSection.SHOP_BY_CAT) {
            // nothing to apply on this tab
        } else if (eventType == BoutiqueSection.SHOP_BY_AGE) {
            // nothing to apply on this tab
        } else if (eventType == BoutiqueSection.UPCOMMING) {
            BoutiqueEventFragment currentPagerFragment = (BoutiqueEventFragment) tabAdapter
                    .getFragment(viewPager.getCurrentItem());
            currentPagerFragment.applyFilters();
        }
    }

    /**
     * Marks the model as a boutique page opened from the landing screen, copies the offer's view
     * and coupon, and opens BoutiqueListingActivity for a result under request code 782 with the
     * offer's end and remaining time. onActivityResult branches on the result code alone, so a
     * result from here goes through the same branches as a filter result.
     */
    public void openEventListing(PageTypeModel2 pageTypeModel, OfferItem offerItem) {
        pageTypeModel.setPageTypeValue("boutique");
        pageTypeModel.setView(offerItem.getView());
        pageTypeModel.setRef2Param("boutique_landing");
        pageTypeModel.setCouponCode(offerItem.getCouponCode());

        Intent intent = new Intent(this, BoutiqueListingActivity.class);
        intent.putExtra("page_type_model", pageTypeModel);
        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.putExtra("BOUTIQUE_END_TIME", offerItem.getEndTime());
        intent.putExtra("BOUTIQUE_REMAINING_TIME", offerItem.getRemainingTime());
        startActivityForResult(intent, 782);
    }

    /**
     * Tags the model as a premium page and opens the listing with FLAG_ACTIVITY_CLEAR_TOP; no
     * result is expected.
     */
    public void openPremiumListing(PageTypeModel2 pageTypeModel, EnumUtils$FromScreen from) {
        Intent intent = new Intent(this, BoutiqueListingActivity.class);
        pageTypeModel.setPageTypeValue("premium");
        intent.putExtra("page_type_model", pageTypeModel);
        intent.putExtra("from_screen", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Builds a single-brand model with sale "0" and the configured premium sort, falling back to
     * "NewArrivals" when the setting is null or blank. The web URL comes from the lower-cased
     * brand name. Example: name "Tom & Jerry" with id "42" becomes "tom-&-jerry", then
     * "tom-and-jerry", giving the brand base URL followed by "tom-and-jerry/0/0/42". Only spaces
     * and ampersands are replaced.
     */
    protected void openBrandListing(String id, String s) {
        String sort = AppConfiguration.getInstance().getPremiumbrandSorting();
        if (sort == null || sort.trim().length() == 0) {
            sort = "NewArrivals";
        }

        AppLogger.getInstance().e(logTag, "sortOption: " + sort);

        PageTypeModel2 brandModel = new PageTypeModel2();
        brandModel.setBrandId(id);
        brandModel.setMasterBrandID(id);
        brandModel.setSale("0");
        brandModel.setSort(sort);

        brandModel.setPageTypeValue("premium");
        Intent intent = new Intent(this, BoutiqueListingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        String brandName = s.trim().toLowerCase().replace(" ", "-");
        if (brandName.contains("&")) {
            brandName = brandName.replace("&", "and");
        }
        String brandUrl = ExceptionUtils.getBrandBaseUrl() + brandName + "/0/0/"
                + id;

        brandModel.setWebViewUrl(brandUrl);
        brandModel.setPageTypeForPremium("SINGLE_BRAND_MODEL");

        intent.putExtra("page_type_model", brandModel);
        intent.putExtra("from_screen", EnumUtils$FromScreen.BouAllBrands);
        startActivity(intent);
    }

    /**
     * Requires the intent to carry extras, since getExtras is used without a null check. When a
     * section is given, its tab is marked, logged and shown. For tab 0, or when no section is
     * given, tab 0's data is fetched after a one-second delay; other tabs are left to selectTab.
     * The model is read last, so the calls above still see the previous pageTypeModel.
     */
    public void handleIntent(Intent intent) {
        eventType = (BoutiqueSection) intent.getSerializableExtra("event_type");

        Bundle bundle = intent.getExtras();
        String refTagRecvd = bundle.getString("ref_Tag", "");
        refTag = refTagRecvd;

        // Example: a ref_Tag of "home" becomes "|ref2=home", which logFilterScreen appends to the
        // next tracked screen name before clearing it; a blank or missing tag becomes "".
        if (refTag != null && refTag.trim().length() > 0) {
            refTag = "|ref2=" + refTag;
        } else
            refTag = "";

        if (eventType != null) {
            int pos = eventTypeToTabIndex(eventType);
            tabsLayout.setItemSelected(pos);
            AppLogger.getInstance().e(logTag, "initBout showBottomFilterBar");
            logFilterScreen(pos);
            viewPager.setCurrentItem(pos);

            if (pos > 0) {
                tabsLayout.selectTab(pos);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyFilterToTab(0, false);
                    }
                }, 1000);
            }
        } else {
            logFilterScreen(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyFilterToTab(0, false);
                }
            }, 1000);
        }

        pageTypeModel = (PageTypeModel2) intent
                .getSerializableExtra("page_type_model");
        if (pageTypeModel == null)
            pageTypeModel = new PageTypeModel2();
    }

    public void hideBottomFilterBar(String from) {
        AppLogger.getInstance().e(logTag, "hideBottomFilterBar  from  : " + from);
        bottomFilterBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Chooses the cast by index: 0, 1, 2 and the last index are event tabs, 3 is premium brands
     * and the rest are shop-by tabs. Null entries are skipped. Any exception ends the loop
     * silently, so the tabs after a failing one are not refreshed.
     */
    public void refreshTabFragments() {
        try {
            for (int i = 0; i < tabFragments.size(); i++) {
                if (tabFragments.get(i) != null) {
                    if (i == 0 || i == 1 || i == 2
                            || i == tabFragments.size() - 1) {
                        BoutiqueEventFragment fragment = (BoutiqueEventFragment) tabFragments
                                .get(i);
                        fragment.refreshList();
                    } else if (i == 3) {
                        BestSellersActivity fragment = ((BestSellersActivity) tabFragments
                                .get(i));
                        fragment.refreshList();

                    } else {
                        ShopByFragment fragment = (ShopByFragment) tabFragments
                                .get(i);
                        fragment.refreshList();
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    public void onRefreshRequested() {
        refreshScreen();
    }

    /**
     * Makes the three filter buttons visible and builds the controller with the values of
     * pageTypeModel and filterAnalyticsLabel held at this moment.
     */
    public void initFilterController() {
        visualFilterLayout.setVisibility(View.VISIBLE);
        genderFilterLayout.setVisibility(View.VISIBLE);
        ageFilterLayout.setVisibility(View.VISIBLE);
        filterController = new FilterController(this, this,
                true, bottomFilterBar, PageOrigin.BOUTIQUE_LANDING, pageTypeModel, screenType, filterAnalyticsLabel);
        visualFilterLayout.setOnClickListener(this);
    }

    /**
     * With an APPLY_FILTER_DATA bundle and a network connection, it adopts the returned model,
     * marks matching options, recolours the bar and reloads the current page as a
     * BoutiqueEventFragment. Offline, a toast is shown and the current filters stay as they are.
     * With null data, the current tab is simply fetched again. Data that lacks the bundle changes
     * nothing more.
     */
    public void onApplyFilterResult(Intent data) {
        AppLogger.getInstance().e(logTag, "onApplyFilters prev");
        filterOpen = false;

        if (data != null) {
            Bundle extras = data.getExtras();
            Bundle bundle = extras
                    .getBundle("APPLY_FILTER_DATA");
            if (bundle != null) {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, R.string.connection_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                pageTypeModel = (PageTypeModel2) bundle
                        .getSerializable("PAGETYPEMODEL");

                updateFilterSummaries();
                updateFilterColors(1);
                filterOpen = false;

                BoutiqueEventFragment currentPagerFragment = (BoutiqueEventFragment) tabAdapter
                        .getFragment(viewPager.getCurrentItem());
                currentPagerFragment.reloadWithFilters();
            }
        } else
            applyFilterToTab(viewPager.getCurrentItem(), false);
    }

    @Override
    public void onFilterChangeDone() {

    }

    @Override
    public void showSnackBar(String message, boolean isApply, String filterLabel) {
        AppLogger.getInstance().e(logTag, "onShowSnackBar:" + isApply);
        if (isApply) {
            Snackbar snackbar = Snackbar.make((CoordinatorLayout) findViewById(R.id.clMainContent), message, Snackbar.LENGTH_LONG);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.red300));
            snackbar.show();
        } else {
            final RobotoTextView applyMessage = (RobotoTextView) findViewById(R.id.bou_custom_snackBar_apply_msg);
            Animation slideUp = AnimationUtils.loadAnimation(BoutiqueActivity.this, fc.admin.fcexpressadmin.R.anim.slide_up);
            slideUp.setDuration(500);
            slideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    applyMessage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Animation slideDown = AnimationUtils.loadAnimation(BoutiqueActivity.this, fc.admin.fcexpressadmin.R.anim.slide_down);
                            slideDown.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    applyMessage.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            slideDown.setDuration(500);
                            applyMessage.startAnimation(slideDown);
                        }
                    }, 800);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            applyMessage.startAnimation(slideUp);
        }
    }

    /**
     * Puts back whichever snapshots exist and marks the options again from the restored model;
     * missing snapshots are skipped. Any exception is printed, and the summaries may then be only
     * partly updated.
     */
    public void restoreFilterBackup() {
        filterOpen = false;

        try {
            if (filterBackup != null) {
                EventTracker.getInstance().filterGroups = filterBackup;
            }

            if (pageTypeModelBackup != null) {
                pageTypeModel = pageTypeModelBackup;
            }

            updateFilterSummaries();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * eventType is logged before it is replaced, so the log shows the previous section. An
     * upcoming event opens a non-cancelable dialog whose view-current-events action scrolls tab 0
     * to the top and shows it. Any other section opens the event listing with a new model that
     * carries the offer's moid and coupon plus the current age, gender, brand and subcategory;
     * today's events are also tagged "newtoday".
     */
    public void onEventSelected(BoutiqueSection eventItemType, OfferItem item) {
        AppLogger.getInstance().e(logTag, "selectedEventType:" + eventType);
        eventType = eventItemType;
        if (eventItemType == BoutiqueSection.UPCOMMING) {
            dialog = new BoutiqueDialog(BoutiqueActivity.this, item, new BoutiqueDialog.BoutiqueDialogListener() {
                @Override
                public void onViewCurrentEvents() {
                    dialog.dismiss();

                    BoutiqueEventFragment fragment = (BoutiqueEventFragment) tabFragments.get(0);
                    fragment.scrollToTop();

                    viewPager.setCurrentItem(0);
                }

                @Override
                public void onClose() {
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
        } else {
            PageTypeModel2 pageTypeModel = new PageTypeModel2();
            pageTypeModel.setMoid(item.getMoid());
            pageTypeModel.setAge(this.pageTypeModel.getAge());
            pageTypeModel.setGender(this.pageTypeModel.getGender());
            pageTypeModel.setBrandId(this.pageTypeModel.getBrandId());
            pageTypeModel.setSubCatId(this.pageTypeModel.getSubCatId());
            pageTypeModel.setCouponCode(item.getCouponCode());

            if (eventItemType == BoutiqueSection.TODAYS_BOUTIQUE)
                pageTypeModel.setBoutiquetype("newtoday");

            openEventListing(pageTypeModel, item);
        }
    }

    public void onBrandSelected(BrandItem item) {
        openBrandListing(String.valueOf(item.getBrandId()), item.getBrandName());
    }

    /**
     * Builds a model for all premium brands, filtered by the item's age, sort and view, with an
     * empty sale, and opens the premium listing.
     */
    public void onShopByAgeSelected(ShopByAgeItem shopByAgeItem) {
        PageTypeModel2 ageModel = new PageTypeModel2();
        ageModel.setPageTypeForPremium("ALL_BRAND_MODEL");
        ageModel.setPageTypeValue("premium");
        ageModel.setSort(shopByAgeItem.getSort());
        ageModel.setAge(shopByAgeItem.getAge());
        ageModel.setSale("");
        ageModel.setView(shopByAgeItem.getView());

        openPremiumListing(ageModel, EnumUtils$FromScreen.BouShopByAge);
    }

    /**
     * A null item is only logged. The name "View All Premium Products", in any case, opens all
     * premium products with an empty sale. Any other item opens a category page with sale set to
     * the category id and an empty page title when none is given. The second log reads
     * pageTypeModel, so it must not be null.
     */
    public void onShopByCatSelected(ShopByCatItem item) {
        if (item != null) {
            PageTypeModel2 catModel = new PageTypeModel2();
            AppLogger.getInstance().e(logTag, "ptm:" + item.toString());
            catModel.setSort(item.getSort());
            catModel.setAge(item.getAge());
            catModel.setView(item.getView());

            if (item.getName().equalsIgnoreCase("View All Premium Products")) {
                catModel.setSale("");
                catModel.setPageTypeValue("ALL_BRAND_MODEL");
            } else {
                catModel.setSort(item.getSort());
                catModel.setCatid(item.getCatId());
                catModel.setSale(item.getCatId());
                catModel.setSubCatId(item.getSubCatId());
                if (item.getPageTitle() != null) {
                    catModel.setPageTitle(item.getPageTitle());
                } else {
                    catModel.setPageTitle("");
                }
                catModel.setPageTypeForPremium("CATEGORY_PAGE");
            }
            AppLogger.getInstance().e(logTag, "ptm:" + pageTypeModel.toString());

            openPremiumListing(catModel, EnumUtils$FromScreen.BouShopByCat);
        } else {
            AppLogger.getInstance().e(logTag, "Model is null");
        }
    }

    /**
     * Inverse of tabIndexToEventType. A null or unmatched section gives 0, which onResume depends
     * on when no section was given.
     */
    public int eventTypeToTabIndex(BoutiqueSection type) {
        int pos = 0;

        if (type == BoutiqueSection.TODAYS_BOUTIQUE) {
            pos = 0;
        } else if (type == BoutiqueSection.BEST_SELLERS) {
            pos = 1;
        } else if (type == BoutiqueSection.LAST_DAY) {
            pos = 2;
        } else if (type == BoutiqueSection.PREMIUM) {
            pos = 3;
        } else if (type == BoutiqueSection.SHOP_BY_CAT) {
            pos = 4;
        } else if (type == BoutiqueSection.SHOP_BY_AGE) {
            pos = 5;
        } else if (type == BoutiqueSection.UPCOMMING) {
            pos = 6;
        }

        return pos;
    }

    @Override
    public void onTabScrolled(int pos) {

    }

    @Override
    public void onFilterPanelHidden() {
    }

    @Override
    public void onSubFilterRequested(String filterKey) {
        filterController.hidePanel();
        openFilterActivity(filterKey);
    }

    /**
     * Picks the analytics name for a tab and tracks it with any pending ref2 suffix. Example:
     * position 1 with refTag "|ref2=home" tracks "boutiques|best sellers|ref2=home" and then
     * clears refTag, so only the first tracked screen carries it. Positions outside 0 to 6 track
     * nothing and keep refTag.
     */
    public void logFilterScreen(int position) {
        filterAnalyticsLabel = "";
        switch (position) {
            case 0:
                filterAnalyticsLabel = "boutiques|new today";
                break;
            case 1:
                filterAnalyticsLabel = "boutiques|best sellers";
                break;
            case 2:
                filterAnalyticsLabel = "boutiques|last day";
                break;
            case 3:
                filterAnalyticsLabel = "Brand Listing|Category Name: Premium Store";
                break;
            case 4:
                filterAnalyticsLabel = "Shop By Category|Category: premium";

                break;
            case 5:
                filterAnalyticsLabel = "Shop By Age|Category: premium";
                break;

            case 6:
                filterAnalyticsLabel = "boutiques|upcoming";
                break;
        }
        if (filterAnalyticsLabel.trim().length() > 0) {
            AnalyticsTracker.trackScreen(filterAnalyticsLabel + refTag);
            refTag = "";
        }
    }

    /**
     * Positions outside 0 to 6 leave eventType unchanged.
     */
    public void tabIndexToEventType(int pos) {
        switch (pos) {
            case 0:
                eventType = BoutiqueSection.TODAYS_BOUTIQUE;
                break;
            case 1:
                eventType = BoutiqueSection.BEST_SELLERS;
                break;
            case 2:
                eventType = BoutiqueSection.LAST_DAY;
                break;
            case 3:
                eventType = BoutiqueSection.PREMIUM;
                break;
            case 4:
                eventType = BoutiqueSection.SHOP_BY_CAT;
                break;
            case 5:
                eventType = BoutiqueSection.SHOP_BY_AGE;
                break;
            case 6:
                eventType = BoutiqueSection.UPCOMMING;
                break;
        }

    }

    @Override
    public void onFilterTracked(String filterKey, String filterValue,
                                String previousValue) {

    }

    /**
     * The today's section moves the tab strip and pager to index 3. Any other section scrolls the
     * tab at index 0 to the top and shows index 0.
     */
    public void selectEventTab(BoutiqueSection type) {
        eventType = type;
        if (type == BoutiqueSection.TODAYS_BOUTIQUE) {
            tabsLayout.setItemSelected(3);
            viewPager.setCurrentItem(3);
        } else {
            BoutiqueEventFragment fragment = (BoutiqueEventFragment) tabFragments
                    .get(0);
            fragment.scrollToTop();

            tabsLayout.setItemSelected(0);
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean first, boolean second, int count) {
    }

    @Override
    public void onFilterDismissed() {
        restoreFilterBackup();
        anyFilterChecked = false;
    }

    @Override
    public void onFilterOpened() {
        anyFilterChecked = true;
    }

    /**
     * Tabs 0 to 2 show the filter bar. Tabs 3 to 6 hide it with INVISIBLE, which keeps its space
     * in the layout. Any other value leaves it as it is.
     */
    public void setBottomFilterBarVisibility(int pos) {
        AppLogger.getInstance().e(logTag, "showBottomFilterBar : pos" + pos);
        switch (pos) {
            case 0: {
                bottomFilterBar.setVisibility(View.VISIBLE);
            }
            break;
            case 1: {
                bottomFilterBar.setVisibility(View.VISIBLE);
            }
            break;
            case 2: {
                bottomFilterBar.setVisibility(View.VISIBLE);
            }
            break;

            case 3: {
                bottomFilterBar.setVisibility(View.INVISIBLE);
            }
            break;
            case 4: {
                bottomFilterBar.setVisibility(View.INVISIBLE);

            }
            break;
            case 5: {
                bottomFilterBar.setVisibility(View.INVISIBLE);

            }
            break;
            case 6: {
                bottomFilterBar.setVisibility(View.INVISIBLE);

            }
            break;

        }
    }

    public void openFilterScreen() {
        openFilterActivity("");
    }

    /**
     * The bundle always holds four entries, so it is always attached. Request code 1990 is used,
     * and filterOpen is set after the launch so that a collapsing bottom sheet keeps the pending
     * panel changes.
     */
    public void openFilterActivity(String filterKey) {
        Bundle bundle = buildFilterBundle(filterKey);
        Intent intent = new Intent(this, BoutiqueFilterActivity.class);

        if (bundle != null && bundle.size() > 0)
            intent.putExtra("BOUTIQUE_LISTING_PR", bundle);

        startActivityForResult(intent, 1990);
        filterOpen = true;
    }

    /**
     * Marks options as selected from the model and builds three summaries: the apparel line lists
     * matches from every group, the age line lists Age matches, and the gender line lists ShopFor
     * matches. Options are only set to selected here, never cleared. The model fields must not be
     * null, since equalsIgnoreCase is called on them. The counters and colours are refreshed at
     * the end.
     */
    public void updateFilterSummaries() {
        String subCatSelected = "";
        String ageSelected = "";
        String sfGender = "";
        for (int i = 0; i < EventTracker.getInstance().filterGroups.size(); i++) {
            FilterGroup filterGroup = (FilterGroup) EventTracker.getInstance().filterGroups.get(i);
            if (filterGroup.getType().equalsIgnoreCase("Age")) {
                if (!pageTypeModel.getAge().equalsIgnoreCase("")) {
                    // Example: "3,5" splits into "3" and "5", each compared with option ids
                    // ignoring case. Parts are not trimmed, so "3, 5" would look for " 5".
                    String age[] = pageTypeModel.getAge().split(",");
                    if (age.length > 0) {
                        ArrayList filterSubGroupList = filterGroup.getOptions();
                        for (int n = 0; n < age.length; n++) {
                            for (int k = 0; k < filterSubGroupList.size(); k++) {
                                FilterOption subItem = (FilterOption) filterSubGroupList.get(k);
                                if (age[n].equalsIgnoreCase(subItem.getId())) {
                                    if (subItem.isEnabled()) {
                                        if (subCatSelected.length() == 0) {
                                            subCatSelected = subItem.getName();
                                        } else {
                                            subCatSelected = subCatSelected + ", " + subItem.getName();
                                        }

                                        if (ageSelected.length() == 0) {
                                            ageSelected = subItem.getName();
                                        } else {
                                            ageSelected = ageSelected + ", " + subItem.getName();
                                        }

                                        // Only the first enabled option with a matching id is
                                        // marked for each age value; a disabled match falls
                                        // through to the next option.
                                        subItem.setSelected(true);
                                        break;
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (filterGroup.getType().equalsIgnoreCase("ShopFor")) {
                AppLogger.getInstance().e(logTag, "$$$$$$$$  updateFilterDataObjects  KEY_FILTER_GENDER");
                if (!pageTypeModel.getGender().equalsIgnoreCase("")) {
                    String gender[] = pageTypeModel.getGender().split(",");
                    if (gender.length > 0) {
                        ArrayList filterGenderList = filterGroup.getOptions();
                        for (int n = 0; n < gender.length; n++) {
                            for (int m = 0; m < filterGenderList.size(); m++) {
                                FilterOption subGenderItem = (FilterOption) filterGenderList.get(m);
                                // A value of "unisex" is first replaced by the both text so that
                                // it can match an option by name rather than by id.
                                if (gender[n].equalsIgnoreCase("unisex"))

                                    gender[n] = getString(R.string.fc_filter_both);

                                if (gender[n].equalsIgnoreCase(subGenderItem.getName()) && subGenderItem.isEnabled()) {
                                    if (subCatSelected.length() == 0) {
                                        subCatSelected = subGenderItem.getName();
                                    } else {
                                        subCatSelected = subCatSelected + ", " + subGenderItem.getName();
                                    }
                                    if (sfGender.length() == 0) {
                                        sfGender = subGenderItem.getName();
                                    } else {
                                        sfGender = sfGender + ", " + subGenderItem.getName();
                                    }
                                    subGenderItem.setSelected(true);
                                    break;
                                } else
                                    continue;
                            }
                        }
                    }
                }
            } else if (filterGroup.getType().equalsIgnoreCase("Subcategory")) {
                if (!pageTypeModel.getSubCatId().equalsIgnoreCase("")) {
                    String subCats[] = pageTypeModel.getSubCatId().split(",");
                    if (subCats.length > 0) {
                        ArrayList filterSubGroupList = filterGroup.getOptions();
                        for (int n = 0; n < subCats.length; n++) {
                            for (int k = 0; k < filterSubGroupList.size(); k++) {
                                FilterOption subItem = (FilterOption) filterSubGroupList.get(k);
                                if (subCats[n].equalsIgnoreCase(subItem.getId()) && subItem.isEnabled()) {
                                    if (subCatSelected.length() == 0) {
                                        subCatSelected = subItem.getName();
                                    } else {
                                        subCatSelected = subCatSelected + ", " + subItem.getName();
                                    }
                                    subItem.setSelected(true);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (filterGroup.getType().equalsIgnoreCase("Brands") && !pageTypeModel.getBrandId().equalsIgnoreCase("")) {
                String brands[] = pageTypeModel.getBrandId().split(",");
                if (brands.length > 0) {
                    ArrayList filterSubGroupList = filterGroup.getOptions();
                    for (int n = 0; n < brands.length; n++) {
                        for (int k = 0; k < filterSubGroupList.size(); k++) {
                            FilterOption subItem = (FilterOption) filterSubGroupList.get(k);
                            if (brands[n].equalsIgnoreCase(subItem.getId()) && subItem.isEnabled()) {

                                if (subCatSelected.length() == 0) {
                                    subCatSelected = subItem.getName();
                                } else {
                                    subCatSelected = subCatSelected + ", " + subItem.getName();
                                }

                                subItem.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (subCatSelected.equals("")) {
            apparelDesc.setText(getString(R.string.select));
        } else {
            apparelDesc.getPaint();

            // Example: a summary of "2-4 Years, Female" gets "Years" and "Months" replaced by the
            // short heading texts and the female, male and both texts replaced by the girl, boy
            // and unisex texts.
            String apparelText = subCatSelected;
            apparelText = apparelText.replace("Years", getString(R.string.fc_listing_heading_y));
            apparelText = apparelText.replace("Months", getString(R.string.fc_listing_heading_m));
            apparelText = apparelText.replace(getString(R.string.fc_filter_female), getString(R.string.fc_filter_girl));
            apparelText = apparelText.replace(getString(R.string.fc_filter_male), getString(R.string.fc_filter_boy));
            apparelText = apparelText.replace(getString(R.string.fc_filter_both), getString(R.string.fc_filter_unisex));

            apparelDesc.setText(apparelText);
        }

        if (ageSelected.equals("")) {
            ageDesc.setText(getString(R.string.select));
        } else {
            String ageText = ageSelected;
            ageText = ageText.replace("Years", getString(R.string.fc_listing_heading_y));
            ageText = ageText.replace("Months", getString(R.string.fc_listing_heading_m));

            ageDesc.setText(ageText);
        }

        String shopForText;
        if (sfGender.equals("")) {
            genderDesc.setText(getString(R.string.select));
        } else {
            shopForText = sfGender;

            shopForText = shopForText.replace(getString(R.string.fc_filter_female), getString(R.string.fc_filter_girl));
            shopForText = shopForText.replace(getString(R.string.fc_filter_male), getString(R.string.fc_filter_boy));
            // Here the literal lowercase "both" is matched case-sensitively, while the apparel
            // line uses the both string resource.
            shopForText = shopForText.replace("both", getString(R.string.fc_filter_unisex));
            genderDesc.setText(shopForText);
        }

        // Counted after the options were marked above, so the totals include them. 142 matches
        // none of the button ids, so the default colouring runs.
        countActiveFilters();
        updateFilterColors(142);
    }

    /**
     * Branches on the result code only. 1991 applies the returned filters and 1992 restores the
     * snapshot. Any other code, such as a plain back press, only resets the two flags.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int KEY_APPLY_FORRESULT = 1991;
        final int KEY_NOTAPPLY_FORRESULT = 1992;

        AppLogger.getInstance().e(logTag, "  onActivityResult   requestCode  :  " + requestCode + "   resultCode  : " + resultCode);
        filterOpen = false;
        anyFilterChecked = false;

        if (resultCode == KEY_APPLY_FORRESULT) {
            onApplyFilterResult(data);
        } else if (resultCode == KEY_NOTAPPLY_FORRESULT) {
            // no change done
            restoreFilterBackup();
        }
    }

    @Override
    public void onClick(View v) {

        // Lifts the inline filter panel by the bar's measured height so that it sits just above
        // the bar on every click.
        RelativeLayout fltBtmLayout = (RelativeLayout) findViewById(R.id.visual_flt_btm_bar);
        RelativeLayout.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) fltBtmLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, bottomFilterBar.getMeasuredHeight());
        fltBtmLayout.setLayoutParams(layoutParams);

        switch (v.getId()) {
            case R.id.llBouVisualFilter: {

                // Offline, the click ends here, before any colour change.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, R.string.connection_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!filterOpen) {
                    if (EventTracker.getInstance().filterGroups.size() > 0) {

                        // A snapshot is taken unless the inline panel already holds pending
                        // changes; in that case the older snapshot is kept. The snapshot task then
                        // runs on the executor while BoutiqueFilterActivity is being opened.
                        // Nothing happens if no filter groups are loaded yet.
                        if (filterController.isPanelShown()) {
                            if (!filterController.hasPendingChanges()) {
                                ThreadExecutor.getInstance().execute(new FilterRefreshTask());
                            }
                            filterController.hidePanel();
                        } else {

                            ThreadExecutor.getInstance().execute(new FilterRefreshTask());

                        }
                        openFilterActivity("");
                    } else {
                        Toast.makeText(this, getString(R.string.no_filters_available), Toast.LENGTH_SHORT).show();
                    }
                }
                updateFilterColors(1);
            }
            break;

            // If the panel is already open, the previous snapshot is restored and the options
            // marked again before a new snapshot is taken, so switching from the gender panel
            // drops its unsaved edits. The panel then shows the Age group under the model's
            // category and subcategory.
            case R.id.llBouAgeFlt:
                updateFilterColors(R.id.llBouAgeFlt);
                if (!filterController.isPanelShown()) {
                    ThreadExecutor.getInstance().execute(new FilterRefreshTask());
                } else {
                    if (filterBackup != null) {
                        EventTracker.getInstance().filterGroups = filterBackup;
                    }

                    if (pageTypeModelBackup != null) {
                        pageTypeModel = pageTypeModelBackup;
                    }

                    updateFilterSummaries();

                    ThreadExecutor.getInstance().execute(new FilterRefreshTask());
                }
                filterController.setCategory(pageTypeModel.getCatid(), pageTypeModel.getSubCatId());
                filterController.showFilter("Age", "Age");
                break;
            // Same flow as the age button, showing the ShopFor group titled Gender.
            case R.id.llBouGenderFlt:
                updateFilterColors(R.id.llBouGenderFlt);
                if (!filterController.isPanelShown()) {
                    ThreadExecutor.getInstance().execute(new FilterRefreshTask());
                } else {
                    if (filterBackup != null) {
                        EventTracker.getInstance().filterGroups = filterBackup;
                    }

                    if (pageTypeModelBackup != null) {
                        pageTypeModel = pageTypeModelBackup;
                    }

                    updateFilterSummaries();

                    ThreadExecutor.getInstance().execute(new FilterRefreshTask());
                }

                filterController.setCategory(pageTypeModel.getCatid(), pageTypeModel.getSubCatId());
                filterController.showFilter("ShopFor", "Gender");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boutique_activity);

        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initToolbar();

        // Chosen before initViews, because handleIntent queues the first tab fetch with this id.
        requestId = new Random().nextInt();

        initViews();
        // The saved scroll offset is restored in a posted runnable, which runs after the layout
        // pass has measured the collapsing layout.
        if (savedInstanceState != null) {
            final int scrollY = savedInstanceState
                    .getInt("arg.LastScrollY");
            scrollableLayout.post(new Runnable() {
                @Override
                public void run() {
                    scrollableLayout.scrollTo(0, scrollY);
                }
            });
        }

        // Created on the main thread, so runnables posted from the timer thread run on the main
        // thread, where the fragments can be updated.
        final Handler handler = new Handler();

        refreshTimer = new Timer();

        // periodically refreshes the countdowns of the first three event tabs
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AppLogger.getInstance().e(logTag, "Inside timmer");

                            if (tabFragments != null
                                    && tabFragments.size() > 0) {
                                // Only the first three tabs get updateTimers calls; the upcoming
                                // tab is not included. Any exception is swallowed, and the timer
                                // keeps running.
                                for (int i = 0; i < tabFragments.size(); i++) {
                                    if (i == 0) {
                                        BoutiqueEventFragment fragment = (BoutiqueEventFragment) tabFragments
                                                .get(i);
                                        fragment.updateTimers();
                                    } else if (i == 1) {
                                        BoutiqueEventFragment fragment = (BoutiqueEventFragment) tabFragments
                                                .get(i);
                                        fragment.updateTimers();
                                    } else if (i == 2) {
                                        BoutiqueEventFragment fragment = (BoutiqueEventFragment) tabFragments
                                                .get(i);
                                        fragment.updateTimers();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        refreshTimer.schedule(doAsynchronousTask, refreshIntervalMs,
                refreshIntervalMs);

        try {
            // Sets the page type only when the model has one; any exception from this step is
            // ignored.
            if (pageTypeModel != null && !pageTypeModel.getPageTypeValue().isEmpty()) {
                pageTracker.setPageType(pageTypeModel.getPageTypeValue());
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {

        // Cancels the fetches tagged with this screen's requestId and stops the timer, so it no
        // longer posts countdown updates after the screen is gone.
        super.onDestroy();
        RequestHandler2.getInstance().cancelRequests("BoutiqueListingRequestHelper" + requestId);
        RequestHandler2.getInstance().cancelRequests("BoutiqueShopByCatAgeHelper" + requestId);
        RequestHandler2.getInstance().cancelRequests("PremiumBrandsRequestHelper" + requestId);
        refreshTimer.cancel();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {

        // Reloads the offer image URL and the start and end times from configuration on every
        // resume. A blank URL sets offerImageVisible to false, and nothing here sets it back to
        // true. The bar visibility follows the current section. Any exception skips the rest,
        // including the bar update.
        super.onResume();

        try {
            AppConfiguration sharedWebServices = AppConfiguration.getInstance();
            offerImageUrl = sharedWebServices.getBoutiqueOffertagImg();
            AppLogger.getInstance().e(logTag,
                    "onResume 1 offerCommunicationImageUrl==>" + offerImageUrl);

            AppLogger.getInstance().e(logTag,
                    "sharedWebServices.getBoutiqueOfferStartDateTime()==>"
                            + sharedWebServices.getBoutiqueOfferStartDateTime());
            offerStartTime = AppUtils.parseDateToMillis(sharedWebServices
                    .getBoutiqueOfferStartDateTime());
            offerEndTime = AppUtils.parseDateToMillis(sharedWebServices
                    .getBoutiqueOfferEndDateTime());

            if (offerImageUrl.trim().equalsIgnoreCase(""))
                offerImageVisible = false;

            setBottomFilterBarVisibility(eventTypeToTabIndex(eventType));
        } catch (Exception e) {
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save the scroll position.
        outState.putInt("arg.LastScrollY",
                scrollableLayout.getScrollY());
        // Saves the scroll offset under the key that onCreate reads back.
        super.onSaveInstanceState(outState);
    }

    /**
     * Snapshots the page model and then the filter groups in doWork; the UI step only logs. Both
     * backups are replaced together, so a restore brings back a matching pair.
     */
    class FilterRefreshTask extends BackgroundTask<Void> {

        @Override
        protected Void doWork() {
            backupPageModel();
            backupFilterData();
            return null;
        }

        @Override
        protected void thenDoUiRelatedWork(Void aVoid) {
            AppLogger.getInstance().e(logTag, "AVB  post Execute FltBkup");

        }

    }

}

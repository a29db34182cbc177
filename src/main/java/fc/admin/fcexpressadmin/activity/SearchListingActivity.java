/*
 * Search results listing driven by SearchListingPresenter, set up much like the product listing
 * but with a shorter first-run intro: a filter tap target, then a long-press hint on the first
 * row. This intro never calls into the presenter. Pincode changes reload the listing, except on
 * the first resume after creation. LocationHelper is marked active while the screen is in the
 * foreground. Creation records a "search" page view.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.animation.toolbartaptarget.TapTargetView;
import fc.admin.fcexpressadmin.utils.AppGlobals;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.ListingView;

import eltalia.commonlibrary.app.view.CustomRecyclerView;

import listeners.BackToCartListener;
import listeners.TapTargetListener;
import listing.SearchListingPresenter;
import location.LocationHelper;
import app.debug.AppLogger;
import helpers.NetworkUtils;
import yc.PreferenceStore;

public class SearchListingActivity extends BaseActivity implements SearchListingPresenter.SearchLayoutCallback, BackToCartListener {

    private final String screenName = "SearchListingActivity";
    LinearLayout filterLayout;
    ListingView viewMode;
    CustomRecyclerView listView;
    /**
     * True from onCreate until the end of the next onResume, so the first resume never reloads
     * because of a stored pincode.
     */
    private boolean skipPincodeCheck = false;
    private Context listingContext;

    private SearchListingPresenter presenter;

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshRequested() {
        presenter.refresh();
    }

    @Override
    public boolean shouldShowIntro() {
        // True until the shared listing preference is saved in onListingViewsReady.
        boolean flag = !AppUtils.isPreferenceSet(SearchListingActivity.this, "listingRanBeforeString_183");
        AppLogger.getInstance().e("SearchListingActivity", "isIntroScreenRequired==>" + flag);

        return flag;
    }

    @Override
    public void onPincodeChanged() {
        String e = PreferenceStore.getInstance().getString("SearchListingActivity", "pincode", "");
        if (!getCurrentPincode().equalsIgnoreCase(e) && presenter != null) {
            updatePincode();
            presenter.reloadListing();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean firstTime, boolean fromStore, int backedRecordCount) {
        presenter.reloadListing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the two filter result codes are handled: 1991 forwards the data to onFilterApplied,
        // 1992 calls onFilterCancelled, and any other result is ignored.
        if (resultCode == 1991) {
            presenter.onFilterApplied(data);
        } else if (resultCode == 1992) {
            presenter.onFilterCancelled();
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty launchSource uses the default back behaviour; otherwise the activity
        // finishes directly, without consulting the presenter.
        if (launchSource != null && launchSource.length() > 0)
            super.onBackPressed();
        else
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mains);
        skipPincodeCheck = true;
        setPageName("Listing");
        setPincodeListener(this);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        listingContext = getActivityContext();
        tvTitle.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setGravity(Gravity.CENTER);

        AppLogger.getInstance().e("SearchListingActivity", "onCreate");
        registerBackToCartListener(true, "listing", this);
        // Location tracking is switched on here, off again in onPause and back on in onResume.
        LocationHelper.getInstance().setActive(true);

        presenter = new SearchListingPresenter(this);
        // Track the search page view
        pageTracker.sendPageView("search");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean b = super.onCreateOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.menu_Profile);
        if (item != null)
            item.setVisible(false);
        return b;
    }

    @Override
    protected void onDestroy() {
        // Closing the search listing resets FilterSearchActivity's first-launch flag for the next
        // search.
        FilterSearchActivity.isFirstLaunch = true;
        presenter.onDestroy();
        AppLogger.getInstance().e("onDestroy", "SearchListingActivity");
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationHelper.getInstance().setActive(false);
        presenter.isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationHelper.getInstance().setActive(true);
        AppLogger.getInstance().e("SearchListingActivity", "onResume");
        String e = PreferenceStore.getInstance().getString("SearchListingActivity", "pincode", "");
        // Reloads only when a pincode is stored, differs from the current one (ignoring case) and
        // this is not the first resume. The presenter's afterResume still runs every time it
        // exists.
        if (!e.equalsIgnoreCase("") && !getCurrentPincode().equalsIgnoreCase(e) && presenter != null && !skipPincodeCheck) {
            updatePincode();
            presenter.reloadListing();
        }
        skipPincodeCheck = false;
        if (presenter != null)
            presenter.afterResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    public void showFilterIntro() {
        // The intro is skipped if the presenter has not yet supplied the filter layout. On API 28
        // and above the target anchors on tvFilter instead.
        if (filterLayout != null) {
            View anchor = filterLayout;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                anchor = findViewById(R.id.tvFilter);
            }
            AppUtils.showTapTarget(this,
                    anchor, getString(R.string.fc_listing_filters_camel),
                    getString(R.string.intro_listing_filters), 60, new TapTargetListener() {
                        @Override
                        public void onTargetDismissed(TapTargetView tapTargetView, boolean longClick) {
                            showLongPressIntro();
                        }
                    });
        }
    }

    public void showLongPressIntro() {
        AppLogger.getInstance().e("SearchListingActivity", "focusListItemForOnLongPress");
        // Only the first visible row is checked for R.id.forFocus, and the hint is skipped when
        // the list is empty or that row has none.
        if (listView != null && listView.getChildCount() > 0) {
            if (listView.getChildAt(0).findViewById(R.id.forFocus) != null) {
                AppUtils.showTapTarget(this,
                        listView.getChildAt(0).findViewById(R.id.forFocus),
                        getString(R.string.intro_listing_header_similar_products),
                        getString(R.string.intro_listing_long_press), 80, new TapTargetListener() {
                            @Override
                            public void onTargetDismissed(TapTargetView tapTargetView, boolean longClick) {
                            }
                        });
            }
        }
    }

    @Override
    public void onListingViewsReady(LinearLayout filterLayout, boolean isMForm, CustomRecyclerView listView, ListingView viewModeType) {
        this.filterLayout = filterLayout;
        this.listView = listView;
        this.viewMode = viewModeType;

        // The preference is saved before the intro is posted 200 ms later, so it shows once across
        // listings. Video resume is turned off here, and this screen never turns it back on.
        if (!AppUtils.isPreferenceSet(SearchListingActivity.this, "listingRanBeforeString_183")) {
            NetworkUtils.savePreference(SearchListingActivity.this, "listingRanBeforeString_183", "true");
            AppGlobals.canResumeVideo = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SearchListingActivity.this != null)
                        showFilterIntro();
                }
            }, 200);
        }
    }
}

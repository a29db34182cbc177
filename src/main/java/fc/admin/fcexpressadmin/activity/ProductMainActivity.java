/*
 * Product listing screen whose data and layout are driven by ProductListingPresenter, with
 * lifecycle, refresh, login and pincode events forwarded to it. The presenter calls
 * onListingViewsReady with the filter bar, list and view mode. The first time any listing reaches
 * that point, a one-off tap-target intro runs: gender, then age, then filters for one listing
 * type, otherwise filters alone, with a long-press hint for grid and tile views. Every path ends
 * in presenter.resumeAfterIntro and markIntroFinished, except the non-grid filter path, where the
 * resume is posted after 500 ms.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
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
import fc.admin.fcexpressadmin.utils.AppGlobals;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.ListingView;

import eltalia.commonlibrary.app.view.CustomRecyclerView;

import listeners.BackToCartListener;
import listing.ProductListingPresenter;
import app.debug.AppLogger;
import helpers.NetworkUtils;
import yc.PreferenceStore;

public class ProductMainActivity extends BaseActivity implements ProductListingPresenter.LayoutCallback, BackToCartListener {

    ProductListingPresenter presenter;
    ListingView viewMode;
    CustomRecyclerView listView;
    LinearLayout filterLayout;
    /**
     * Set in onCreate and onActivityResult so that the onResume that follows skips its
     * stored-pincode reload, and cleared at the end of that onResume.
     */
    boolean resultPending = false;

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshClick() {
        presenter.refresh();
    }

    @Override
    public boolean shouldShowIntro() {
        // True until the shared listing preference has been saved, which onListingViewsReady does
        // before starting the intro.
        boolean flag = !AppUtils.isPreferenceSet(ProductMainActivity.this, "listingRanBeforeString_183");
        AppLogger.getInstance().e("ProductMainActivity", "isIntroScreenRequired==>" + flag);
        return flag;
    }

    @Override
    public void onPincodeChanged() {
        String es = PreferenceStore.getInstance().getString("ProductMainActivity", "pincode", "");
        // Reloads only when the current pincode differs, ignoring case, from the one stored for
        // this screen, and only once the presenter exists.
        if (!getCurrentPincode().equalsIgnoreCase(es) && presenter != null) {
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
        resultPending = true;

        // A filter result code takes priority. 1991 passes the data to onFilterApplied, 1992 calls
        // onFilterCancelled, and only otherwise does request code 12 end the intro.
        if (resultCode == 1991) {
            presenter.onFilterApplied(data);
        } else if (resultCode == 1992) {
            presenter.onFilterCancelled();
        } else if (requestCode == 12) {
            markIntroFinished("onActivityResult");
        }
    }

    @Override
    public void onBackPressed() {
        // A screen started with a non-empty launchSource uses default back handling; otherwise the
        // presenter decides, and nothing happens if it is still null.
        if (launchSource != null && launchSource.length() > 0)
            super.onBackPressed();
        else if (presenter != null)
            presenter.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mains);
        resultPending = true;
        // Incremented here and decremented in onDestroy, so the count tracks listing activities
        // that are still alive.
        listingScreenCount++;
        setPageName("Listing");
        registerBackToCartListener(true, "listing", this);
        setPincodeListener(this);
        tvTitle.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setGravity(Gravity.CENTER);

        presenter = new ProductListingPresenter(this);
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
        listingScreenCount--;
        presenter.onDestroy();
        super.onDestroy();
        System.gc();
        // Teardown also clears lastListingState and the shared cache after the presenter has been
        // destroyed.
        lastListingState = "";
        cache.CacheCleaner.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.onResume(resultPending);

        String e = PreferenceStore.getInstance().getString("ProductMainActivity", "pincode", "");
        // Example: the stored pincode is 400001 and the current one is 560001. A plain resume
        // reloads, but the first resume after onCreate or after a returned result does not,
        // because resultPending is still true.
        if (!e.equalsIgnoreCase("") && !getCurrentPincode().equalsIgnoreCase(e) && presenter != null && !resultPending) {
            updatePincode();
            presenter.reloadListing();
        }
        resultPending = false;
        presenter.afterResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * A blank listing type skips the intro and resumes the listing at once. Type "6" starts the
     * gender → age → filter chain, and any other type starts at filters.
     */
    private void startIntroSequence() {
        if (presenter.getListingType().trim().equalsIgnoreCase("")) {
            presenter.resumeAfterIntro();
            markIntroFinished("startIntroSequence");
            return;
        }

        if (presenter.getListingType().equalsIgnoreCase("6")) {
            showGenderIntro();
        } else {
            showFilterIntro();
        }
    }

    public void showFilterIntro() {
        try {
            View anchor = filterLayout;
            // On API 28 and above the tap target anchors on the tvFilter text rather than on the
            // filter layout passed in by the presenter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                anchor = findViewById(R.id.tvFilter);
            }
            AppUtils.showTapTarget(this,
                    anchor,
                    getString(R.string.fc_listing_filters_camel),
                    getString(R.string.intro_listing_filters), 60, (view, b) -> {
                        // Grid and tile views go on to the long-press intro, other views end the intro here
                        if (viewMode != ListingView.GRIDVIEW && viewMode != ListingView.TILEVIEW) {
                            try {
                                // The listing resumes 500 ms after the target is dismissed, while
                                // the intro is marked finished straight away.
                                new Handler().postDelayed(() -> resumeListing(), 500L);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            markIntroFinished("afterAnimationEnd");
                        } else {
                            showLongPressIntro();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumeListing() {
        presenter.resumeAfterIntro();
    }

    public void showLongPressIntro() {
        AppLogger.getInstance().e("ProductMainActivity", "focusListItemForOnLongPress");

        // target starts at childCount, which acts as a "not found" marker. With 5 visible rows
        // where the third holds R.id.forFocus, the loop stops with target 2.
        int target = listView.getChildCount();
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (listView.getChildAt(i).findViewById(R.id.forFocus) != null) {
                target = i;
                break;
            }
        }

        // If no visible row has a focus view, the intro ends here without a hint.
        if (target == listView.getChildCount()) {
            presenter.resumeAfterIntro();
            markIntroFinished("afterAnimationEnd");
            return;
        }

        try {
            AppUtils.showTapTarget(this,
                    listView.getChildAt(target).findViewById(R.id.forFocus),
                    getString(R.string.intro_listing_header_similar_products),
                    getString(R.string.intro_listing_long_press), 80,
                    (view, a) -> {
                        presenter.resumeAfterIntro();
                        markIntroFinished("afterAnimationEnd");
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAgeIntro() {
        try {
            View anchor = findViewById(R.id.llAgeFlt);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                anchor = findViewById(R.id.tvAge);
            }
            AppUtils.showTapTarget(this,
                    anchor,
                    getString(R.string.fc_filter_age),
                    getString(R.string.intro_listing_age), 30, (view, b) -> showFilterIntro());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showGenderIntro() {
        try {
            View anchor = findViewById(R.id.llGenderFlt);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                anchor = findViewById(R.id.tvGender);
            }
            AppUtils.showTapTarget(this,
                    anchor, getString(R.string.fc_listing_gender_camel),
                    getString(R.string.intro_listing_gender), 30, (view, b) -> showAgeIntro());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-allows video resume, which onListingViewsReady turned off, and reports completion with
     * the caller's label.
     */
    public void markIntroFinished(String calledFrom) {
        AppGlobals.canResumeVideo = true;
        onIntroComplete("ProductMainActivity >> " + calledFrom);
    }

    @Override
    public void onListingViewsReady(LinearLayout filterLayout, boolean isMForm, CustomRecyclerView listView, ListingView viewModeType) {
        this.filterLayout = filterLayout;
        this.listView = listView;
        this.viewMode = viewModeType;

        // The preference is saved before the intro starts, so the intro runs once across listings.
        // The 200 ms delay lets the views settle, and video resume stays blocked until
        // markIntroFinished.
        if (!AppUtils.isPreferenceSet(ProductMainActivity.this, "listingRanBeforeString_183")) {
            NetworkUtils.savePreference(ProductMainActivity.this, "listingRanBeforeString_183", "true");
            AppGlobals.canResumeVideo = false;
            new Handler().postDelayed((Runnable) () -> startIntroSequence(), 200);
            return;
        }
        // On later visits the listing resumes immediately and the intro is marked finished without
        // being shown.
        presenter.resumeAfterIntro();
        markIntroFinished("afterAnimationEnd");
    }
}

/*
 * Hosts the product filter screen and passes every filter change and back press to a
 * FilterPresenter. The presenter is built from the intent extras in onResume and released in
 * onStop, so it exists only while the screen is in the foreground. Filter callbacks and back
 * presses depend on arriving inside that window.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

import filters.FilterChangeListener;
import filters.FilterListener;

import presenter.FilterPresenter;

public class FilterMainActivity extends BaseActivity implements FilterListener , FilterChangeListener {

    private FilterPresenter presenter;


    @Override
    public void onFilterSelected(String listener, String item, boolean selected) {
        // Selecting a filter only forwards the group name, the item and its new state to the
        // presenter.
        presenter.addFilter(listener, item, selected);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onFilterRemoved(String listener, String item, boolean selected) {
        // Removal is forwarded in the same form as a selection, but to removeFilter.
        presenter.removeFilter(listener, item, selected);
    }

    @Override
    public void onRetry() {
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the presenter alone decides what going back does,
        // including whether the screen closes.
        presenter.handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_main);
        // API level 26 (O) leaves orientation unspecified; every other level locks the screen to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initToolbar();
        initLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is created on the first resume after a stop and released on every stop,
        // so each visible period gets a fresh one built from the intent extras.
        if (presenter == null) {
            presenter = new FilterPresenter(this, getIntent().getExtras(), FilterMainActivity.this,
                    FilterMainActivity.this);
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean visible, boolean hasMore, int count) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter is released and cleared here, so the null check in onResume builds a new
        // one when the screen returns.
        presenter.release();
        presenter = null;
    }

}

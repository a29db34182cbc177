/*
 * Shows a static how-it-works screen with its title set and the bottom toolbar hidden; the refresh
 * and login-status callbacks required by the base activity do nothing.
 */
package eltalia.parenting.app.pregnancy_inspection;

import android.os.Bundle;

import eltalia.parenting.app.community.BaseCommunityActivity;

import app.resources2.LayoutIds;

public class PregnancyInspectionHowItWorkActivity extends BaseCommunityActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_pregnancy_inspection_how_to_use);
        ShowListingTitle("How it Works", null);
        hideBottomToolBar();
    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isStatusChanged, int currentFragmentPosition) {

    }

}

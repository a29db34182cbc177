/*
 * Shows the account landing menu as a list and routes taps on its entries. onCreate builds two
 * menu request helpers with identical listeners, one used while signed in and one while signed
 * out. refreshMenu shows a progress indicator and asks the helper that matches the current
 * session; on load a listener hides progress and rebuilds the list, and on error it only hides
 * progress. Taps are tracked for analytics and then lead to sharing, logout or a redirect based on
 * the page type value, while login changes and refresh clicks fetch the menu again.
 */
package fc.admin.fcexpressadmin.activity;

import app.debug.AppLogger;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MenuAdapter;
import app.config4.AppConfig;
import yc.PreferenceStore;
import yc.UserSession;
import decorations.FilterDividerDecoration;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import app.menu.MyAccountMenuRequestHelper;
import app.model4.FcAppMenuModel;
import sharing.ProductModel;
import app.analytics2.AnalyticsTracker;
import helpers.CartCountTracker;

import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;

public class AccLandingMenuActivity extends BaseActivity implements MenuAdapter.MenuItemClickListener {

    RecyclerView menuList;
    MenuAdapter menuAdapter;
    UserSession session;
    Context context;
    ArrayList menuItems;
    private MyAccountMenuRequestHelper userInfoLoader;
    private MyAccountMenuRequestHelper menuLoader;
    private CartCountTracker menuTracker;
    /**
     * Analytics reference sent with the page view, as the screen name and with each click event.
     */
    public String analyticsRef="user info|ref2=Menu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount_landing);
        context = AccLandingMenuActivity.this;
        AnalyticsTracker.sendPageView(analyticsRef);
        initToolbar();
        setScreenName(analyticsRef);
        initViews();

        // Both helpers must exist before refreshMenu runs at the end of onCreate; refreshMenu
        // skips a null helper, so an earlier call would load nothing.
        userInfoLoader = new MyAccountMenuRequestHelper(new MyAccountMenuRequestHelper.MenuListener() {
            @Override
            public void onError(String message, int errorCode) {
                hideProgress();
            }

            @Override
            public void onMenuLoaded(ArrayList menuItems) {
                hideProgress();
                setupRecycler(menuItems);
            }
        }, "AccLandingMenuActivity");

        menuLoader = new MyAccountMenuRequestHelper(new MyAccountMenuRequestHelper.MenuListener() {
            @Override
            public void onError(String message, int errorCode) {
                hideProgress();
            }
            @Override
            public void onMenuLoaded(ArrayList menuItems) {
                hideProgress();
                setupRecycler(menuItems);
            }
        }, "AccLandingMenuActivity");
        refreshMenu();
        screenTracker.trackScreen("accountlanding");
    }

    private void initViews() {
        menuList = (RecyclerView) findViewById(R.id.lvFcMenu);
        session = UserSession.getInstance(this);
        menuTracker = new CartCountTracker(getApplicationContext());
    }

    private void trackEvent(String eventName) {
        AnalyticsTracker.sendPageView(eventName);
    }

    private void setupRecycler(ArrayList menuItems) {
        // A new adapter is built on every load, and setItems below gives it the newly loaded list.
        menuAdapter = new MenuAdapter(AccLandingMenuActivity.this, AccLandingMenuActivity.this, this.menuItems);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AccLandingMenuActivity.this);
        FilterDividerDecoration dividerItemDecoration = new FilterDividerDecoration(AccLandingMenuActivity.this, 1, 1, false);
        menuList.setLayoutManager(mLayoutManager);
        // The decoration is added only once, because RecyclerView keeps every decoration added and
        // repeated loads would stack extra dividers.
        if (menuList.getItemDecorationCount() == 0)
            menuList.addItemDecoration(dividerItemDecoration);
        menuAdapter.setItems(menuItems);
        menuList.setAdapter(menuAdapter);
    }


    @Override
    public void onMenuItemClick(FcAppMenuModel menuModel) {
        AppLogger.getInstance().e("onMenuItemClick  ", "menuModel  "+menuModel.getPageTypeModel().getPageTypeValue());
        boolean isLoggedIn = session.isLoggedIn();
        // Page type values are compared without regard to letter case; "accountdetails" only sends
        // an extra event and then falls through to the redirect branch below.
        if(menuModel.getPageTypeModel().getPageTypeValue().equalsIgnoreCase("accountdetails")) {
            AnalyticsTracker.sendEvent("My Account", "\"LoggedIn\"", null, null,analyticsRef);
        }

        if(menuModel.getPageTypeModel().getPageTypeValue().equalsIgnoreCase("sharethisapp")){
            // Sharing builds a model from the configured share text (trimmed) and share link, then
            // opens the common Share activity.
            ProductModel productModel = new ProductModel(1, AppConfig.getInstance().getShareText("fc.admin.fcexpressadmin").trim(), AppConfig.getInstance().getShareLink());
            AnalyticsTracker.sendEvent("user info clicks", "click", menuModel.getName(),null,analyticsRef);
            Intent shareIntent = new Intent(context, Share.class);
            shareIntent.putExtra(Share.EXTRA_SHARE_MODEL, productModel);
            startActivity(shareIntent);

        }else  if(menuModel.getPageTypeModel().getPageTypeValue().equalsIgnoreCase("logout")) {
            AppLogger.getInstance().e("AccLandingMenuActivity","Logout");
            AnalyticsTracker.sendEvent("Logout", "Logout", null, null,analyticsRef);
            AnalyticsTracker.sendEvent("user info clicks", "click", menuModel.getName(),null,analyticsRef);
            // Logout is handed to the base activity's logoutUser with this screen's tag.
            logoutUser(context, "AccLandingMenuActivity", true);
        } else {
            AnalyticsTracker.sendEvent("user info clicks", "click", menuModel.getName(),null,analyticsRef);
            AppActionUtils.redirectToPage(AccLandingMenuActivity.this, menuModel.getPageTypeModel(), "", "");

        }
    }

    @Override
    public void onRefreshClick() {
        // Stores -1 under the menu hit-time key, then fetches again.
        PreferenceStore.getInstance().putLong("AccLandingMenuActivity", "fc_account_menu_hit_time", -1L);
        refreshMenu();
    }

    @Override
    public void onCloseRequested() {
    }


    @Override
    public void onUserLoginStatusChange(boolean isError, boolean isNoInternet, int errorCode) {
        refreshMenu();
    }

    @Override
    public void onPageLinkClick(PageTypeModel2 menuModel) {

        // Only login and register links send the extra page view; every link is then redirected,
        // whatever its value.
        if( menuModel!=null && menuModel.getPageTypeValue()!=null && (menuModel.getPageTypeValue().equalsIgnoreCase("login") || menuModel.getPageTypeValue().equalsIgnoreCase("register"))) {
            trackEvent("Over Flow Menu|Status - NonLoggedIn|Menu Name: Login/Register|");
        }
        AppActionUtils.redirectToPage(AccLandingMenuActivity.this, menuModel, "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void refreshMenu() {
        showProgressIndicator();
        // The session picks the helper that fetches: userInfoLoader when signed in, menuLoader
        // otherwise. Progress is shown first, and either listener callback hides it.
        if (UserSession.current().isLoggedIn()) {
            if (userInfoLoader != null)
                userInfoLoader.fetchMenu();
        } else {
            if (menuLoader != null)
                menuLoader.fetchMenu();
        }
    }

}

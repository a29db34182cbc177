/*
 * Gives product detail screens a shared frame: a subclass passes its layout id to setContentView,
 * and the base wraps that content in a common layout with a toolbar, a right-side drawer, a
 * loading overlay, a placeholder image and a refresh screen. The toolbar menu is built from two
 * flags, menuItemVisible and cartMenuVisible. Setters change these flags, and
 * invalidateOptionsMenu applies them on the next build. The share item forwards taps to
 * actionListener, and the cart item opens the cart screen with a badge count read from stored
 * preferences. The retry button goes through onRefreshClick to onRetry, which subclasses override.
 * A subclass must call setContentView during onCreate, because onPostCreate and
 * onConfigurationChanged use the drawer toggle it creates.
 */
package fc.admin.fcexpressadmin.PDPRevamp;

import broadcast.BroadcastSender;
import app.callback.DismissListener;
import app.callback.SelectionListener;
import app.config4.AccountMenuItem;
import app.config4.UserProfileManager;
import listener.RefreshClickListener;
import app.model4.BaseFCMenuModel;
import app.product.ShareCallback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.CartActivity;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.PincodeDialogFragment;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class BaseProductDetailsActivity extends AppCompatActivity implements RefreshClickListener {
    /**
     * Receives taps on the share item. It is public so subclasses can assign it, and onCreate
     * resets it to null.
     */
    public ShareCallback actionListener;
    /**
     * When this is non-null at menu build, a tap on it rebuilds the drawer menu data and toggles
     * the right-side drawer.
     */
    View drawerMenuView;
    /**
     * Action view of the cart menu item, captured again on each menu build. It holds the badge
     * TextView that setBadgeText writes to.
     */
    View cartView;
    View menuItemView;
    private TextView subtitleView;
    private CircularProgressBar progressBar;
    private RelativeLayout progressLayout;
    private FrameLayout contentContainer;
    private View footerView;
    private ViewGroup rootContainer;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private UserProfileManager userManager;
    private Activity activity;
    private ListView drawerList;
    private DrawerLayout drawerLayout;
    private ImageView placeholderView;
    private LinearLayout refreshLayout;
    private TextView retryView;
    private Menu menu;
    /**
     * Read only in onCreateOptionsMenu, so a change takes effect after invalidateOptionsMenu. It
     * defaults to false, which hides the share item until a subclass enables it.
     */
    private boolean menuItemVisible;
    /**
     * Defaults to true, so the cart item shows unless a subclass turns it off.
     */
    private boolean cartMenuVisible = true;
    private Context context;
    /**
     * Preference store that supplies the cart product count shown on the badge.
     */
    private PrefsStore cartHelper;

    /**
     * The given view must contain a child with id menu_badge_TV. Otherwise the lookup yields null
     * and setText throws a NullPointerException.
     */
    public static void setBadgeText(Context context, View drawerMenuView, String count) {
        TextView cartBadgeTV = drawerMenuView.findViewById(R.id.menu_badge_TV);
        cartBadgeTV.setText(count);
    }

    /**
     * This static accessor and the two below let the anonymous drawer click listener in
     * onCreateOptionsMenu reach private state through the activity reference passed in.
     */
    private static DrawerLayout getDrawerLayout(BaseProductDetailsActivity baseProductDetailsActivity) {
        return baseProductDetailsActivity.drawerLayout;
    }

    private static UserProfileManager getSessionManager(BaseProductDetailsActivity baseProductDetailsActivity) {
        return baseProductDetailsActivity.userManager;
    }

    private static void setCommunityMenuData(BaseProductDetailsActivity baseProductDetailsActivity, boolean isLogin) {
        baseProductDetailsActivity.updateCommunityMenuData(isLogin);
    }

    /**
     * Method used to setup drawer toggle actions which replaces the Navigation drawer up button with drawer toggle
     */
    private void setupDrawerToggle(DrawerLayout drawerLayout) {
        // The toggle is kept in drawerToggle so onPostCreate and onConfigurationChanged can sync
        // it. The toolbar navigation listener set later in setContentView replaces the one the
        // toggle installs, so tapping the icon goes back instead of opening the drawer.
        drawerLayout.addDrawerListener(drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close));
    }

    /**
     * Pairs names and icons from the string arrays chosen by login state with menu types by index,
     * building one model per name. The logged-in set adds LOGOUT as an eleventh type. Index i also
     * reads menuIcons[i] and items[i], so both need at least as many entries as menuNames. If they
     * are shorter, the index exception is caught and the loop stops early.
     */
    private void updateCommunityMenuData(boolean isLogin) {
        ArrayList<BaseFCMenuModel> data = new ArrayList<>();
        String menuNames[] = null;
        String menuIcons[] = null;
        AccountMenuItem items[] = null;
        if (isLogin) {
            menuNames = getResources().getStringArray(R.array.menuNamesLoggedIn);
            menuIcons = getResources().getStringArray(R.array.menuIconsLoggedIn);
            items = new AccountMenuItem[]{AccountMenuItem.LOGIN_REGISTER, AccountMenuItem.NOTIFICATIONS, AccountMenuItem.TRACK_ORDER, AccountMenuItem.RATE_THIS_APP, AccountMenuItem.SHARE_THIS_APP, AccountMenuItem.CONTACT_US, AccountMenuItem.TERMS_N_CONDITION, AccountMenuItem.PRIVACY_POLICY,
                    AccountMenuItem.RETURN_POLICY, AccountMenuItem.CANCELLATION_POLICY, AccountMenuItem.LOGOUT};

        } else {
            menuNames = getResources().getStringArray(R.array.menuNamesNotLoggedIn);
            menuIcons = getResources().getStringArray(R.array.menuIconsNotLoggedIn);
            items = new AccountMenuItem[]{AccountMenuItem.LOGIN_REGISTER, AccountMenuItem.NOTIFICATIONS, AccountMenuItem.TRACK_ORDER, AccountMenuItem.RATE_THIS_APP, AccountMenuItem.SHARE_THIS_APP, AccountMenuItem.CONTACT_US, AccountMenuItem.TERMS_N_CONDITION, AccountMenuItem.PRIVACY_POLICY,
                    AccountMenuItem.RETURN_POLICY, AccountMenuItem.CANCELLATION_POLICY};
        }

        try {

            for (int i = 0; i < menuNames.length; i++) {
                BaseFCMenuModel bdModel = new BaseFCMenuModel();
                bdModel.setMenuName(menuNames[i]);
                bdModel.setMenuIconResourceId(menuIcons[i]);
                bdModel.setMenuType(items[i]);

                // Sends the notification-count broadcast on each rebuild, which happens on every
                // drawer-button tap.
                if (bdModel.getMenuType() == AccountMenuItem.NOTIFICATIONS) {
                    Intent notifyCountIntent = new Intent("fc.admin.fcexpressadmin.notificationCountIntent");
                    BroadcastSender.getInstance(this).sendBroadcast(notifyCountIntent);
                }

                data.add(bdModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This method is used to set the true to display MenuItem
     */
    public void setMenuItemVisible(boolean menuItemVisible) {
        this.menuItemVisible = menuItemVisible;
    }

    /**
     * Null or blank titles hide the view with GONE, so it takes no toolbar space. For example, "
     * " trims to length 0 and is hidden. subtitleView is bound in setContentView, so this must run
     * after it.
     */
    public void setSubtitle(String title) {
        if (title != null && title.trim().length() > 0) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(title);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * This method is used to set the click listener for the Menu-Item in Product details screen
     */
    public void setActionListener(ShareCallback actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Show Info Popup Dialog
     */
    public void showInfoDialog(String message) {
        // Calls AppUtils.showCouponSelection with an empty string and listeners that do nothing.
        // Exceptions are printed and swallowed so a dialog failure does not crash the caller.
        try {
            AppUtils.showCouponSelection(
                    "",
                    true,
                    this,
                    new DismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    },
                    new SelectionListener() {
                        @Override
                        public void onClick() {
                            // No-op
                        }

                        @Override
                        public void onItemSelected(int position) {
                            // No-op
                        }
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method used to dismiss Progress indicator
     */
    public void dismissProgressIndicator() {
        try {
            // progressLayout stays null until setContentView runs. The catch keeps an earlier call
            // from crashing.
            progressLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method used to hide the loading placeholder
     */
    public void hideLoadingPlaceHolder() {
        // Visibility changes only from VISIBLE, so an INVISIBLE placeholder is left as it is.
        // hideRefreshScreen below follows the same rule.
        if (placeholderView.getVisibility() == View.VISIBLE)
            placeholderView.setVisibility(View.GONE);
    }

    /**
     * Method used to hide refresh layout
     */
    public void hideRefreshScreen() {
        if (refreshLayout.getVisibility() == View.VISIBLE)
            refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Method used to handle activity request for external callbacks
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 13 passes this test. It sets the pincode dialog fragment's static
        // isCancelable flag to true.
        if (requestCode != 22 && requestCode == 13) {
            PincodeDialogFragment.isCancelable = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its icon for the new configuration. drawerToggle
        // exists only after setContentView.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides the screen in from the right. The back navigation in setContentView plays the
        // matching slide-out.
        overridePendingTransition(R.anim.slide_in_right, 0);
        userManager = UserProfileManager.getInstance(this);
        cartHelper = new PrefsStore(this);
        activity = this;
        context = this;
        // Cleared here, so a subclass sets its share handler after super.onCreate, through
        // setActionListener or setShareCallback.
        actionListener = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_product_details, menu);
        final MenuItem shareMenuItem = menu.findItem(R.id.action_share);
        final MenuItem cartMenuItem = menu.findItem(R.id.action_cart);

        // Both visibility flags are read only here. A setter therefore has to be followed by
        // invalidateOptionsMenu before the toolbar changes.
        if (!menuItemVisible) {
            shareMenuItem.setVisible(false);
        } else {
            shareMenuItem.setVisible(true);
        }

        cartMenuItem.setVisible(cartMenuVisible);
        // Inflation creates new action views on each rebuild, so they are re-read and the
        // listeners below are attached to the new views each time.
        cartView = cartMenuItem.getActionView();
        menuItemView = shareMenuItem.getActionView();

        if (drawerMenuView != null) {
            drawerMenuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the drawer menu data from the current login state before toggling
                    // the right-side drawer.
                    setCommunityMenuData(BaseProductDetailsActivity.this, getSessionManager(BaseProductDetailsActivity.this).isLoggedIn());

                    if (getDrawerLayout(BaseProductDetailsActivity.this).isDrawerOpen(Gravity.RIGHT)) {
                        getDrawerLayout(BaseProductDetailsActivity.this).closeDrawer(Gravity.RIGHT);
                    } else {
                        getDrawerLayout(BaseProductDetailsActivity.this).openDrawer(Gravity.RIGHT);
                    }
                }
            });

        }
        if (menuItemView != null) {
            menuItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that arrive before a handler is set are ignored.
                    if (actionListener != null)
                        actionListener.onShareClick();
                }
            });

        }

        if (cartView != null) {
            // The badge shows the stored cart count as of this menu build. It changes only when
            // the menu is rebuilt.
            setBadgeText(this, cartView, cartHelper.getCartProductCount());

            cartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent cartIntent = new Intent(BaseProductDetailsActivity.this, CartActivity.class);
                    activity.startActivity(cartIntent);
                }
            });
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selection is passed to the superclass; no item is handled here.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle icon with the drawer's restored open state once creation finishes.
        drawerToggle.syncState();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        // Does the same sync for launches that use the persistent-state overload.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showInfoDialog runs on every resume, not only after the first creation.
        showInfoDialog("onResume");
    }

    @Override
    public void setContentView(int resourceId) {
        // Inflates the subclass layout and the base layout separately, places the content inside
        // the base's main_container, and sets the base as the real content view. Every view field
        // of this class is bound here, so methods that touch those fields need this call first.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(resourceId, null);

        View baseLayout = inflater.inflate(R.layout.activity_base_product_details, null);
        drawerLayout = baseLayout.findViewById(R.id.drawerlayout_container);
        // Locked closed, so swipes cannot open the drawer; only an explicit openDrawer call can.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar = baseLayout.findViewById(R.id.appbar_main);
        contentContainer = baseLayout.findViewById(R.id.main_container);
        subtitleView = toolbar.findViewById(R.id.tv_title);
        progressLayout = baseLayout.findViewById(R.id.loading_layout);
        progressBar = baseLayout.findViewById(R.id.circ_progress_bar);
        LayoutUtils.setWidthAndHeightByRatio(context, baseLayout.findViewById(R.id.iv_logo), 7.5f, 1);
        LayoutUtils.setWidthAndHeightByRatio(context, progressBar, 14, 1);
        drawerList = baseLayout.findViewById(R.id.drawer_listview);
        placeholderView = baseLayout.findViewById(R.id.loading_image_view);
        refreshLayout = baseLayout.findViewById(R.id.refresh_layout);
        retryView = baseLayout.findViewById(R.id.retry_text_view);
        setupDrawerToggle(drawerLayout);

        // The toolbar becomes the support action bar, which shows the up arrow. The default title
        // is hidden so that subtitleView carries the text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly, which skips any onBackPressed
                // override in this class or its subclasses, then plays the slide-out animation.
                BaseProductDetailsActivity.super.onBackPressed();
                overridePendingTransition(0, R.anim.slide_out_right);
            }
        });

        // The base layout was just inflated, so this only clears children that the layout itself
        // declares inside main_container before the content is added.
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
            contentContainer.invalidate();
        }

        contentContainer.addView(content);
        super.setContentView(baseLayout);

        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network, retry only shows a toast and the refresh screen stays.
                // Otherwise it hides the refresh screen and calls onRefreshClick, which reaches
                // onRetry.
                if (!eltalia.commonlibrary.app.utils.AppUtils.isNetworkConnected(BaseProductDetailsActivity.this)) {
                    Toast.makeText(BaseProductDetailsActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
                } else {
                    hideRefreshScreen();
                    onRefreshClick();
                }
            }
        });

        footerView = baseLayout.findViewById(R.id.footerHomeLayout);
        rootContainer = baseLayout.findViewById(R.id.rootCont);
    }

    /**
     * Method used to show the loading placeholder
     */
    public void showLoadingPlaceHolder() {
        // Only a GONE placeholder is shown; an INVISIBLE one stays hidden.
        if (placeholderView.getVisibility() == View.GONE)
            placeholderView.setVisibility(View.VISIBLE);
    }

    /**
     * Method used to show Progress indicator
     */
    public void showProgressIndicator() {
        try {
            progressLayout.setVisibility(View.VISIBLE);
            // Made clickable so taps on the overlay are consumed and do not reach the views
            // underneath while loading.
            progressLayout.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Method used to show refresh layout
     */
    public void showRefreshScreen() {
        // The GONE check makes the analytics failure event fire once for each time the screen
        // appears. The event is logged under the runtime subclass's simple name.
        if (refreshLayout.getVisibility() == View.GONE) {
            refreshLayout.setVisibility(View.VISIBLE);

            //Track - Analytics
            AnalyticsUtils.trackScreenLoadFailure(this.getClass().getSimpleName());
        }
    }

    public void stopAppToolbarEffect() {
        // The cast requires the toolbar to be a direct child of an AppBarLayout, or it throws
        // ClassCastException. setScrollFlags replaces any earlier flags with this one.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
    }

    @Override
    public void onRefreshClick() {
        // Delegates to onRetry. Its empty body here makes retry do nothing unless a subclass
        // overrides it.
        onRetry();
    }

    /** Retry on the refresh screen: the screen loads its content again. */
    public void onRetry() {
    }

    /** The product's name, shown in the toolbar. */
    public void setProductTitle(String title) {
        setSubtitle(title);
    }

    /** The header of an information page: back arrow, no share item. */
    public void setUpHeader() {
        // Clears the share flag, then invalidates so the rebuilt menu hides the item.
        setMenuItemVisible(false);
        invalidateOptionsMenu();
    }

    public void showProgressDialog() {
        showProgressIndicator();
    }

    public void hideProgressDialog() {
        dismissProgressIndicator();
    }

    /** The toolbar of a product page's section: back arrow and share item. */
    public void setupToolbar() {
        setMenuItemVisible(true);
        invalidateOptionsMenu();
    }

    public void setToolbarTitle(String title) {
        setSubtitle(title);
    }

    /** The share item's tap reaches this callback. */
    public void setShareCallback(final listeners.ShareCallback shareCallback) {
        // Adapts the other ShareCallback type through a method reference, so a share tap calls
        // shareCallback.onShareClicked.
        setActionListener(shareCallback::onShareClicked);
    }

    /** Shows or hides the toolbar's cart and share items. */
    public void updateToolbarIcons(boolean visible) {
        setCartMenuVisible(visible);
        // The share item is shown only when visible is true and a handler is already set. The menu
        // is not rebuilt here, so the caller must invalidate it.
        setMenuItemVisible(visible && actionListener != null);
    }

    /** Clears what an earlier load left on screen: the refresh screen and the loading placeholder. */
    public void resetScreenState() {
        hideRefreshScreen();
        hideLoadingPlaceHolder();
    }

    /** Shows the loaded content in place of the refresh screen and placeholder. */
    public void showContentView() {
        // Clears the refresh screen and placeholder first, then makes the content container
        // visible.
        resetScreenState();
        showContentLayout();
    }

    /** Shows or hides the toolbar's cart item; read when the menu is built. */
    public void setCartMenuVisible(boolean cartMenuVisible) {
        this.cartMenuVisible = cartMenuVisible;
    }

    /** Shows or hides the subclass content (e.g. hidden until its data is loaded). */
    public void showContentLayout() {
        contentContainer.setVisibility(View.VISIBLE);
    }

    public void hideContentLayout() {
        contentContainer.setVisibility(View.GONE);
    }

    public void setScreenName(String screenName) {
        // Stores the name in the shared AppManager instance.
        app.AppManager.getInstance().setScreenName(screenName);
    }
}

/*
 * Lists policy menu items and acts on taps. onCreate fixes the orientation and calls setupToolbar,
 * which styles the toolbar and creates the RecyclerView, and then requestMenu fetches the menu
 * from the network. On success the list is bound directly; on error a bundled asset JSON is parsed
 * and its first list is bound instead. Both paths route taps to handleMenuItemClick, which can
 * send an analytics event, logs out for "logout" items and otherwise redirects to the item's page.
 * onResume reports a user action for logged-in users, and onActivityResult reacts to request code
 * 1111.
 */
package fc.admin.fcexpressadmin.activity;

import app.menu.MyOrderMenuRequestHelper;

import app.adapters.ItemListAdapter;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import app.analytics2.MoengageTracker;
import app.parser.AppMenuParser;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import fc.admin.fcexpressadmin.utils.SearchHistoryManager;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Displays all of the policy links.
 */
public class PoliciesActivity extends BaseActivity {
    private final String clickKey = "my account clicks";
    private final String clickAction = "click";
    /**
     * Raw list, assigned only in the asset fallback path of loadMenuFromJson.
     */
    ArrayList menuItems;

    private UserProfileManager sessionManager;
    private PrefsStore dataStore;
    private int cartCount = -1;
    private Context context;

    private RecyclerView menuRecyclerView;

    /**
     * Label used for click analytics events and for the logged-in user action sent in onResume.
     */
    private String trackingName = "Policies|ref2=PoliciesActivity";
    private String pageTrackingName = "";

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isAnonymousToUpdated, int addressCount) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policies);

        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must be set before setupToolbar, which uses context for dp-to-pixel conversion.
        context = this;
        stopScrollingToolBar();
        setupToolbar();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.fcexpressadmin_admin_backnavigation_filter));
        setupReceiver();
        // Runs after setupToolbar, because both menu callbacks set an adapter on menuRecyclerView,
        // which setupToolbar creates.
        requestMenu();
        screenTracker.track("policies");
    }

    private void setupToolbar() {

        // The screen-name calls here use pageTrackingName; click events use trackingName instead.
        pageTrackingName = "my account|ref2=account landing";
        AnalyticsUtils.trackScreenName(pageTrackingName);

        toolbarTitle.setBackgroundColor(getResources().getColor(R.color.White));
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        toolbarTitle.setTypeface(type);
        setToolbarTitle(R.string.policies);

        int leftMargin = (int) AppUtils.dpToPxByDensity(context, 18);
        int verticalMargin = (int) AppUtils.dpToPxByDensity(context, 10);
        // Applies 18 dp on the left and 10 dp on the top, right and bottom, after conversion to
        // pixels.
        toolbarTitle.setPadding(leftMargin, verticalMargin, verticalMargin, verticalMargin);
        toolbarTitle.setGravity(Gravity.CENTER);

        menuRecyclerView = findViewById(R.id.recyclerView_menuItems);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        menuRecyclerView.setLayoutManager(layout);
        sessionManager = UserProfileManager.getInstance(this);
        dataStore = new PrefsStore(getApplicationContext());

        setScreenName(pageTrackingName);

    }

    private void requestMenu() {
        showProgressIndicator();
        // A failed request is not retried; the error callback switches to the bundled asset menu,
        // so the screen still gets a list when offline.
        new MyOrderMenuRequestHelper(new MyOrderMenuRequestHelper.OrderMenuListener() {
            @Override
            public void onError(String message, int responseCode) {
                dismissProgressIndicator();
                loadMenuFromJson();
            }

            @Override
            public void onMenuLoaded(ArrayList menuList) {
                dismissProgressIndicator();
                bindMenuAdapter(menuList);
            }
        }, "PoliciesActivity").fetchMenu();
    }

    /**
     * Every caller in this class passes "" for both extras, so for a valid item the analytics
     * branches are skipped and only the logout-or-redirect step runs. An item that is null or has
     * a blank page type ends the method without any navigation.
     */
    private void handleMenuItemClick(PageTypeModel2 item, String extraKey, String extraValue) {
        if(item == null || item.getPageTypeValue() == null || item.getPageTypeValue().trim().length() <= 0){
            if(extraKey != null && extraKey.length() > 0){
                AnalyticsUtils.sendEvent(clickKey, clickAction, extraKey, "", trackingName);
            }

            return;
        }

        String pageTypeValue = item.getPageTypeValue().trim();
        // An event is sent only when extraValue is non-blank. Its label is extraValue alone when
        // extraKey is empty, otherwise "key|value"; for example, key "orders" and value "list"
        // give "orders|list".
        if(extraValue != null && extraValue.trim().length() > 0){
            if(extraKey == null || extraKey.length() <= 0){
                if(!pageTypeValue.equalsIgnoreCase("mynotifyme")){
                    String pageName = "My Account|ref2=" + extraValue + "|";

                    if(pageTypeValue.equalsIgnoreCase("myrecentlyviewed")){
                        SearchHistoryManager manager = new SearchHistoryManager(context);
                        int historyCount = manager.getHistory().size();
                    }
                }
            }
            
            AnalyticsUtils.sendEvent(clickKey, clickAction, extraKey.equalsIgnoreCase("") ? extraValue : (extraKey + "|" + extraValue), "", trackingName);
        }

        // Logout is checked before the redirect and returns, so a logout item never reaches
        // redirectToPage.
        if(item.getPageTypeValue().equalsIgnoreCase("logout")) {
            logoutUser(context, "PoliciesActivity", true);
            return;
        }

        AppActionUtils.redirectToPage(context, item, "", "");

    }

    private void loadMenuFromJson() {
        menuItems = new ArrayList<>();
        String fileName = "policiesMenu.json";
        String jsonData = CommonUtils.readAssetText(context, fileName);

        // A missing or blank asset leaves menuItems empty and sets no adapter, so the list stays
        // blank.
        if (jsonData == null || jsonData.trim().length() <= 0) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // Only the first list from the parser is shown; the more-options list, heading and
            // settings list are ignored. Parse errors are caught and dropped, which also leaves
            // the list unbound.
            new AppMenuParser("policiesMenu").parseMenu(jsonObject, new AppMenuParser.AppMenuCallback() {
                @Override
                public void onSuccess(ArrayList myAccountArrayList, ArrayList moreOptionsArrayList, String heading
                        , ArrayList settingsArrayList) {
                    ItemListAdapter adapter = new ItemListAdapter(PoliciesActivity.this, myAccountArrayList
                            , new ItemListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(PageTypeModel2 item) {
                            handleMenuItemClick(item, "", "");
                        }
                    });
                    menuRecyclerView.setAdapter(adapter);
                }


                @Override
                public void onError(String errCode, int errType) {

                }
            });
        } catch (Exception e) {

        }
    }

    private void bindMenuAdapter(ArrayList menuArrayList) {
        ItemListAdapter adapter = new ItemListAdapter(this, menuArrayList
                , new ItemListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PageTypeModel2 item) {
                handleMenuItemClick(item, "", "");
            }
        });
        menuRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1111, result 10001 closes this screen, RESULT_OK hides the loading
        // placeholder, and any other result is ignored.
        if(requestCode == 1111){
            if(resultCode == 10001){
                finish();
            } else if(resultCode == RESULT_OK){
                hideLoadingPlaceHolder();
            }
        }
    }

    private void setupReceiver() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onRefreshClick() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked again on every resume, so the user action is reported each time a logged-in user
        // returns to this screen.
        boolean userLoggedIn = UserProfileManager.getInstance(this).isLoggedIn();
        if (userLoggedIn) {
            MoengageTracker.trackUserAction(context, 3, trackingName);
        }
    }

    public void onPageReady() {

    }

}

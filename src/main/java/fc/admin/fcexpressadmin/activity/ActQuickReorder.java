/*
 * Lists a logged-in user's reorderable products in a RecyclerView, or an explanatory message when
 * there are none. Every onResume schedules loadReorderItems after one second. That method checks
 * login and network, shows progress, and creates a QuickReorderPresenter, which answers with a
 * product list, an "unavailable" code or an error. Each of those callbacks switches between the
 * list and the empty layout. A logout receiver registered in onCreate and unregistered in
 * onDestroy closes the screen once the session is no longer logged in.
 */
package fc.admin.fcexpressadmin.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import adapters.ReorderAdapter;
import app.analytics2.AnalyticsTracker;
import helpers.NetworkUtils;
import listeners.ActivityCallbacks;
import app.debug.AppLogger;
import presenters.QuickReorderPresenter;
import yc.UserSession;

import java.util.ArrayList;

public class ActQuickReorder extends BaseActivity implements ActivityCallbacks, QuickReorderPresenter.QuickReorderView {

    private final String TAG = "ActQuickReorder";
    private LinearLayout emptyLayout;
    private RecyclerView reorderListView;
    private TextView easyReorderMessage;
    /**
     * Read from the "fromActivity" extra, defaulting to 0; it is only used in the onResume log
     * line.
     */
    private int fromActivity;
    private ReorderAdapter reorderAdapter;
    private Context appContext;
    private TextView btnContinueShopping;
    private ImageView ivPlaceholer;
    private ProgressDialog progressDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private LogoutReceiver logoutReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_quick_reorder);

        // Only API 26 (Android O) leaves orientation unspecified; every other release is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initToolbar();
        if (getIntent() != null) {
            fromActivity = getIntent().getIntExtra("fromActivity", 0);
        }
        ivPlaceholer = (ImageView) findViewById(R.id.ivPlaceHolder);
        reorderListView = (RecyclerView) findViewById(R.id.lvQuickReorder);
        setToolbarTitle(R.string.title_quick_reorder);
        appContext = getApplicationContext();
        emptyLayout = (LinearLayout) findViewById(R.id.emptyReorderView);
        easyReorderMessage = (TextView) findViewById(R.id.easyReorderMessage);
        btnContinueShopping = (TextView) findViewById(R.id.tvContinueShopping);
        btnContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the application context captured in onCreate through the static accessor at
                // the bottom.
                IntentUtils.openHomeScreen(getAppContext(ActQuickReorder.this), false);
            }
        });
        progressDialog = new ProgressDialog(this);
        logoutReceiver = new LogoutReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.action_logout));
        // On API 33 and later the receiver is registered with an explicit export flag; earlier
        // releases use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, filter);
        }
        trackScreenView("My Account|Order History|Re Order");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.getInstance().logInfo(TAG, "onActivityResult >> requestCode: " + requestCode + " >> resultCode: " + resultCode + " >> data: " + data);
        // Only requestCode 1111 paired with resultCode 10001 closes this screen; any other result
        // is just logged.
        if (requestCode == 1111 && resultCode == 10001) {
            finish();
        }
    }

    @Override
    public void onRefreshClicked() {
        loadReorderItems();
    }

    /**
     * Re-checks login and network itself, then builds a new presenter for each call. The user id
     * and auth token come from the base class's user details.
     */
    private void fetchReorderProducts() {

        if (UserSession.getInstance(getApplicationContext()).isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                QuickReorderPresenter quickReOrderPresenter = new QuickReorderPresenter(
                        this);
                quickReOrderPresenter.fetchReorderProducts(getUserDetails().getUserId(),
                        getUserDetails().getAuthToken());
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.title_quick_reorder));
        }
    }

    /**
     * Entry point for onResume and the refresh screen's retry. The progress shown here is hidden
     * by the loaded, unavailable or error callback.
     */
    private void loadReorderItems() {

        if (UserSession.getInstance(this).isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
                showProgressDialog();
                fetchReorderProducts();
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.title_quick_reorder));
        }
    }

    @Override
    public void onCartUpdated() {
    }

    @Override
    public void onAddToCartFinished() {
    }

    @Override
    public void onSessionExpired() {
    }

    @Override
    public void onAddToCartStarted() {
    }

    @Override
    public void onItemsChanged() {
    }

    @Override
    public void onReorderProductsLoaded(ArrayList easyReOrderModelArrayList) {

        AppLogger.getInstance().logInfo(TAG, "easyReOrderModelArrayList:" + easyReOrderModelArrayList.size());
        hideRefreshScreen();
        hideProgressDialog();
        if (easyReOrderModelArrayList.size() == 0) {
            AnalyticsTracker.trackPageEvent("My Account|Order History|Re Order|Products: 0");
            emptyLayout.setVisibility(View.VISIBLE);
            reorderListView.setVisibility(View.GONE);
            easyReorderMessage.setText("We did not find any purchase history in your account to generate products for this section. We recommend you to place your first order with us and then look for this section to find an easy access to your purchased products.");

        } else if (easyReOrderModelArrayList.size() > 0) {

            AnalyticsTracker.trackPageEvent("My Account|Order History|Re Order|Products: " + easyReOrderModelArrayList.size());
            ivPlaceholer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            reorderListView.setVisibility(View.VISIBLE);
            reorderAdapter = new ReorderAdapter(easyReOrderModelArrayList, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            reorderListView.setLayoutManager(layoutManager);
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            reorderListView.setItemAnimator(itemAnimator);
            reorderListView.setAdapter(reorderAdapter);

        }

    }

    @Override
    public void onReorderProductsUnavailable(int responseCode) {
        AppLogger.getInstance().logInfo(TAG, "responseCode:" + responseCode);
        hideRefreshScreen();
        hideProgressDialog();
        emptyLayout.setVisibility(View.VISIBLE);
        reorderListView.setVisibility(View.GONE);
        btnContinueShopping.setVisibility(View.VISIBLE);
        ivPlaceholer.setVisibility(View.GONE);
        if (responseCode == 1)
            easyReorderMessage.setText(getString(R.string.quick_reorder_mepty_message));
        else
            easyReorderMessage.setText("All the products in your purchase history are out of stock. We recommend you to place order with us and then look for this section to find an easy access to your purchased products.");
    }

    @Override
    public void onReorderProductsError(String msg, int ErrorCode) {
        hideProgressDialog();
        emptyLayout.setVisibility(View.VISIBLE);
        reorderListView.setVisibility(View.GONE);
        easyReorderMessage.setText("We did not find any purchase history in your account to generate products for this section. We recommend you to place your first order with us and then look for this section to find an easy access to your purchased products.");
    }


    @Override
    public void onRemoveItem(int indexToRemove) {
    }

    @Override
    public void onUserLoginStatusChange(boolean messageServerProblem, boolean showTryAgainButton, int ErrorCode) {
    }


    @Override
    public void onAddToCartResult(String productJson, boolean isAddToCartApiSuccess, String errorMsg) {
    }

    @Override
    public void onAbandonedCartData(String abandonJson) {
    }

    @Override
    public void onProductAddedToCart(String json, String cartId, String catagoryName) {

    }


    @Override
    protected void onResume() {
        super.onResume();

        AppLogger.getInstance().logInfo(TAG, "onResumefromActivity:" + fromActivity);
        // The Handler binds to the calling thread's looper, here the main thread. Because it runs
        // on every resume, the list is fetched again each time the screen returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadReorderItems();
            }
        }, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.getInstance().logInfo(TAG, "onDestroy");
        unregisterReceiver(logoutReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses this class's own ProgressDialog field, created in onCreate.
        NetworkUtils.dismissProgressDialog(progressDialog);
        AppLogger.getInstance().logInfo(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Non-static so it can call the activity's finish. It acts only when the session reports
     * logged out, so a stray logout broadcast leaves a logged-in user's screen open.
     */
    private class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!UserSession.getInstance(getApplicationContext()).isLoggedIn())
                finish();
        }

    }

    /**
     * Returns the application context stored in onCreate; the Continue Shopping click reaches it
     * from its anonymous listener.
     */
    static Context getAppContext(ActQuickReorder actQuickReorder) {
        return actQuickReorder.appContext;
    }

}

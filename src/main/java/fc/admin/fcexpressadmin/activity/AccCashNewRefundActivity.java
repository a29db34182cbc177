/*
 * Runs the cash refund flow as fragments in one frame. CashRefundFragment is placed first without
 * a back-stack entry, and screens added later through showFragment stack on top of it. Back-stack
 * depth drives behavior: refresh and login results reload refund data only at the root, and back
 * with exactly two entries goes to RefundStatusFragment. A registered broadcast receiver closes
 * the activity once the user is logged out.
 */
package fc.admin.fcexpressadmin.activity;

import app.config4.UserProfileManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.fragment.CashRefundFragment;
import fc.admin.fcexpressadmin.fragment.RefundStatusFragment;
import fc.admin.fcexpressadmin.utils.IntentUtils;

public class AccCashNewRefundActivity extends BaseActivity {
    private UserProfileManager session;
    private FrameLayout container;
    /**
     * Static, so the QTYPE extra read by the latest instance is visible to every instance and
     * outlives the activity.
     */
    public static String queryType;
    private LoginStatusReceiver receiver;


    private void initFragments() {
        try {
            if (getIntent() != null)
                queryType = getIntent().getStringExtra("QTYPE");
            container = findViewById(R.id.content_frame);
            session = UserProfileManager.getInstance(this);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // The root fragment is added with replace and no addToBackStack, so a back-stack count
            // of 0 means it is showing. Later code finds it by the tag AccCashRefund.
            transaction.replace(R.id.content_frame, new CashRefundFragment(), "AccCashRefund");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void openRefundDialog() {
        IntentUtils.openHomeScreen(this, false);
    }

    public void openReturnPolicy() {
        startActivity(new Intent(this, EasyReturnPolicyActivity.class));
    }

    public void openRefundHelp() {
        IntentUtils.openDefaultCarnivalPage(this);
    }

    public void showFragment(Fragment f1, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content_frame, f1, tag);
        // Each pushed fragment adds one back-stack entry, which onBackPressed and onRefreshClick
        // count.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void popAllFragments() {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack only queues its work, so the count and entries stay the same during the
        // loop. Popping entry 0 inclusively removes it and every entry above it once the queue
        // runs.
        int stackSize = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < stackSize; i++) {
            fm.popBackStack(getSupportFragmentManager().getBackStackEntryAt(i).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (session.isLoggedIn()) {
                    // Only the root fragment reloads its refund data; while any fragment is
                    // pushed, the login result is ignored.
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                        ((CashRefundFragment) getSupportFragmentManager().findFragmentByTag("AccCashRefund")).loadRefundData();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With exactly two pushed entries, back is handed to the fragment tagged
        // AccCashRefundInitiate instead of popping. Any other depth uses default back handling.
        if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
            ((RefundStatusFragment) getSupportFragmentManager().findFragmentByTag("AccCashRefundInitiate")).returnToAccount();
        } else
            super.onBackPressed();
    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean loginStatus, boolean reason, int oldStatus) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carnivalwithheader);
        // API 26 alone keeps an unspecified orientation; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setHeaderTitle(R.string.cash_refund);
        // Runs after setContentView so content_frame exists when the root fragment is placed.
        initFragments();
        receiver = new LoginStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.intent_action));

        if (Build.VERSION.SDK_INT >= 33) {
            // This will allow your receiver to receive events from OTHER apps
            registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }

        setPagePath("");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    public void onRefreshClick() {
        // Refresh acts only while the root refund fragment is showing, that is with an empty back
        // stack.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            ((CashRefundFragment) getSupportFragmentManager().findFragmentByTag("AccCashRefund")).loadRefundData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class LoginStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The activity closes only if the broadcast arrives after logout; it is ignored while
            // the user is still logged in.
            if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                finish();
            }
        }
    }
}

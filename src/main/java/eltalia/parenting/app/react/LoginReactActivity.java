/*
 * Transparent-window React screen for the login popup, started with "PageType" and "jsonData"
 * extras that go straight to startReactScreen. It sets the static loginPopupVisible flag on
 * create, which BaseCommunityReactModule.onClosePressed may clear. It finishes itself when a
 * "com.LoginReactActivity.finish" broadcast arrives. On destroy it unregisters that receiver and
 * broadcasts "onDestroyLoginReactActivity". Launch and onNewIntent share handleLaunchIntent, so a
 * new intent restarts the React screen with the new extras.
 */
package eltalia.parenting.app.react;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.facebook.react.ReactInstanceManager;

import broadcast.BroadcastSender;

public class LoginReactActivity extends BaseCommunityReactActivity {
    private String activityName = "LoginReactActivity";
    /**
     * Static, so it is shared across instances and outlives any one activity. It is set true in
     * onCreate and is not reset in onDestroy.
     */
    public static boolean loginPopupVisible = false;
    public static boolean loginCompleted = false;
    public String jsonData;
    public boolean fromNotification;
    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Expects the intent to carry extras, since getExtras() returns null otherwise. A missing
     * "jsonData" defaults to "" and a missing "from_notification" defaults to false.
     */
    private void handleLaunchIntent(Intent launchIntent) {

        Bundle currentIntentdata = launchIntent.getExtras();
        jsonData = currentIntentdata.getString("jsonData", "");
        fromNotification = currentIntentdata.getBoolean("from_notification", false);
        String pagetype = launchIntent.getStringExtra("PageType");
        startReactScreen(pagetype,jsonData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLaunchIntent(getIntent());
        hideBottomToolBar();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.LoginReactActivity.finish");
        // From Android 13 (TIRAMISU), registerReceiver needs an explicit export flag, so the
        // receiver is registered as exported there; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(finishReceiver, intentFilter);
        }

        // Marks the popup as showing for code that reads the static flag.
        loginPopupVisible = true;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunchIntent(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        // Sent through BroadcastSender with the reactContext inherited from the base activity,
        // before that field is cleared below.
        Intent intent = new Intent("onDestroyLoginReactActivity");
        BroadcastSender.getInstance(reactContext).sendBroadcast(intent);
        try {
            if (reactContext != null)
                reactContext = null;
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean initial, boolean isOldReferalEnable, int isUserRegistered) {

        super.onUserLoginStatusChange(initial, isOldReferalEnable, isUserRegistered);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards host resume and pause to the React instance manager so the JavaScript side sees
        // these lifecycle changes; this is skipped while the manager is null.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }
}

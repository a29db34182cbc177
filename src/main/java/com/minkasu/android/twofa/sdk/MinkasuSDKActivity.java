package com.minkasu.android.twofa.sdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.minkasu.android.twofa.AppResources;

import branotia.ActivityListener;
import branotia.PaymentAuthHelper;

/**
 * The SDK's screen host: the bank page's bridge starts it with the session's configuration; it shows the
 * SDK's screens in its fragment placeholder, under its loading bar, and hands its life cycle, the back key
 * and its screens' action codes to the payment helper.
 */
public class MinkasuSDKActivity extends AppCompatActivity implements ActivityListener {
    private final PaymentAuthHelper helper = new PaymentAuthHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.mk_2fa_sdk_activity);
        helper.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.onResume(this);
    }

    @Override
    protected void onPause() {
        helper.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        helper.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        helper.onDestroy();
        super.onDestroy();
    }

    @Override
    public Object activityAction(int actionCode, Object data) {
        return helper.onEvent(actionCode, data);
    }
}

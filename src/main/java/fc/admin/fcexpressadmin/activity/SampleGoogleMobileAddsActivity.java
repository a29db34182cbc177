/*
 * Hosts an AdManagerAdView from the Google Mobile Ads SDK. The activity registers itself for app
 * events, builds a default AdManagerAdRequest and starts loading it. It then attaches an
 * AdListener that passes each lifecycle callback to its superclass and writes it to AppLogger.
 * Nothing else is done with the ad's results.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AppEventListener;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

import app.debug.AppLogger;

public class SampleGoogleMobileAddsActivity extends BaseActivity implements AppEventListener {

    /**
     * Receives name/info pairs only because onCreate registers this activity through
     * setAppEventListener; they are only logged.
     */
    @Override
    public void onAppEvent(String name, String info) {
        // Called when an app event is received from the ad.
        AppLogger.getInstance().e("SampleGoogleMobileAddsActivity", "GoogleMobileAdds >> onAppEvent >> name: " + name + " >> info: " + info);
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean firstTime, boolean fromStore, int txnId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_google_mobile_adds);

        // Same orientation rule as the other screens: unspecified on API 26, portrait everywhere
        // else.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        AdManagerAdView publisherAdView = findViewById(R.id.publisherAdView);

        // Set the AppEventListener on the PublisherAdView.
        publisherAdView.setAppEventListener(this);

        // Create ad request.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        // Start loading the ad in the background.
        publisherAdView.loadAd(adRequest);

        // The listener is attached after loadAd has been called. Each callback calls super before
        // logging, and a load failure logs the LoadAdError as text.
        publisherAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                AppLogger.getInstance().e("SampleGoogleMobileAddsActivity", "GoogleMobileAdds >> setAdListener >> onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                super.onAdFailedToLoad(errorCode);

                AppLogger.getInstance().e("SampleGoogleMobileAddsActivity", "GoogleMobileAdds >> setAdListener >> onAdFailedToLoad >> errorCode:" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                AppLogger.getInstance().e("SampleGoogleMobileAddsActivity", "GoogleMobileAdds >> setAdListener >> onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                AppLogger.getInstance().e("SampleGoogleMobileAddsActivity", "GoogleMobileAdds >> setAdListener >> onAdOpened");
            }
        });
    }
}

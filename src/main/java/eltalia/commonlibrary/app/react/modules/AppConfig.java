/*
 * Holds the ad unit, template, page type, key/value pairs and slot position, all fixed at
 * construction. load builds the targeted request and an AdLoader for that single custom format,
 * then starts loading. Results come back only through the callback: the loaded ad, a load error,
 * or a click tagged with this instance's template, unit and position.
 */
package eltalia.commonlibrary.app.react.modules;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.ArrayList;

import model.KeyValueModel;

/** One custom-format ad request for a React screen: the page type and each key/value go out as targeting. */
public class AppConfig {

    public interface AdLoadCallback {
        void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd);

        void onAdFailed(LoadAdError code);

        /** A click on the ad's asset, with the template id, the ad unit and the position. */
        void onAdStatus(NativeCustomFormatAd nativeCustomFormatAd, String templateId, String adUnitId, int pos);
    }

    private final String adUnitId, templateId, pageType;
    private final ArrayList<KeyValueModel> params;
    private final int position;

    public AppConfig(String adUnitId, String templateId, String pageType, ArrayList<KeyValueModel> params, int position) {
        this.adUnitId = adUnitId;
        this.templateId = templateId;
        this.pageType = pageType;
        this.params = params;
        this.position = position;
    }

    public void load(Context context, final AdLoadCallback callback) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        // The page type is added under "Pagetype" on every request. Null params add nothing
        // further.
        builder.addCustomTargeting("Pagetype", pageType);
        if (params != null) {
            for (KeyValueModel param : params) {
                builder.addCustomTargeting(param.getKey(), param.getValue());
            }
        }
        new AdLoader.Builder(context, adUnitId)
                .forCustomFormatAd(templateId, callback::onAdLoaded,
                        (ad, assetName) -> callback.onAdStatus(ad, templateId, adUnitId, position))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Only load failures are forwarded. Other AdListener events keep their
                        // default empty behaviour.
                        callback.onAdFailed(adError);
                    }
                }).build().loadAd(builder.build());
    }
}

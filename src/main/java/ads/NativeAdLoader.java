/*
 * Loads one Google Ad Manager native custom-format ad per instance and reports load, click and
 * failure events to a callback supplied by the caller. loadAd2 stores the callback, then, only
 * while no AdLoader exists, builds a request from the targeting key/value pairs and starts a
 * single load. The loaded ad is kept in customFormatAd, and later calls then return early. Calls
 * are serialized on a private lock. Because the listener field is replaced on every call, events
 * go to the most recent callback, even for a load started earlier.
 */
package ads;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.commonlibrary.app.utils.AppUtils;
import model.KeyValueModel;

import java.util.ArrayList;

public class NativeAdLoader {

    private NativeCustomFormatAd customFormatAd;
    private String adUnitId;
    private String templateId;
    /**
     * Raw list; each element is cast to KeyValueModel when the request is built, so any other
     * element type throws ClassCastException there.
     */
    private ArrayList targetings;
    private NativeAdLoader.AdLoadCallback listener;

    private int slotPosition;
    private AdLoader adLoader;
    /**
     * Holds the targeting pairs as "key:value|" text, built together with the request and handed
     * to onAdClick as gaTargetValue.
     */
    StringBuilder logBuilder;

    public NativeAdLoader(String adUnitId, String templateId, ArrayList targetings, int slotPosition) {
        this.adUnitId = adUnitId;
        this.templateId = templateId;
        this.targetings = targetings;
        this.slotPosition = slotPosition;
    }

    public interface AdLoadCallback {
        void onAdClick(NativeCustomFormatAd nativeAd, String assetName, String gaTargetValue, int adPos);

        void onAdLoaded(NativeCustomFormatAd nativeAd);

        void onAdFailed(int errorCode);
    }

    /**
     * Guards only loadAd2; the ad SDK callbacks below read the fields without taking this lock.
     */
    private final Object lock = new Object();

    public void loadAd2(Context context, NativeAdLoader.AdLoadCallback listener) {
        synchronized (lock) {
            this.listener = listener;
            // A load is already in flight: the new listener is already stored, so that load's
            // result goes to this caller.
            if (adLoader != null && adLoader.isLoading()) {
                return;
            }

            // An ad is already held: returns without calling onAdLoaded again, so a caller that
            // registers late does not get the cached ad.
            if (customFormatAd != null) {
                return;
            }

            NativeCustomFormatAd.OnCustomFormatAdLoadedListener onCustomFormatAdLoadedListener = new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                @Override
                public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
                    customFormatAd = ad;
                    // Goes through the outer listener field rather than a captured parameter, so
                    // the callback registered last receives the ad.
                    NativeAdLoader.this.listener.onAdLoaded(customFormatAd);
                }
            };
            NativeCustomFormatAd.OnCustomClickListener onCustomClickListener = new NativeCustomFormatAd.OnCustomClickListener() {
                @Override
                public void onCustomClick(NativeCustomFormatAd ad, String assetName) {
                    // Clicks are forwarded only while online; offline, the caller gets no click
                    // event and a short toast is shown instead.
                    if (AppUtils.isNetworkConnected(context))
                        NativeAdLoader.this.listener.onAdClick(ad, assetName, logBuilder.toString(), slotPosition);
                    else
                        Toast.makeText(context, "Internet connection not available", Toast.LENGTH_SHORT).show();

                }
            };

            // The request is built only while adLoader is null, so once it is assigned no later
            // call issues another load, whatever the first one returned.
            if (adLoader == null) {
                logBuilder = new StringBuilder();
                AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

                for (int i = 0; i < targetings.size(); i++) {
                    builder.addCustomTargeting(((KeyValueModel) targetings.get(i)).getKey(), ((KeyValueModel) targetings.get(i)).getValue());
                    // For example, pairs (age, 3) and (lang, en) give the text "age:3|lang:en|",
                    // with a trailing separator.
                    logBuilder.append(((KeyValueModel) targetings.get(i)).getKey() + ":" + ((KeyValueModel) targetings.get(i)).getValue() + "|");
                }

                AdManagerAdRequest adRequest = builder.build();

                try {
                    adLoader = new AdLoader.Builder(context, adUnitId)
                            .forCustomFormatAd(templateId, onCustomFormatAdLoadedListener, onCustomClickListener)
                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {

                                    // Exceptions thrown by the caller's onAdFailed are caught and
                                    // printed so they don't escape into the ad SDK.
                                    try {
                                        NativeAdLoader.this.listener.onAdFailed(adError.getCode());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            })
                            .build();

                    adLoader.loadAd(adRequest);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}

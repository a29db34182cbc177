/*
 * Fetches one Ad Manager custom-format native ad for a given ad unit, template, page type and slot
 * position, and caches it so that later requests can reuse it. Both entry points share the same
 * lock, loader, listeners and cached ad. requestAd builds and starts the loader on the calling
 * thread and reports to a VideoAdViewHolder. requestAdOnExecutor builds the loader on a background
 * executor and reports through an AdCallback, posting load and click results to the activity's UI
 * thread. Each skips the request while a load is running, and once adLoader exists no further load
 * is started by either method.
 */
package app.ads;

import app.community.VideoAdViewHolder;

import android.app.Activity;
import android.content.Context;

import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.config4.ServiceFactory;

public class CustomTemplateAdFetcher {

    /**
     * Passed as the first argument of every preferences lookup in this class.
     */
    private final String tag = "SimpleCustomTemplateAdFetcher";
    /**
     * Guards all request state; the background runnable takes the same lock, so it cannot build
     * the loader until the scheduling call has left its synchronized block.
     */
    private final Object lock = new Object();
    private AdLoader adLoader;
    // Set while the background task that builds adLoader has not yet run.
    private boolean loaderPending;
    private String adUnitId;
    private String templateId;
    private String pageType;
    private int position;
    /**
     * The listeners read this field when they fire, not when they are created, so the holder from
     * the latest requestAd call receives clicks and failures.
     */
    private VideoAdViewHolder responseListener;
    private NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener;
    private NativeCustomFormatAd.OnCustomClickListener clickListener;
    private AdListener adListener;

    /**
     * Receiver used by requestAdOnExecutor; onAdLoaded and onCustomClick3 arrive through
     * runOnUiThread, while onAdFailed is called directly from the ad listener.
     */
    public interface AdCallback {
        void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd);

        void onCustomClick3(NativeCustomFormatAd customFormatAd, String assetName, String adUnitId, int position);

        void onAdFailed(LoadAdError adError);
    }

    /**
     * The position is handed back with every bind, click and fallback so the receiver can tell
     * which slot the result belongs to.
     */
    public CustomTemplateAdFetcher(String adUnitId, String templateId, String pageType, int position) {
        this.adUnitId = adUnitId;
        this.templateId = templateId;
        this.pageType = pageType;
        this.position = position;
    }

    private AdCallback adCallback;
    private Context context;

    /**
     * Non-null once an ad has loaded; from then on both request methods return early instead of
     * fetching.
     */
    private NativeCustomFormatAd customFormatAd;

    public void requestAd(Context context, final VideoAdViewHolder holder) {
        synchronized (lock) {
            this.responseListener = holder;
            this.context = context;

            // Returns without touching the load already in flight.
            if (adLoader != null && adLoader.isLoading()) {
                return;
            }
            // An already loaded ad is handed out again instead of requesting a new one
            if (customFormatAd != null && responseListener != null) {
                responseListener.bindAd(customFormatAd, position);
                return;
            }

            loadedListener = new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                @Override
                public void onCustomFormatAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                    customFormatAd = nativeCustomFormatAd;
                    if (holder != null) {
                        responseListener.bindAd(customFormatAd, position);
                    }
                }
            };

            clickListener = new NativeCustomFormatAd.OnCustomClickListener() {
                @Override
                public void onCustomClick(NativeCustomFormatAd customFormatAd, String assetName) {
                    responseListener.handleAdClick(customFormatAd, assetName, adUnitId, position);
                }
            };

            // The loader is built and started only on the first call; its targeting sends
            // Pagetype, app_version and isClub.
            if (adLoader == null) {
                AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                builder.addCustomTargeting("Pagetype", pageType);
                builder.addCustomTargeting("app_version", "196");
                // The stored club flag becomes a string, for example true gives "1" and a missing
                // or false value gives "0".
                String IS_FC_CLUB_MEMBER = ServiceFactory.getLocalPreferences().getBoolean(tag, "IS_FC_CLUB_MEMBER", false) ? "1" : "0";
                builder.addCustomTargeting("isClub", IS_FC_CLUB_MEMBER);

                AdManagerAdRequest adRequest = builder.build();

                adListener = new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // A failed load asks the holder to fall back for this slot position.
                        responseListener.fallback(position);
                    }
                };


                adLoader = new AdLoader.Builder(context, adUnitId)
                        .forCustomFormatAd(templateId, loadedListener, clickListener)
                        .withAdListener(adListener).build();

                adLoader.loadAd(adRequest);
            }
        }
    }


    /**
     * A cached ad returns early here without calling onAdLoaded again; only the stored adCallback
     * is replaced.
     */
    public void requestAdOnExecutor(final Context context, AdCallback adCallback) {
        synchronized (lock) {
            this.adCallback = adCallback;

            // loaderPending is needed because adLoader stays null until the background task runs,
            // so without it a second call in that gap would schedule a second loader.
            if (loaderPending || (adLoader != null && adLoader.isLoading())) {
                return;
            }

            if (customFormatAd != null) {
                return;
            }

            // Ad callbacks are delivered on the UI thread of the hosting activity
            loadedListener = new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                @Override
                public void onCustomFormatAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                    // context must be an Activity; otherwise the cast throws, the exception is
                    // printed, and the ad is neither cached nor delivered.
                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The ad is cached on the UI thread, outside the lock.
                                customFormatAd = nativeCustomFormatAd;
                                CustomTemplateAdFetcher.this.adCallback.onAdLoaded(customFormatAd);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            clickListener = new NativeCustomFormatAd.OnCustomClickListener() {
                @Override
                public void onCustomClick(NativeCustomFormatAd customFormatAd, String assetName) {
                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomTemplateAdFetcher.this.adCallback.onCustomClick3(customFormatAd,assetName,adUnitId,position );
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            if (adLoader == null) {
                // Quotes are stripped from the stored value before it is sent, so a stored "\"3\""
                // is sent as "3"; the default is "0".
                String selectedId = ServiceFactory.getLocalPreferences().getString(tag, "selectedAgeID", "0");
                AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                builder.addCustomTargeting("Pagetype", pageType);
                builder.addCustomTargeting("HPAppExitKV", selectedId.replace("\"", ""));
                builder.addCustomTargeting("app_version", "196");
                String IS_FC_CLUB_MEMBER = ServiceFactory.getLocalPreferences().getBoolean(tag, "IS_FC_CLUB_MEMBER", false) ? "1" : "0";
                builder.addCustomTargeting("isClub", IS_FC_CLUB_MEMBER);

                AdManagerAdRequest adRequest = builder.build();
                // Set before submitting so that calls arriving before the runnable runs return
                // early.
                loaderPending = true;
                try {
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                try {
                                    adLoader = new AdLoader.Builder(context, adUnitId)
                                            .forCustomFormatAd(templateId, loadedListener, clickListener)
                                            .withAdListener(new AdListener() {
                                                @Override
                                                public void onAdFailedToLoad(LoadAdError adError) {
                                                    // Failures are reported on the thread that delivers
                                                    // them, to whichever callback is stored at that
                                                    // moment.
                                                    CustomTemplateAdFetcher.this.adCallback.onAdFailed(adError);
                                                }
                                            }).build();
                                    adLoader.loadAd(adRequest);
                                } finally {
                                    // Cleared in finally so a throwing build or loadAd does not
                                    // block later requests; after a successful build, isLoading
                                    // takes over the in-flight check.
                                    loaderPending = false;
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // If the executor rejects the task, adLoader is still null, so clearing the
                    // flag lets a later call try again.
                    loaderPending = false;
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Runs the payment-authentication side of the SDK host activity. It restores the session
 * configuration from a saved bundle or the launching intent, then subscribes to the shared event
 * sources, including an init manager that delivers responses per global session id. Each init
 * response is posted to the main handler. handleInitResponse checks the status and the per-bank
 * payload, copies the response fields into config, and hands off to startCardOrBankFlow. That
 * method checks the allowed payment URLs, an optional phone hash and the stored net-banking
 * accounts, then replaces the fragment stack with the auth or OTP screen. Failure paths dispatch
 * an ActionResult or finish the activity through CallbackDispatcher with a status and numeric
 * code, while onPause, onResume and onDestroy keep the timeout task, loader views and listener
 * registration in step.
 */
package branotia;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.minkasu.android.twofa.AppResources;
import com.minkasu.android.twofa.enums.BranotiaOperationType;
import com.minkasu.android.twofa.sdk.MinkasuSDKActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import branotia.core.data.MKCryptoException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives lifecycle hooks through the MyReviewTab methods it overrides, and requests from other
 * components through the integer codes handled in onEvent.
 */
public final class PaymentAuthHelper implements MyReviewTab {
    /**
     * Built from the simple class name plus a suffix, so log lines carry the tag
     * PaymentAuthHelper-Helper.
     */
    public static final String LOG_TAG = PaymentAuthHelper.class.getSimpleName() + "-Helper";

    /**
     * Weak reference to the hosted Activity.
     */
    public WeakReference activityRef;

    /**
     * Preference store holding persisted SDK state.
     */
    public PrefsStore prefs;

    /**
     * Callback registered through {@link #onEvent(int, Object)}.
     */
    public ResultCallback2 callback;

    /**
     * Synchronization primitive for thread-safe access.
     */
    public final Object lock = new Object();

    /**
     * Indicates whether payment is through net banking.
     */
    public boolean netBanking = false;

    /**
     * Indicates whether this is a login flow.
     */
    public boolean loginFlow = false;

    /**
     * Core session configuration data.
     */
    public SessionData2 config;

    /**
     * Global session identifier.
     */
    public String globalSessionId;

    /**
     * Session identifier for the current transaction.
     */
    public String sessionId;

    /**
     * Loads images requested by the screens.
     */
    public ImageLoader screenManager;

    /**
     * Bitmap pool shared with the image loader.
     */
    public BitmapPool loadingOverlay;

    /**
     * Source of events that are forwarded to the callback.
     */
    public ImageSyncManager registry;

    /**
     * Delivers SDK init responses for the global session.
     */
    public SdkInitManager subscriptions;

    /**
     * Handler used for scheduling delayed tasks.
     */
    public Handler handler;

    /**
     * Pending transaction timeout task.
     */
    public Runnable timeoutRunnable;

    /**
     * Indicates whether loader view is currently visible.
     */
    public boolean progressViewState = false;

    /**
     * Flag indicating whether the init request is still in progress.
     */
    public boolean initLoadingState = false;

    /**
     * Animator used for progress image transitions.
     */
    public ObjectAnimator animator;

    /**
     * Progress image and the fallback progress bar.
     */
    public ImageView progressImageView;
    /**
     * Shown in place of the animated image when the progress image result is not a BitmapDrawable.
     * It is hidden again whenever the loader hides.
     */
    public ProgressBar progressBar;

    /**
     * Layout container for loader views.
     */
    public ConstraintLayout loadingBarLayout;
    /**
     * Receives the text part of a loader command. It is set to empty for a null, empty or BG_ONLY
     * command.
     */
    public AppCompatTextView loadingText;

    /**
     * Guards against registering the listeners twice. setSubscribed(true) returns early while this
     * is set, but unsubscribing runs whatever its value.
     */
    public boolean subscribed = false;

    /**
     * Current loader display state.
     */
    public int progressState = 0;

    /**
     * Tracks the loading state of fragments.
     */
    public int fragmentLoadState = 0;
    /**
     * Forwards registry events to the callback.
     */
    public final ImageSyncManager.Callback2 registryListener = new ImageSyncManager.Callback2() {
        @Override
        public Object onResult(final int resultCode, final Object data) {
            // Only result code 1 is acted on, and the listener returns null for every code. The
            // payload is re-posted to the handler, so the callback runs on the handler's thread
            // and inside lock.
            switch (resultCode) {
                case 1:
                    // Posting defers delivery to the thread whose looper the Handler was bound to
                    // in onCreate, whatever thread raised the registry event.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                dispatchToCallback(data);
                            }
                        }
                    });
                    break;
                default:
            }
            return null;
        }
    };

    /**
     * Starts the progress animation once the progress image has been loaded.
     */
    public final ResultCallback2 progressCallback = new ResultCallback2() {
        @Override
        public Object onResult(final int resultStatus, final Object image) {
            // Acts only when the status equals the current progressState. updateLoadingView sets 1
            // when it requests the image and 2 when it hides the loader, so a status-1 result
            // arriving after a hide is dropped and cannot restart the animation.
            if (resultStatus == progressState) {
                if (progressImageView != null && image instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) image;
                    progressImageView.setImageDrawable(bitmapDrawable);
                    // Scales the image horizontally from full width to zero and back over 500 ms
                    // per half cycle, reversing without end. It stops only when updateLoadingView
                    // calls animator.end() on hide.
                    animator = ObjectAnimator.ofFloat(progressImageView, View.SCALE_X, 1f, 0f);
                    animator.setDuration(500);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.start();
                } else {
                    // A payload that is not a BitmapDrawable falls back to the plain progress bar
                    // and hides the image view.
                    progressBar.setVisibility(View.VISIBLE);
                    progressImageView.setVisibility(View.GONE);
                }
            }

            return null;
        }
    };

    /**
     * Callback invoked when subscription-based initialization data becomes available.
     */
    public final SdkInitManager.Callback2 subscriptionListener = new SdkInitManager.Callback2() {
        @Override
        public Object onResult(final int resultStatus, final Object data) {
            // Only status 1 carries an init response, and data is cast to SessionData. The work is
            // posted to the handler and checks activityRef inside lock, because onDestroy clears
            // and nulls activityRef under the same lock and a response may arrive after teardown.
            switch (resultStatus) {
                case 1:
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                if (activityRef != null) {
                                    handleInitResponse((FragmentActivity) activityRef.get(), (SessionData) data);
                                }
                            }
                        }
                    });
                    break;
                default:
            }
            return null;
        }
    };

    /**
     * Handles a back press on the hosted activity.
     */
    @Override
    public void onBackPressed() {
        FragmentActivity activity = (FragmentActivity) activityRef.get();
        if (activity instanceof MinkasuSDKActivity) {
            // The top of the back stack decides the outcome. The operation screen cancels at once
            // with code 5500, any other named screen opens the confirmation dialog in
            // handleScreenClose, and an empty stack is treated as still initializing.
            String lastScreen = getCurrentScreen(activity);
            if ("OPERATION_SCREEN".equalsIgnoreCase(lastScreen)) {
                CallbackDispatcher.getInstance().finishWithSecondaryResult(activity,
                        globalSessionId, "CANCELLED", "SDK",
                        5500, activity.getString(AppResources.string.mk_2fa_op_screen_close));
            } else {
                if (!SdkUtils.isBlank(lastScreen)) {
                    handleScreenClose(lastScreen, "SCREEN_BACK_PRESS_EVENT");
                } else {
                    // No screen is on the stack yet, so the back press is reported against the
                    // MINKASU_INIT stage. The activity then ends as CANCELLED with code 5500 and
                    // visibility 2 after the disabled init-close result is dispatched.
                    MetricsReporter.getInstance().reportPayment(activity, prefs, config, globalSessionId, sessionId, "MINKASU_INIT", "SCREEN_BACK_PRESS_EVENT");
                    ActionResult reviewCandidate = SdkUtils.buildDisabledResult(netBanking, loginFlow, ErrorCode.SDK_INIT_CLOSE, activity.getString(AppResources.string.mk_2fa_pay_screen_close));
                    SdkUtils.dispatchResult(config.getPhoneNumber(), reviewCandidate, config.isSandbox(), config.getAttemptLimit());
                    CallbackDispatcher.getInstance().finishWithVisibility(activity, globalSessionId,
                            "CANCELLED", null, "SDK", 5500, activity.getString(AppResources.string.mk_2fa_screen_close), 2);
                }
            }
        }
    }

    /**
     * Releases resources allocated for the activity.
     *
     */
    @Override
    public void onDestroy() {
        // Unsubscribing first stops the registry and the init manager from delivering into this
        // helper while the rest of its state is torn down.
        setSubscribed(false);

        // Clearing inside lock pairs with the task posted by subscriptionListener, which reads
        // activityRef inside the same lock before calling handleInitResponse.
        synchronized (lock) {
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
        }
        // Stop potential callbacks
        if (handler != null && timeoutRunnable != null) {
            // Removes the pending transaction timeout so it cannot fire after teardown. The
            // timeout dialog's own callback also calls onDestroy before ending the payment.
            handler.removeCallbacks(timeoutRunnable);
        }
        if (loadingOverlay != null) {
            loadingOverlay.clear();
        }
        if (screenManager != null) {
            screenManager.release();
        }

        // With these nulled, later setSubscribed calls skip both event sources. Only onCreate
        // assigns registry and subscriptions again, and only when a config exists.
        subscriptions = null;
        loadingOverlay = null;
        registry = null;
    }

    /**
     * Handles failures during SDK initialization.
     */
    public final void handleInitError() {
        // Does nothing once the activity reference is empty. With no config there is nothing to
        // report, so the activity simply finishes. Otherwise the failure is reported as
        // MINKASU_INIT_API_FAILED_EVENT and the activity ends as DISABLED with code 5004.
        Activity activity = (Activity) activityRef.get();
        if (activity != null) {
            if (config == null) {
                activity.finish();
            } else {
                MetricsReporter.getInstance().reportPayment(activity, prefs, config, globalSessionId, sessionId, "MINKASU_INIT", "MINKASU_INIT_API_FAILED_EVENT");
                ActionResult reviewCandidate = SdkUtils.buildDisabledResult(netBanking, loginFlow, ErrorCode.SDK_INIT_ERROR, activity.getString(AppResources.string.mk_2fa_init_error));
                SdkUtils.dispatchResult(config.getPhoneNumber(), reviewCandidate, config.isSandbox(), config.getAttemptLimit());
                CallbackDispatcher.getInstance().finishWithVisibility(activity, globalSessionId,
                        "DISABLED", null, "SDK", 5004, activity.getString(AppResources.string.mk_2fa_blocked), 2);
            }
        }
    }

    /**
     * Fails the payment after an internal error.
     */
    public final void handleServerError() {
        // Builds an enabled result rather than a disabled one and ends as FAILED with code 6501
        // from SDK. The flag passed to finishAfterSend is false only when netBanking and loginFlow
        // are both true; for example, a card payment passes true.
        ActionResult reviewCandidate = SdkUtils.buildEnabledResult(netBanking, loginFlow, ErrorCode.UNKNOWN_ERROR, ((FragmentActivity) activityRef.get()).getString(AppResources.string.mk_2fa_internal_server_error));
        SdkUtils.dispatchResult(config.getPhoneNumber(), reviewCandidate, config.isSandbox(), config.getAttemptLimit());
        CallbackDispatcher.getInstance().notifyVisibility(globalSessionId, 2);
        SdkUtils.finishAfterSend((Activity) activityRef.get(), globalSessionId, !netBanking || !loginFlow,
                "FAILED", "SDK", 6501, ((FragmentActivity) activityRef.get()).getString(AppResources.string.mk_2fa_payment_failed));
    }

    /**
     * Begins the payment workflow with the provided activity.
     */
    public final void startPayment(final FragmentActivity activity) {
        // Returns without action unless an activity is given and config's key info is AUTH_PAY.
        // Other auth types therefore neither start a timeout nor subscribe here.
        if (activity == null)
            return;

        if (AuthType.AUTH_PAY != config.getKeyInfo())
            return;

        // getResendCount is the postDelayed delay in milliseconds, so a value of 120000 fires the
        // task after two minutes. A value of zero or less schedules no timeout at all.
        SdkUtils.logDebug(Log.DEBUG, LOG_TAG, "Transaction timeout started for " + config.getResendCount());
        if (config.getResendCount() > 0) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    FragmentActivity currentActivity = (FragmentActivity) activityRef.get();
                    // The activity is read from activityRef again when the task fires, and the
                    // task stops if that activity is gone or already finishing.
                    if (currentActivity == null || currentActivity.isFinishing()){
                        return;
                    }
                    // PaymentSubmitter's static flag, once set, turns the timeout into a no-op.
                    if (!PaymentSubmitter.paymentSubmitted) {

                        setLoading(false);

                        // While init is still loading there is no screen to show a dialog on. The
                        // timeout is reported and the payment ends at once as forced, with code
                        // 6000 and visibility 2.
                        if (initLoadingState) {
                            MetricsReporter.getInstance().reportPayment(activity, prefs, config, globalSessionId, sessionId, "MINKASU_INIT", "TXN_TIMEOUT_EVENT");
                            handlePaymentTimeout(currentActivity, initLoadingState);
                            return;
                        }
                        // Otherwise the event is attributed to the screen on top of the back
                        // stack, the callback receives code 1258 with TRUE, and a dialog is shown
                        // before anything ends.
                        sendEvent(getCurrentScreen(currentActivity), "TXN_TIMEOUT_EVENT");

                        if (callback != null) {
                            callback.onResult(1258, Boolean.TRUE);
                        }
                        // Transaction timeout popup
                        AlertDialogHelper.showAlertDialogFlag(currentActivity, currentActivity.getString(AppResources.string.mk_2fa_alert_title),
                                currentActivity.getString(AppResources.string.mk_2fa_timeout), new DialogCallback() {
                                    @Override
                                    public void onResult(int resultCode, Object data) {
                                        SdkUtils.logDebug(Log.DEBUG, LOG_TAG, "Transaction timeout happened: ");
                                        // onDestroy unsubscribes, removes the timeout and drops
                                        // activityRef before the result goes out.
                                        // handlePaymentTimeout therefore uses currentActivity,
                                        // captured above, and forced false gives code 6001 with
                                        // visibility 0.
                                        PaymentAuthHelper.this.onDestroy();
                                        handlePaymentTimeout(currentActivity, false);
                                    }
                                }, true, null);
                    }
                }
            };
            // The task is stored in timeoutRunnable so that onDestroy can remove it from the
            // handler.
            handler.postDelayed(timeoutRunnable, config.getResendCount());
        }

		// In flow mode 1, a session id found in getCallbackUrl's value disables the merchant: the
		// activity finishes with code 5000 before any timeout check.
		if (config.getFlowMode() == 1) {
			if (SdkUtils.containsCsvValue(config.getCallbackUrl(), config.getSessionId())) {
				ActionResult reviewCandidate = SdkUtils.buildDisabledResult(netBanking, loginFlow, ErrorCode.MERCHANT_DISABLED,
						activity.getString(AppResources.string.mk_2fa_merchant_disabled));
				SdkUtils.dispatchResult(config.getPhoneNumber(), reviewCandidate, config.isSandbox(), config.getAttemptLimit());
				// Ends as DISABLED with code 5000 and returns before the config checks below and
				// before subscribing.
				CallbackDispatcher.getInstance().finishWithVisibility(activity, globalSessionId,
						"DISABLED", null, "SDK", 5000, activity.getString(AppResources.string.mk_2fa_blocked), 2);
				return;
			}
		}

        // The checks run in order and the first failure wins: a negative getMaxRetries, then a
        // getTimeoutSeconds of zero or less, then one at or above Integer.MAX_VALUE. For example,
        // maxRetries 0 with timeoutSeconds 0 reports ZERO_INT_VALUE.
        ActionResult reviewCandidate = null;
        if (config.getMaxRetries() < 0) {
            reviewCandidate = SdkUtils.buildEnabledResult(netBanking, loginFlow, ErrorCode.INVALID_CURRENCY_EXPONENT,
                    activity.getString(AppResources.string.mk_2fa_invalid_currency_exponent));
        } else if (config.getTimeoutSeconds() <= 0) {
            reviewCandidate = SdkUtils.buildEnabledResult(netBanking, loginFlow, ErrorCode.ZERO_INT_VALUE,
                    activity.getString(AppResources.string.mk_2fa_zero_int_value));
        } else if (config.getTimeoutSeconds() >= Integer.MAX_VALUE) {
            reviewCandidate = SdkUtils.buildEnabledResult(netBanking, loginFlow, ErrorCode.GREATER_INT_VALUE,
                    activity.getString(AppResources.string.mk_2fa_greater_int_value));
        }
        if (reviewCandidate != null) {
            SdkUtils.dispatchResult(config.getPhoneNumber(),
                    reviewCandidate, config.isSandbox(), config.getAttemptLimit());
            CallbackDispatcher.getInstance().notifyVisibility(globalSessionId, 2);
            // These validation failures end as FAILED with source BANK and code 6500. Visibility 2
            // is notified just before.
            SdkUtils.finishAfterSend(activity, globalSessionId, !netBanking || !loginFlow,
                    "FAILED", "BANK", 6500,
                    activity.getString(AppResources.string.mk_2fa_payment_failed));
            return;
        }
        // Subscribing last means the init listener is attached only after every check has passed.
        // onResume also subscribes, and the subscribed flag turns that second call into a no-op.
        setSubscribed(true);
    }

    /**
     * Initializes the helper for the hosted activity.
     *
     * @param listener hosting activity.
     * @param data     saved state bundle, if any.
     */
    @Override
    public void onCreate(ActivityListener listener, Object data) {
        if (listener == null)
            return;

        // The listener must be a FragmentActivity, because it is cast unconditionally. Only the
        // SDK host activity class gets any setup; other activities are ignored.
        FragmentActivity activity = (FragmentActivity) listener;
        if (activity instanceof MinkasuSDKActivity) {
            activityRef = new WeakReference(activity);
            // The no-argument Handler binds to the calling thread's looper, so every task posted
            // by this helper later runs on that thread.
            handler = new Handler();
            Intent intent = activity.getIntent();
            // A saved Bundle takes precedence over the intent. The intent path restores only the
            // config and the two session ids, leaving the loading flags and fragmentLoadState at
            // their current values.
            if (data instanceof Bundle) {
                Bundle savedState = (Bundle) data;
                config = (SessionData2) savedState.getSerializable("CONFIG");
                globalSessionId = savedState.getString("global_session_id", null);
                sessionId = savedState.getString("session_id", null);
                initLoadingState = savedState.getBoolean("init_loading_state");
                progressViewState = savedState.getBoolean("progress_view_state");
                fragmentLoadState = savedState.getInt("fragment_load_state", 0);
            } else if (intent != null) {
                config = (SessionData2) intent.getSerializableExtra("CONFIG");
                globalSessionId = intent.getStringExtra("global_session_id");
                sessionId = intent.getStringExtra("session_id");
            }

            try {
                // Both exception types are only logged and leave prefs null, which the check below
                // turns into a blocked-error finish.
                prefs = PrefsStore.getInstance(activity);
            } catch (GeneralSecurityException e) {
                SdkUtils.logException(LOG_TAG, e);
            } catch (IOException e) {
                SdkUtils.logException(LOG_TAG, e);
            }
            if (config != null) {
                // loginFlow can only become true for net banking, and then only when getDeviceId
                // equals login, ignoring case.
                netBanking = PaymentType.NET_BANKING == config.getPaymentConfig();
                if (netBanking) {
                    loginFlow = "login".equalsIgnoreCase(config.getDeviceId());
                }
            }

            // Checked after netBanking and loginFlow are set because handleBlockedError builds its
            // result from them. With no config, that method finishes through
            // finishWithSecondaryResult instead.
            if (prefs == null) {
                handleBlockedError(2);
                return;
            }
            loadingBarLayout = activity.findViewById(AppResources.ResourceIds.loadingBarLay);
            progressImageView = activity.findViewById(AppResources.ResourceIds.progressImageView);
            progressBar = activity.findViewById(AppResources.ResourceIds.progressBarView);
            loadingText = activity.findViewById(AppResources.ResourceIds.loadingBarText);
            // The bitmap pool is created against the support fragment manager with factor 0.25 and
            // passed to the image loader, so both share it for screen images.
            loadingOverlay = BitmapPool.create(activity.getSupportFragmentManager(), 0.25F);
            screenManager = new ImageLoader(activity, prefs, loadingOverlay);

            // Without a config the intent may still request a standalone operation screen. If
            // handleIntentOperation cannot launch one, the activity finishes.
            if (config == null) {
                if (!handleIntentOperation(activity, intent))
                    activity.finish();
            } else {
                // In the login flow the loader is shown straight away, and initLoadingState
                // records that the init response is awaited. That also makes a timeout end
                // immediately instead of through a dialog.
                if (loginFlow) {
                    initLoadingState = true;
                    setLoading(true);
                }
                // Assigned here, but listened to only once startPayment or onResume calls
                // setSubscribed(true).
                registry = ImageSyncManager.getInstance();
                subscriptions = SdkInitManager.getInstance();
                // Reset on a fresh launch, so the first init response starts the card or bank
                // flow. A restored state keeps the saved value.
                if (!(data instanceof Bundle)) {
                    fragmentLoadState = 0;
                }
                startPayment(activity);
            }
        }
    }

    /**
     * Switches loader visibility and updates animation state.
     *
     * @param visible true to show loader.
     */
    public final void setLoading(boolean visible) {
        // A null command clears the label and, when visible, requests the animated progress image,
        // the same as any non-BG_ONLY show.
        updateLoadingView(visible, null);
    }

    /**
     * Returns the screen currently displayed by the activity.
     */
    public final String getCurrentScreen(FragmentActivity activity) {
        // Looks only at the top back-stack entry and finds its fragment by the entry name.
        // switchFragment uses one string as both tag and back-stack name, which is what makes this
        // lookup work.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        int stackSize = fragmentManager.getBackStackEntryCount();
        String screen = null;
        if (stackSize > 0) {
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(stackSize - 1).getName());
            if (fragment instanceof OtpFragment) {
                // For the OTP fragment the callback may supply the screen name through code 1261.
                // With no callback it is OTP_SCREEN.
                screen = (callback == null ? "OTP_SCREEN" : (String) callback.onResult(1261, Boolean.TRUE));
            } else if (fragment instanceof AuthFragment) {
                screen = "AUTH_SCREEN";
            } else if (fragment instanceof OperationFragment) {
                screen = "OPERATION_SCREEN";
            }
        }
        // Null for an empty back stack or an unrecognised fragment type. onBackPressed treats a
        // blank result as the init stage.
        return screen;
    }

    /**
     * Handles missing bank configuration.
     *
     * @param activity host activity.
     */
    public final void handleMissingBankAccount(FragmentActivity activity) {
        // A result is dispatched and visibility 2 notified only when a phone number is present.
        // The activity finishes in either case.
        if (SdkUtils.hasValue(config.getPhoneNumber())) {
            ActionResult reviewCandidate = SdkUtils.buildEnabledResult(netBanking, loginFlow, ErrorCode.BANK_ACCOUNTID_NOT_FOUND,
                    activity.getString(AppResources.string.mk_2fa_bank_account_id_not_found));
            SdkUtils.dispatchResult(config.getPhoneNumber(), reviewCandidate,
                    config.isSandbox(), config.getAttemptLimit());
            CallbackDispatcher.getInstance().notifyVisibility(globalSessionId, 2);
        }
        activity.finish();
    }

    /**
     * Sends analytics events for the current session.
     *
     * @param screen screen identifier.
     * @param event  event name.
     */
    public final void sendEvent(String screen, String event) {
        // Uses reportRegistration rather than reportPayment, passing the screen name as the stage.
        MetricsReporter.getInstance().reportRegistration((Activity) activityRef.get(), prefs, config, globalSessionId, sessionId, screen, event);
    }

    /**
     * Forwards data to the registered callback.
     *
     * @param data payload.
     */
    public final void dispatchToCallback(Object data) {
        // Every forwarded payload goes out under code 1253, including the null that onResume
        // sends. registryListener calls this while holding lock.
        if (callback != null) {
            callback.onResult(1253, data);
        }
    }

    /**
     * Reattaches the helper to the hosted activity.
     *
     * @param listener hosting activity.
     */
    @Override
    public void onResume(ActivityListener listener) {
        if (listener == null)
            return;

        FragmentActivity activity = (FragmentActivity) listener;
        // The reference is replaced only when it is missing or cleared, so a live reference from
        // onCreate is kept. An activity of another class never becomes the target.
        if ((activityRef == null || activityRef.get() == null) && (activity instanceof MinkasuSDKActivity)) {
            activityRef = new WeakReference(activity);
        }
        if (activityRef != null) {
            // Re-attaches the image loader to whatever activity the reference holds, after onPause
            // scheduled its idle release.
            screenManager.attach((Activity) activityRef.get());
        }

        dispatchToCallback(null);
        // Undoes the unsubscribe done in onPause. When already subscribed, the flag makes this a
        // no-op.
        setSubscribed(true);
    }

    /**
     * Releases callbacks and subscriptions while the activity is paused.
     */
    @Override
    public void onPause() {
        // Unsubscribes while paused so the handler tasks from the listeners are not queued in the
        // background. onResume subscribes again.
        screenManager.scheduleIdleRelease();
        setSubscribed(false);
    }

    /**
     * Registers or removes lifecycle listeners and subscriptions.
     *
     * @param subscribe true to subscribe, false to unsubscribe.
     */
    public final void setSubscribed(boolean subscribe) {
        // A repeated subscribe is skipped by the flag. An unsubscribe always runs through both
        // sources that are non-null.
        if (subscribe && subscribed)
            return;
        if (registry != null) {
            if (subscribe) {
                registry.addListener(registryListener);
            } else {
                registry.removeListener(registryListener);
            }
        }
        if (subscriptions != null) {
            if (subscribe) {
                // Listeners are added and removed with globalSessionId, so the removal passes the
                // same id that was used when adding.
                subscriptions.addListener(globalSessionId, subscriptionListener);
            } else {
                subscriptions.removeListener(globalSessionId, subscriptionListener);
            }
        }
        subscribed = subscribe;
    }

    /**
     * Saves the helper state into the given bundle.
     *
     * @param args bundle receiving the state.
     */
    @Override
    public void onSaveInstanceState(Bundle args) {
        // The keys match those read in onCreate's Bundle branch. The intent path reads only
        // CONFIG, global_session_id and session_id, so the loading flags survive only through this
        // bundle.
        if (args != null) {
            args.putString("global_session_id", globalSessionId);
            args.putString("session_id", sessionId);
            args.putSerializable("CONFIG", config);
            args.putBoolean("init_loading_state", initLoadingState);
            args.putBoolean("progress_view_state", progressViewState);
            args.putInt("fragment_load_state", fragmentLoadState);
        }
    }

    /**
     * Processes requests and results sent to the helper.
     *
     * @param resultCode result code identifying the request.
     * @param data       accompanying payload.
     * @return optional response data.
     */
    @Override
    public Object onEvent(int resultCode, Object data) {
        // Codes 1251 and 1254 are handled whatever the payload. Other codes take the data branch
        // only when data is non-null, and 1252, 1255 and 1259 act only when data is null; for
        // example, 1250 with null does nothing.
        if (resultCode == 1251) {
            callback = (ResultCallback2) data;
        } else if (resultCode == 1254) {
            EventRelay.relay(data);
        } else {
            if (data != null) {
                switch (resultCode) {
                    case 1250:
                        if (data instanceof ImageRequest2) {
                            screenManager.requestImage((ImageRequest2) data);
                        }
                        break;
                    case 1260:
                        // The payload must be a String array of at least two elements: visibility
                        // as text, then the loader command. For example, {"true", "BG_ONLY"} shows
                        // only the background, with no image or bar.
                        String[] loadingPayload = (String[]) data;
                        updateLoadingView(Boolean.parseBoolean(loadingPayload[0]), loadingPayload[1]);
                        break;
                    case 1256:
                        String[] closePayload = (String[]) data;
                        // A close request needs exactly a screen name and an event name; any other
                        // length is ignored.
                        if (closePayload.length == 2) {
                            handleScreenClose(closePayload[0], closePayload[1]);
                        }
                        break;
                    case 1257:
                        // The new session id is also written back into the activity's intent. A
                        // later onCreate without a saved bundle then reads it back through the
                        // intent path.
                        sessionId = data.toString();
                        ((FragmentActivity) activityRef.get()).getIntent().putExtra("session_id", sessionId);
                        break;
                    default:
                        break;
                }
            } else {
                if (resultCode == 1252) {
                    // Returns the image loader so other components can share it; the other
                    // null-payload codes return null.
                    return screenManager;
                } else if (resultCode == 1255) {
                    return globalSessionId;
                } else if (resultCode == 1259) {
                    handleBlockedError(2);
                }
            }
        }
        return null;
    }

    /**
     * Updates loader view appearance and progress indicators.
     *
     * @param visible true when loader should be shown
     * @param command optional loading text, or BG_ONLY to show only the background
     */
    public final synchronized void updateLoadingView(boolean visible, String command) {
        // Synchronized on this instance, not on lock. Nothing happens when the loader layout was
        // not found in onCreate.
        if (loadingBarLayout != null) {
            boolean backgroundOnly = "BG_ONLY".equals(command);
            if (loadingText != null) {
                // Text is shown only for a non-empty command other than BG_ONLY; otherwise the
                // label is emptied.
                if (SdkUtils.hasValue(command) && !backgroundOnly) {
                    loadingText.setText(command);
                } else {
                    loadingText.setText("");
                }
            }
            progressViewState = visible;
            if (progressViewState) {
                if (backgroundOnly) {
                    progressImageView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {

                    // The progress image is requested only on the transition into state 1, so
                    // repeated show calls keep the running animation. A hide sets state 2, so the
                    // next show requests the image again.
                    if (progressState != 1) {
                        progressState = 1;
                        // The request carries progressCallback and the current progressState,
                        // which that callback compares against when the image arrives.
                        ImageRequest2 request = new ImageRequest2(String.valueOf(progressImageView.getId()), "progress", 0, 0, -1, 1, false, progressCallback, progressState);
                        screenManager.requestImage(request);
                    }

                    // progressViewState is true on this branch, so the image view is always made
                    // visible here.
                    progressImageView.setVisibility(progressViewState ? View.VISIBLE : View.GONE);
                }

                loadingBarLayout.setVisibility(progressViewState ? View.VISIBLE : View.GONE);
            } else {
                // State 2 makes any progress image still in flight be ignored by progressCallback,
                // and the running scale animation is ended.
                progressState = 2;
                loadingBarLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                if (animator != null)
                    animator.end();
                progressImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles UI when the request is blocked for the user.
     *
     * @param visibility visibility flag propagated to the boot helper.
     */
    public final void handleBlockedError(int visibility) {
        // Ends as DISABLED with code 5005 in both branches and does nothing without an activity.
        // Only with a config is a result dispatched and the given visibility passed on; the
        // callers in this class pass 2.
        Activity activity = (Activity) activityRef.get();
        if (activity != null) {
            if (config != null) {
                ActionResult reviewCandidate = SdkUtils.buildDisabledResult(netBanking, loginFlow, ErrorCode.UNKNOWN_ERROR, activity.getString(AppResources.string.mk_2fa_internal_server_error));
                SdkUtils.dispatchResult(config.getPhoneNumber(), reviewCandidate, config.isSandbox(), config.getAttemptLimit());
                CallbackDispatcher.getInstance().finishWithVisibility(activity, globalSessionId,
                        "DISABLED", null, "SDK", 5005, activity.getString(AppResources.string.mk_2fa_blocked), visibility);
            } else {
                CallbackDispatcher.getInstance().finishWithSecondaryResult(activity, globalSessionId,
                        "DISABLED", "SDK", 5005, activity.getString(AppResources.string.mk_2fa_blocked));
            }
        }
    }

    /**
     * Handles screen close interactions.
     */
    public final void handleScreenClose(final String screen, final String event) {
        if (activityRef != null && activityRef.get() != null) {
            final FragmentActivity currentActivity = (FragmentActivity) activityRef.get();
            // The confirmation text depends on the payment type. Only the auth screen in a
            // net-banking login flow switches to the other net-banking text.
            String defaultMessage = currentActivity.getString(netBanking ? AppResources.string.mk_2fa_close_net_bank_ftu : AppResources.string.mk_2fa_close_card);
            // Held in a one-element array so the anonymous dialog callback can read the result
            // chosen by the switch.
            final ActionResult[] reviewCandidate = new ActionResult[]{null};
            boolean showCancel = false;
            // An unrecognised screen name keeps the default message and a null result, which is
            // still dispatched if the user proceeds.
            switch (screen) {
                case "AUTH_SCREEN":
                    // Only the auth screen sets showCancel. On proceed it keeps the stored
                    // verification state, while the OTP and PIN screens clear it.
                    showCancel = true;
                    reviewCandidate[0] = SdkUtils.buildDisabledResult(netBanking, loginFlow, ErrorCode.PAY_SCREEN_CLOSE, currentActivity.getString(AppResources.string.mk_2fa_pay_screen_close));
                    if (netBanking && loginFlow) {
                        defaultMessage = currentActivity.getString(AppResources.string.mk_2fa_close_net_bank);
                    }
                    break;
                case "OTP_SCREEN":
                    reviewCandidate[0] = SdkUtils.buildEnabledResult(netBanking, loginFlow, ErrorCode.OTP_SCREEN_CLOSE, currentActivity.getString(AppResources.string.mk_2fa_otp_screen_close));
                    break;
                case "PIN_SETUP_SCREEN":
                    reviewCandidate[0] = SdkUtils.buildEnabledResult(netBanking, loginFlow, ErrorCode.PIN_SCREEN_CLOSE, currentActivity.getString(AppResources.string.mk_2fa_pin_screen_close));
                    break;
                default:
                    break;
            }
            final boolean isCancelable = showCancel;
            AlertDialogHelper.showAlertDialogCancelable(currentActivity, null, defaultMessage, currentActivity.getString(AppResources.string.mk_2fa_proceed),
                    currentActivity.getString(AppResources.string.mk_2fa_cancel), new DialogCallback() {
                        @Override
                        public void onResult(int resultCode, Object data) {
                            // Only dialog result 1 proceeds. Any other result leaves the current
                            // screen in place with nothing reported.
                            if (1 == resultCode) {
                                sendEvent(screen, event);
                                if (!isCancelable) {
                                    SdkUtils.clearVerificationState(prefs);
                                }
                                SdkUtils.dispatchResult(config.getPhoneNumber(), reviewCandidate[0],
                                        config.isSandbox(), config.getAttemptLimit());
                                // Every screen ends the same way on proceed: CANCELLED with code
                                // 5500 from SDK.
                                CallbackDispatcher.getInstance().finishWithResult(currentActivity, globalSessionId,
                                        "CANCELLED", null, "SDK", 5500, currentActivity.getString(AppResources.string.mk_2fa_screen_close));
                            }
                        }
                    }, true, false, null);
        }
    }

    /**
     * Starts the operation fragment specified by the provided intent.
     *
     * @param activity host activity.
     * @param intent   intent supplied by the client SDK.
     * @return true if the operation could be launched.
     */
    public final boolean handleIntentOperation(FragmentActivity activity, Intent intent) {
        // Both the action and merchant_customer_id extras must be non-blank. The action is mapped
        // by BranotiaOperationType.fromString, and an unknown action returns false, which makes
        // onCreate finish the activity.
        String action = null;
        String customerId = null;
        if (intent != null) {
            action = intent.getStringExtra("action");
            customerId = intent.getStringExtra("merchant_customer_id");
        }

        boolean launched = false;
        if (!SdkUtils.isBlank(action) && !SdkUtils.isBlank(customerId)) {
            BranotiaOperationType operationType = BranotiaOperationType.fromString(action);
            if ((launched = operationType != null)) {
                // Uses the current sessionId, which on this path came from the intent or the saved
                // state.
                switchFragment(activity, OperationFragment.newInstance(sessionId, operationType), "operation");
            }
        }

        return launched;
    }

    /**
     * Handles the SDK init response.
     *
     * @param activity    host activity.
     * @param sessionData data returned by the init request.
     */
    public final void handleInitResponse(FragmentActivity activity, SessionData sessionData) {
        if (sessionData == null)
            return;

        boolean initError = false;
        try {
            // Cleared first so that any outcome other than in_progress ends the init-loading
            // state. This decides whether a later timeout finishes at once or shows a dialog.
            initLoadingState = false;

            // The value from getAuthToken is treated as the init status string.
            String status = sessionData.getAuthToken();

            // in_progress keeps the loader up and waits for another response through the same
            // listener.
            if ("in_progress".equalsIgnoreCase(status)) {
                initLoadingState = true;
                setLoading(true);
                return;
            }
            // A null or failed status goes to handleInitError. Any status other than in_progress,
            // failed or synced skips every check below and goes straight to copying the response
            // into config.
            if (status == null || "failed".equalsIgnoreCase(status)) {
                initError = true;
            } else if ("synced".equalsIgnoreCase(status)) {
                // keyBankId is the listener's code and keyNetbankingFlag the payment config type.
                // Both index the payload and the two permission maps below.
                int keyBankId = config.getListener().getCode();
                int keyNetbankingFlag = config.getPaymentConfig().getType();
                boolean userBlocked = false;
                try {
                    AuthState authState = null;
                    JSONObject syncPayload = sessionData.getPayload();
                    int bankId = config.getListener().getCode();
                    // The payload is keyed by bank code. Each entry holds web_payment_urls, an
                    // optional bank_name and an object keyed by payment type, which is in turn
                    // keyed by an integer that ends up in both setPinAttempts and setAccountId.
                    if (syncPayload != null && !syncPayload.isNull(String.valueOf(bankId))) {
                        JSONObject bankInfo = syncPayload.optJSONObject(String.valueOf(bankId));
                        if (bankInfo != null && !JSONObject.NULL.equals(bankInfo)) {
                            // getString throws JSONException when web_payment_urls is absent, and
                            // the inner catch turns that into an init error.
                            String urls = bankInfo.getString("web_payment_urls");
                            if (!bankInfo.isNull(String.valueOf(keyNetbankingFlag))) {
                                authState = new AuthState();
                                authState.setBankName(SdkUtils.optStringOr(bankInfo, "bank_name", null));
                                authState.setWebPaymentUrls(urls);
                                authState.setSelectedBankId(bankId);
                                JSONObject netbankState = bankInfo.optJSONObject(String.valueOf(keyNetbankingFlag));
                                if (netbankState != null && !JSONObject.NULL.equals(netbankState)) {
                                    JSONObject payCreds = null;
                                    // With getPinAttempts at 0, the id is taken from the object
                                    // only when it has exactly one key. For example, {"7":{...}}
                                    // sets pin attempts to 7 and uses that entry, while two keys
                                    // leave payCreds null; a non-numeric key throws and becomes an
                                    // init error.
                                    if (config.getPinAttempts() == 0) {
                                        if (netbankState.length() == 1) {
                                            Iterator<String> keys = netbankState.keys();
                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                config.setPinAttempts(Integer.parseInt(key));
                                                payCreds = netbankState.getJSONObject(key);
                                            }
                                        }
                                    } else {
                                        payCreds = netbankState.optJSONObject(String.valueOf(config.getPinAttempts()));
                                    }
                                    // A missing credential entry discards the whole authState.
                                    // sessionData then receives null, and the SDK_NOT_SUPPORTED
                                    // path below runs.
                                    if (payCreds != null) {
                                        authState.setAccountId(config.getPinAttempts());
                                        authState.setAuthApiVersion(payCreds.optInt("auth_api_version"));
                                        authState.setConsentStringVersion(payCreds.optInt("consent_string_version"));
                                    } else {
                                        authState = null;
                                    }
                                }
                                sessionData.setAuthState(authState);
                            }
                        }
                    }
                    // A missing bank entry, payment-type entry or credential entry leaves
                    // authState null. The payment ends as DISABLED with code 5002 from SERVER.
                    if (authState == null) {
                        MetricsReporter.getInstance().reportPayment((Activity) activityRef.get(), prefs, config, globalSessionId, sessionId, "MINKASU_INIT", "SDK_NOT_SUPPORTED_EVENT");
                        ActionResult reviewCandidate = SdkUtils.buildDisabledResult(netBanking, loginFlow, ErrorCode.SDK_INIT_ERROR, activity.getString(AppResources.string.mk_2fa_init_error));
                        SdkUtils.dispatchResult(config.getPhoneNumber(), reviewCandidate, config.isSandbox(), config.getAttemptLimit());
                        CallbackDispatcher.getInstance().finishWithVisibility(activity, globalSessionId,
                                "DISABLED", null, "SERVER", 5002, activity.getString(AppResources.string.mk_2fa_blocked), 2);
                        return;
                    }
                    // Stored net-banking accounts for the banks listed in getAllowedMethods are
                    // removed from the saved map. The map is written back only if at least one was
                    // removed.
                    String netBankingAccs = prefs.getString("branotia_netbanking_details", "");
                    Map accountMap = null;
                    if (SdkUtils.hasValue(netBankingAccs)) {
                        accountMap = BankAccountJson.parseAccountMap(netBankingAccs);
                    }
                    boolean syncOverPost = false;
                    Set<Integer> allowedBanks = sessionData.getAllowedMethods();
                    if (allowedBanks != null && accountMap != null) {
                        Iterator<Integer> it = allowedBanks.iterator();
                        while (it.hasNext()) {
                            Bank bank = Bank.fromCode(it.next());
                            if (bank != null & accountMap.containsKey(bank)) {
                                accountMap.remove(bank);
                                syncOverPost = true;
                            }
                        }
                        if (syncOverPost) {
                            prefs.putString("branotia_netbanking_details", BankAccountJson.mapToJsonString(accountMap));
                        }
                        // Runs after the save, so it empties only this local copy of the map.
                        accountMap.clear();
                    }
                    // A match in the result map exempts the bank from the disabled list in the details map
                    Map<Integer, ArrayList<Integer>> bankMap = sessionData.getResultMap();
                    boolean bankAllowed;
                    // Key -1 applies to every bank and a bank code applies to that bank; a list
                    // containing the payment type matches. For example, resultMap {-1:[2]} with
                    // payment type 2 allows the bank and skips the details check.
                    if (bankMap != null && bankMap.size() > 0) {
                        ArrayList<Integer> alway = bankMap.get(-1);
                        if (alway != null) {
                            bankAllowed = alway.contains(keyNetbankingFlag);
                        } else {
                            bankAllowed = false;
                        }
                        if (!bankAllowed) {
                            ArrayList<Integer> onlyCards = bankMap.get(keyBankId);
                            if (onlyCards != null) {
                                bankAllowed = onlyCards.contains(keyNetbankingFlag);
                            }
                        }
                    } else {
                        bankAllowed = false;
                    }
                    // Only a bank not allowed by the result map is looked up in the details map,
                    // using the same -1 then bank-code order. A match there marks the user as
                    // blocked.
                    if (!bankAllowed) {
                        bankMap = sessionData.getDetails();
                        if (bankMap != null && bankMap.size() > 0) {
                            ArrayList<Integer> alway = bankMap.get(-1);
                            if (alway != null) {
                                userBlocked = alway.contains(keyNetbankingFlag);
                            } else {
                                userBlocked = false;
                            }
                            if (!userBlocked) {
                                ArrayList<Integer> bankImTier = bankMap.get(keyBankId);
                                if (bankImTier != null) {
                                    userBlocked = bankImTier.contains(keyNetbankingFlag);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    SdkUtils.logDebug(Log.ERROR, LOG_TAG, "Error in checking bank accessing: " + ex.getMessage());
                    initError = true;
                }
                // A blocked user ends as DISABLED with code 5003 from SERVER. A caught exception
                // leaves userBlocked false and continues to handleInitError below.
                if (userBlocked) {
                    MetricsReporter.getInstance().reportPayment((Activity) activityRef.get(), prefs, config, globalSessionId, sessionId, "MINKASU_INIT", "DISABLED_EVENT");
                    ActionResult reviewCandidate = SdkUtils.buildDisabledResult(netBanking, loginFlow, ErrorCode.MK2FA_DISABLED, activity.getString(AppResources.string.mk_2fa_user_blocked));
                    SdkUtils.dispatchResult(config.getPhoneNumber(), reviewCandidate, config.isSandbox(), config.getAttemptLimit());
                    CallbackDispatcher.getInstance().finishWithVisibility(activity, globalSessionId,
                            "DISABLED", null, "SERVER", 5003, activity.getString(AppResources.string.mk_2fa_blocked), 2);
                    return;
                }
            }
        } catch (Exception ex) {
            SdkUtils.logDebug(Log.ERROR, LOG_TAG, "Error in getting init request state");
            initError = true;
        }
        if (initError) {
            handleInitError();
            return;
        }
        // Reached for synced and for any unrecognised non-failed status. The response fields are
        // copied into config before the flow starts, so the fragments built from config see them.
        config.setAuthState(sessionData.getAuthState());
        config.setDescription(sessionData.getChallengeId());
        config.setSessionRef(sessionData.getReferenceId());
        config.setLocale(sessionData.getPinUid());
        config.setMerchantId(sessionData.getRedirectUrl());
        config.setFingerprintEnabled(sessionData.isBiometricEnabled());
        config.setRotateBiometricKey(sessionData.isPayPinSet());
        config.setResendAllowed(sessionData.isOtpRequired());
        config.setAutoSubmit(sessionData.isRedirectRequired());

        setLoading(false);

        // Starts the flow once per activity. The value is 0 on a fresh launch and saved as 1
        // afterwards, so a repeated or restored response does not rebuild the fragment stack.
        if (fragmentLoadState == 0) {
            startCardOrBankFlow(activity);
            fragmentLoadState = 1;
        }
    }

    /**
     * Chooses the screen after a successful init. It checks the payment URL allow-list, then an
     * optional phone hash comparison, then stored net-banking accounts for net banking, and
     * finally picks the auth screen, OTP screen or an error by verification and biometric state.
     */
    public final void startCardOrBankFlow(FragmentActivity activity) {
        try {
            boolean paymentAllowed = false;
            // getWebPaymentUrls holds JSON keyed by payment type id, each with an array of URLs. A
            // missing key throws JSONException, which ends in handleServerError.
            if (SdkUtils.hasValue(config.getAuthState().getWebPaymentUrls())) {
                JSONObject urlJson = new JSONObject(config.getAuthState().getWebPaymentUrls());
                JSONArray urlArray = urlJson.getJSONArray(String.valueOf(config.getPaymentConfig().getType()));
                // An empty URL string leaves paymentAllowed false, and the payment ends as
                // DISABLED with code 5006 after the current WebView URL is reported.
                paymentAllowed = WebViewManager.getInstance().isUrlAllowed(urlArray);
            }
            if (!paymentAllowed) {
                MetricsReporter.getInstance().reportPaymentWithUrl((Activity) activityRef.get(), prefs, config, globalSessionId, sessionId, "MINKASU_INIT", "INVALID_URL_EVENT", WebViewManager.getInstance().getCurrentUrl());
                ActionResult currentResult = SdkUtils.buildDisabledResult(netBanking, loginFlow, ErrorCode.INVALID_PAYMENT_URL, activity.getString(AppResources.string.mk_2fa_invalid_payment_url));
                SdkUtils.dispatchResult(config.getPhoneNumber(), currentResult, config.isSandbox(), config.getAttemptLimit());
                CallbackDispatcher.getInstance().finishWithVisibility(activity, globalSessionId,
                        "DISABLED", null, "SDK", 5006, activity.getString(AppResources.string.mk_2fa_blocked), 2);
                return;
            } else {
                String bankPhoneHash = null;
                // The phone comparison runs only when getBankName holds a value. That value is
                // compared, trimmed and ignoring case, with what decryptValue returns for the
                // phone, description and account reference.
                if (SdkUtils.hasValue(config.getBankName())) {
                    bankPhoneHash = SdkUtils.decryptValue(config.getPhone(), config.getDescription(),
                            config.getAccountRef());
                }
                SdkUtils.logDebug(Log.DEBUG, LOG_TAG, "BankPhoneHash computed: " + bankPhoneHash);
                SdkUtils.logDebug(Log.DEBUG, LOG_TAG, "BankPhoneNumSalt from config: " + config.getDescription());
                SdkUtils.logDebug(Log.DEBUG, LOG_TAG, "BankPhoneNumHashAlg from config: " + config.getAccountRef());
                SdkUtils.logDebug(Log.DEBUG, LOG_TAG, "BankPhoneNumHash from config: " + config.getBankName());
                if (bankPhoneHash != null) {
                    boolean phoneMatched = config.getBankName().trim().equalsIgnoreCase(bankPhoneHash.trim());
                    String paymentEvent = "NB_PHONE_COMPARISON_OPERATION";
                    // The event prefix follows the payment type: credit gives CC, debit gives DC,
                    // and anything else gives NB.
                    if (PaymentType.CREDIT == config.getPaymentConfig()) {
                        paymentEvent = "CC_PHONE_COMPARISON_OPERATION";
                    } else if (PaymentType.DEBIT == config.getPaymentConfig()) {
                        paymentEvent = "DC_PHONE_COMPARISON_OPERATION";
                    }
                    MetricsReporter.getInstance().reportPayment((Activity) activityRef.get(), prefs, config, globalSessionId, sessionId, paymentEvent, phoneMatched ? "PHONE_COMPARISON_SUCCESS" : "PHONE_COMPARISON_FAILED");
                    // A mismatch ends as DISABLED with code 5001, using the result's own message.
                    // A null hash skips the comparison entirely.
                    if (!phoneMatched) {
                        ActionResult currentResult = SdkUtils.buildEnabledResult(netBanking, loginFlow, ErrorCode.PHONE_HASH_MISMATCH,
                                activity.getString(AppResources.string.mk_2fa_phone_hash_mismatch));
                        SdkUtils.dispatchResult(config.getPhoneNumber(), currentResult, config.isSandbox(), config.getAttemptLimit());
                        CallbackDispatcher.getInstance().finishWithVisibility(activity, globalSessionId,
                                "DISABLED", null, "SDK", 5001, currentResult.getMessage(), 2);
                        return;
                    }
                }
            }
            // Read before the account lookup. After net-banking setup, this flag chooses between
            // the auth screen, an error and OTP.
            boolean verified = prefs.getBoolean("branotia_isVerified", false);
            if (netBanking) {
                String netBankingAccs = prefs.getString("branotia_netbanking_details", "");
                if (SdkUtils.hasValue(netBankingAccs)) {
                    Map accountMap = BankAccountJson.parseAccountMap(netBankingAccs);
                    // When config already carries both an auth token and a bank name, the entry is
                    // added to the stored accounts instead of being looked up.
                    if (SdkUtils.hasValue(config.getAuthToken()) && SdkUtils.hasValue(config.getBankName())) {
                        SdkUtils.addNetbankingEntry(config, prefs);
                    } else {
                        boolean bankFound = false;
                        // Takes the first stored account for this bank whose getBank is non-null
                        // and copies its alias, prefix, bank, account id and encryption state into
                        // config.
                        if (accountMap.containsKey(config.getListener())) {
                            List accounts = (List) accountMap.get(config.getListener());
                            if (accounts != null) {
                                for (int i = 0; i < accounts.size(); i++) {
                                    BankAccount account = (BankAccount) accounts.get(i);
                                    if (account.getBank() != null) {
                                        bankFound = true;
                                        config.setTransactionId(account.getAccountAlias());
                                        config.setRedirectUrl(account.getAccountPrefix());
                                        config.setListener(account.getBank());
                                        config.setAuthToken(account.getNetBankingAccountId());
                                        config.setOtpRequired(account.getNetBankAccIdEncryptState());
                                        if (account.getNetBankingAccountRef() != null && account.getNetBankingAccountRef().length() > 0) {
                                            config.setOrderRef(account.getNetBankingAccountRef());
                                        } else {
                                            // No stored reference yet: generate one and persist it
                                            account.setNetBankingAccountRef(UUID.randomUUID().toString().toLowerCase());
                                            config.setOrderRef(account.getNetBankingAccountRef());
                                            prefs.putString("branotia_netbanking_details", BankAccountJson.mapToJsonString(accountMap));
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // No usable stored account for this bank ends through
                        // handleMissingBankAccount.
                        if (!bankFound) {
                            handleMissingBankAccount(activity);
                            return;
                        }
                    }
                } else {
                    // With no stored accounts at all, a non-blank auth token in config is saved as
                    // a new entry. Otherwise the account counts as missing.
                    if (!SdkUtils.isBlank(config.getAuthToken())) {
                        SdkUtils.addNetbankingEntry(config, prefs);
                    } else {
                        handleMissingBankAccount(activity);
                        return;
                    }
                }
            }
            if (verified) {
                boolean available = BiometricKeyHelper.checkBiometricAvailable(activity, false);
                boolean enabled = prefs.getBoolean("branotia_use_fingerprint", false);
                boolean sync = config.isAutoSubmit();
                // The auth screen is shown when fingerprint use is enabled in prefs and biometrics
                // are available, or whenever config's auto-submit flag is set. For example, a
                // verified card user with fingerprint disabled and auto-submit off has
                // verification cleared and is sent to OTP.
                if ((enabled && available) || sync) {
                    switchFragment(activity, AuthFragment.newInstance(config, sessionId), "authpay");
                } else if (netBanking) {
                    // In the same case, net banking does not fall back to OTP but ends with
                    // BIOMETRICS_MODIFIED.
                    ActionResult currentResult = SdkUtils.buildEnabledResult(netBanking, loginFlow, ErrorCode.BIOMETRICS_MODIFIED,
                            activity.getString(AppResources.string.mk_2fa_biometric_modified));
                    SdkUtils.finishWithError(activity, prefs, globalSessionId, config, currentResult);
                } else {
                    SdkUtils.clearVerificationState(prefs);
                    switchFragment(activity, OtpFragment.newInstance(config, sessionId), "verifyotp");
                }
            } else if (loginFlow) {
                // An unverified login flow is not sent to OTP. It notifies visibility 2 and ends
                // with the OTP-close error.
                ActionResult currentResult = SdkUtils.buildEnabledResult(netBanking, loginFlow, ErrorCode.OTP_SCREEN_CLOSE, activity.getString(AppResources.string.mk_2fa_otp_screen_close));
                CallbackDispatcher.getInstance().notifyVisibility(globalSessionId, 2);
                SdkUtils.finishWithError(activity, prefs, globalSessionId, config, currentResult);
            } else {
                switchFragment(activity, OtpFragment.newInstance(config, sessionId), "verifyotp");
            }
        } catch (MKCryptoException e) {
            handleServerError();
        } catch (JSONException e) {
            handleServerError();
        } catch (MalformedURLException e) {
            handleServerError();
        }
    }

    /**
     * Notifies the host about a payment timeout.
     *
     * @param activity host activity.
     * @param forced   whether the init request was still in progress.
     */
    public final void handlePaymentTimeout(FragmentActivity activity, boolean forced) {
        // Status is TIMEOUT in both cases. forced true, meaning init was still loading, gives code
        // 6000 and visibility 2, while false gives 6001 and visibility 0.
        ActionResult reviewCandidate = SdkUtils.buildDisabledResult(netBanking, loginFlow, ErrorCode.PAYMENT_TIMEOUT, activity.getString(AppResources.string.mk_2fa_payment_timeout));
        SdkUtils.dispatchResult(config.getPhoneNumber(), reviewCandidate, config.isSandbox(), config.getAttemptLimit());
        CallbackDispatcher.getInstance().finishWithVisibility(activity, globalSessionId,
                "TIMEOUT", null, "SDK", forced ? 6000 : 6001, activity.getString(AppResources.string.mk_2fa_timed_out), forced ? 2 : 0);
    }

    /**
     * Replaces the fragment stack with the given fragment.
     *
     * @param activity host activity.
     * @param fragment target fragment.
     * @param tag      fragment tag.
     */
    public final void switchFragment(final FragmentActivity activity, final Fragment fragment, final String tag) {
        // Skipped for other activity classes and for finishing activities. The transaction is
        // posted, so it runs on the handler's thread after the current call returns.
        if ((activity instanceof MinkasuSDKActivity) && !activity.isFinishing()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // Popping every entry first leaves the new fragment as the only back-stack
                    // entry. The tag doubles as the back-stack name, which getCurrentScreen's
                    // top-entry lookup relies on.
                    SdkUtils.popAllFragments(fragmentManager);
                    fragmentManager.beginTransaction().replace(AppResources.ResourceIds.fragment_placeholder, fragment, tag).addToBackStack(tag).commit();
                }
            });
        }
    }
}

/*
 * Provides the shared base for fragments in the two-factor flow: it binds to a host activity that
 * must implement ActivityListener, reads the session config and stored customer data when created,
 * loads images through the host's ImageLoader, and turns server error codes into dialogs and final
 * results. Errors are handled in two stages: handleServerError or showErrorDialog picks a message
 * and shows a dialog whose value is the error code, and pressing button 1 sends that value through
 * parseResult into handleErrorCode, which builds an ActionResult and ends the flow through
 * SdkUtils or CallbackDispatcher. onAttach must run before onCreate, because onCreate asks the
 * listener for the merchant id.
 */
package branotia;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import com.minkasu.android.twofa.AppResources;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

/**
 * Fields keep their constructor defaults until onAttach and onCreate fill them. screenName and the
 * four flags are never assigned in this class, so they keep their defaults unless something else
 * sets them.
 */
public abstract class BaseAuthFragment extends Fragment implements ResultCallback2 {
    /**
     * Host activity callback, set in onAttach and cleared again in onDetach.
     */
    public ActivityListener activityListener;
    public ApiClient helper;
    public String merchantId, sessionId, screenName, registrationId, customerId, accessToken, merchantName;
    public SessionData2 config;
    /**
     * Holds the latest dialog opened by the footer double tap. The footer listener checks it so
     * that a second dialog does not stack on top, and onDetach dismisses it.
     */
    public AlertDialog dialog;
    public ImageLoader adapter;
    /**
     * Raw list of ImageRequest2 objects added by loadImage. onResult walks it to retry images that
     * have not loaded, and no entry is ever removed.
     */
    public ArrayList imageRequests;
    public boolean isOtpFlow, isNetBanking, isReady, isRetry;
    public LoaderManager loaderManager;
    public PrefsStore prefs;

    public BaseAuthFragment() {
        merchantId = null;
        sessionId = null;
        screenName = null;
        customerId = null;
        accessToken = null;
        merchantName = null;
        isOtpFlow = false;
        isNetBanking = false;
        isReady = false;
        isRetry = false;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ActivityListener; any other context makes attach fail with a
        // RuntimeException.
        if (context instanceof ActivityListener) {
            activityListener = (ActivityListener) context;
            // Hands this fragment to the host with action 1251, then asks with action 1252 for the
            // shared ImageLoader. If the host returns null there, loadImage and onResult skip all
            // image work.
            activityListener.activityAction(1251, this);
            adapter = (ImageLoader) activityListener.activityAction(1252, null);
        } else {
            throw new RuntimeException(context + " must implement ActivityInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getActivity() != null) {
            // -1 is MATCH_PARENT, so the activity window fills the screen in both directions.
            getActivity().getWindow().setLayout(-1, -1);
        }
        // Arguments supply the serialized config under CONFIG and the session id under session_id,
        // with "" as the default. Without arguments config stays null, and the error handlers
        // branch on that.
        if (this.getArguments() != null) {
            config = (SessionData2) getArguments().getSerializable("CONFIG");
            sessionId = getArguments().getString("session_id", "");
        }

        helper = ApiClient.getInstance();
        // The list is created here, so loadImage must not run before onCreate.
        imageRequests = new ArrayList();
        loaderManager = LoaderManager.getInstance(this);
        // The merchant id comes from the host through action 1255; onAttach has already set the
        // listener by this point.
        if (activityListener != null) {
            merchantId = (String) activityListener.activityAction(1255, null);
        }

        // Reading the preference store can throw security or I/O errors. In that case the
        // exception is logged, the host is told with action 1259, and any field not yet assigned
        // keeps its earlier value.
        try {
            prefs = PrefsStore.getInstance(getActivity());
            registrationId = SdkUtils.getServerUrl(prefs);
            customerId = prefs.getString("branotia_customer_id", "");
            accessToken = prefs.getString("branotia_mk_accesstoken_reg", "");
            if (config != null) {
                merchantName = config.getMerchantId();
            }
            // The stored branotia_merchant_name is used only when the config's getMerchantId value
            // is reported blank; for example, a config with an empty id takes the stored name.
            if (SdkUtils.isBlank(merchantName)) {
                merchantName = SdkUtils.trimOrDefault(prefs.getString("branotia_merchant_name", " "), "");
            }
        } catch (GeneralSecurityException | IOException ex) {
            SdkUtils.logException("Kestrel2FA", ex);
            if (activityListener != null) {
                activityListener.activityAction(1259, null);
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissing the dialog here keeps it from outliving the window it was shown on. Clearing
        // the listener stops later calls from reaching a detached host.
        if (dialog != null) {
            dialog.dismiss();
        }

        activityListener = null;
    }

    /**
     * Sends action 1260 with a two-element array of "true" and the merchant name. Does nothing
     * once the fragment is detached.
     */
    public void notifyResultSuccess(String merchantName) {
        if (activityListener != null) {
            activityListener.activityAction(1260, new String[]{"true", merchantName});
        }
    }

    @Override
    public Object onResult(int actionCode, Object value) {
        // Action 1253 re-requests every recorded image that has not loaded yet. Other codes are
        // ignored, and the return value is always null.
        if (actionCode == 1253 && imageRequests != null && adapter != null) {

           for(Object o: imageRequests){
               ImageRequest2 request = (ImageRequest2)o;
               if (request != null && !request.isLoaded()) {
                   adapter.requestImage(request);
               }
           }
        }
        return null;
    }

    /**
     * Uses the same action 1260 as success, with "false" and a null name. It reads
     * activityListener without a null check, so it must be called while the fragment is attached.
     */
    public void notifyResultFailure() {
        activityListener.activityAction(1260, new String[]{"false", null});
    }

    /**
     * Acts only when details is null. When the dialog value was a list, parseResult passes the
     * rest of that list here and nothing happens. Codes with no case below are ignored as well.
     */
    public void handleErrorCode(int errorType, Object details) {
        ActionResult actionResult;
        if (details == null) {
            switch (errorType) {
                // Without a config, case 1 ends through the secondary result with code 6506. With
                // a config, it first dispatches an UNKNOWN_ERROR result using the config's phone
                // number, sandbox flag and attempt limit, then finishes.
                case 1:
                    if (config == null) {
                        CallbackDispatcher.getInstance().finishWithSecondaryResult(getActivity(), merchantId, "FAILED", "SDK", 6506, getString(AppResources.string.mk_2fa_operation_failed));
                        return;
                    }

                    actionResult = SdkUtils.buildEnabledResult(isOtpFlow, isNetBanking, ErrorCode.UNKNOWN_ERROR, getString(AppResources.string.mk_2fa_internal_server_error));
                    SdkUtils.dispatchResult(config.getPhoneNumber(), actionResult, config.isSandbox(), config.getAttemptLimit());
                    SdkUtils.finishAfterSend(getActivity(), merchantId, isRetry, "FAILED", "SDK", 6506, getString(AppResources.string.mk_2fa_payment_failed));
                    return;
                case 2:
                    this.finishActivity();
                    return;
                // 3 is the value the footer reset dialog passes, so confirming that dialog clears
                // the whole preference store.
                case 3:
                    PrefsStore.clearAll(prefs);
                    return;
                case 4:
                    if (config == null) {
                        return;
                    }

                    actionResult = SdkUtils.buildEnabledResult(isOtpFlow, isNetBanking, ErrorCode.BIOMETRICS_MODIFIED, getActivity().getString(AppResources.string.mk_2fa_biometric_modified));
                    SdkUtils.finishWithError(getActivity(), prefs, merchantId, config, actionResult);
                    break;
                // 2500 and 2511 are handled together. Outside OPERATION_SCREEN they finish with a
                // CUSTOMER_DEACTIVATED result and the flag argument false. On that screen,
                // clearPrefsKeepingServerUrl runs before the secondary failure result.
                case 2500:
                case 2511:
                    if (!"OPERATION_SCREEN".equals(screenName)) {
                        actionResult = SdkUtils.buildEnabledResult(isOtpFlow, isNetBanking, ErrorCode.CUSTOMER_DEACTIVATED, getString(AppResources.string.mk_2fa_err_2511_01));
                        SdkUtils.finishWithFlaggedResult(getActivity(), prefs, merchantId, config, actionResult, isOtpFlow, isNetBanking, false, "FAILED", "SERVER", 6509, getString(AppResources.string.mk_2fa_payment_failed));
                        return;
                    }

                    SdkUtils.clearPrefsKeepingServerUrl(prefs);
                    CallbackDispatcher.getInstance().finishWithSecondaryResult(getActivity(), merchantId, "FAILED", "SERVER", 6509, getString(AppResources.string.mk_2fa_operation_failed));
                    return;
                // 2601 and 2602 both build an ACCOUNT_RESET result: 2602 ends through
                // finishWithFlaggedResult and 2601 through finishVerification. Without a config,
                // both launch verification instead.
                case 2601:
                case 2602:
                    if (config == null) {
                        SdkUtils.launchVerification(requireActivity(), prefs, merchantId, "FAILED", "SERVER", 6509, getString(AppResources.string.mk_2fa_operation_failed));
                        return;
                    }

                    actionResult = SdkUtils.buildEnabledResult(isOtpFlow, isNetBanking, ErrorCode.ACCOUNT_RESET, getString(AppResources.string.mk_2fa_err_2511_01));
                    if (errorType == 2602) {
                        SdkUtils.finishWithFlaggedResult(getActivity(), prefs, merchantId, config, actionResult, isOtpFlow, isNetBanking, true, "FAILED", "SERVER", 6509, getString(AppResources.string.mk_2fa_payment_failed));
                        return;
                    }
                    SdkUtils.finishVerification(getActivity(), prefs, merchantId, config, actionResult, true, isRetry, "FAILED", "SERVER", 6509, getString(AppResources.string.mk_2fa_payment_failed));
                    return;
                // 2514 and 2510 turn the net banking flag off through setNetbankingFlagOff before
                // finishing. 2514 uses server code 6508 and reuses the result's message; 2510 uses
                // code 6507.
                case 2514:
                    if (config == null) {
                        SdkUtils.clearPrefsKeepingServerUrl(prefs);
                        CallbackDispatcher.getInstance().finishWithSecondaryResult(getActivity(), merchantId, "FAILED", "SERVER", 6508, getString(AppResources.string.mk_2fa_pay_pin_verification_exceeded));
                         return;
                    }
                    actionResult = SdkUtils.buildEnabledResult(isOtpFlow, isNetBanking, ErrorCode.PAYPIN_VERIFICATION_EXCEEDED, getString(AppResources.string.mk_2fa_pay_pin_verification_exceeded));
                    SdkUtils.setNetbankingFlagOff(merchantId, config, false);
                    SdkUtils.finishWithFlaggedResult(getActivity(), prefs, merchantId, config, actionResult, isOtpFlow, isNetBanking, true, "FAILED", "SERVER", 6508, actionResult.getMessage());
                    return;
                case 2510:
                    if (config == null) {
                        SdkUtils.launchVerification(requireActivity(), prefs, merchantId, "FAILED", "SERVER", 6507, getString(AppResources.string.mk_2fa_operation_failed));
                        return;
                    }
                    actionResult = SdkUtils.buildEnabledResult(isOtpFlow, isNetBanking, ErrorCode.PAYPIN_DISABLED, getString(AppResources.string.mk_2fa_pay_pin_disabled));
                    SdkUtils.setNetbankingFlagOff(merchantId, config, false);
                    SdkUtils.finishVerification(getActivity(), prefs, merchantId, config, actionResult, true, isRetry, "FAILED", "SERVER", 6507, getString(AppResources.string.mk_2fa_payment_failed));

            }
        }

    }

    /**
     * Does nothing when the fragment has no activity.
     */
    public void finishActivity() {
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }

    }

    /**
     * The footer view must exist in rootView, because its touch listener is set without a null
     * check. The logo image is optional.
     */
    public void setupFooter(View rootView) {
        rootView.findViewById(AppResources.ResourceIds.footerClickView)
                .setOnTouchListener(footerClickListener);

        ImageView logoImage = rootView.findViewById(AppResources.ResourceIds.imgMinkasu);
        if (logoImage != null) {
            loadImage(logoImage, "mk_logo_small.png", 0);
        }
    }

    /**
     * A double tap opens the reset confirmation with value 3, which handleErrorCode maps to
     * clearing the stored preferences. dialogListener is read only when the tap happens, after
     * every field initializer has run, so its later declaration still works.
     */
    public final DoubleTapTouchListener footerClickListener = new DoubleTapTouchListener() {
        @Override
        public void onDoubleTap(final View v) {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (getActivity() != null) {
                dialog = AlertDialogHelper.showMessageDialog(getActivity(),
                        getString(AppResources.string.mk_2fa_confirm_image_reset),
                        getString(AppResources.string.mk_2fa_reset_image_preference),
                        dialogListener, 3);
            }
        }
    };


    public final DialogCallback dialogListener = new DialogCallback() {
        @Override
        public void onResult(int buttonId, Object value) {
            if (getActivity() != null) {
                // Only button 1 acts. The value is either a boxed error code or a list whose first
                // element is the code: 2514 becomes handleErrorCode(2514, null), while a list
                // [2514, x] becomes handleErrorCode(2514, [x]).
                if (buttonId == 1) {
                    Pair r = parseResult(value);
                    int actionCode = r.first != null ? (int) r.first : 0;
                    @SuppressWarnings("rawtypes")
                    ArrayList v = (ArrayList) r.second;
                    handleErrorCode(actionCode, v);
                }
            }
        }
    };

    /**
     * Posting runs the request later from the view's queue on the UI thread, after pending layout,
     * so the width and height passed in are measured sizes and not the zero a fresh view reports.
     * Every call adds a new request, even for a view that was already requested.
     */
    public void loadImage(final ImageView imageView, final String imageId, final int default_image) {
        if (adapter != null && imageView != null) {
            imageView.post(()->{
                ImageRequest2 request = new ImageRequest2(String.valueOf(imageView.getId()), imageView, imageId, imageView.getWidth(), imageView.getHeight(), -1, default_image, false);
                imageRequests.add(request);
                adapter.requestImage(request);
            });
        }

    }

    /**
     * A list argument loses its first element in place, so the caller's list no longer holds the
     * code. The code must be an Integer; an empty list or a null argument throws. Example: [2601,
     * "a"] gives (2601, ["a"]), and 2510 gives (2510, null).
     */
    public final Pair parseResult(final Object argument) {
        ArrayList list = null;
        int code;
        if (argument instanceof ArrayList) {
            list = (ArrayList) argument;
            code = (int) list.remove(0);
        } else {
            code = (int) argument;
        }

        return Pair.create(code, list); }

    public void submitSession(String merchantSessionId) {
       // Forwards the fragment's ids, screen name and config, plus the given merchant session id,
       // to the registration report.
       MetricsReporter.getInstance().reportRegistration(getActivity(), prefs, config, merchantId, sessionId, screenName, merchantSessionId);
    }

    public void showErrorDialog(int errorType, boolean hasSessionData) {
        if (getActivity() != null) {
            // Only 2500, 2511, 2601 and 2602 produce a dialog; every other code returns silently.
            if (errorType != 2511
                    && errorType != 2500
                    && errorType != 2602
                    && errorType != 2601) {
                return;
            }
            String errorMessage;
            // Messages are chosen in this order: OPERATION_SCREEN first (2500 gets its own text
            // there), then a missing session with a config (showing the phone's last two
            // characters), then net banking, then the default. The dialog carries errorType, so
            // button 1 routes it to handleErrorCode.
            if ("OPERATION_SCREEN".equals(screenName)) {
                if (errorType == 2500) {
                    errorMessage = getString(AppResources.string.mk_2fa_err_2500_2511_2601_2602_nb_01);
                } else {
                    errorMessage = getString(AppResources.string.mk_2fa_err_2511_01);
                }
            } else if (!hasSessionData && config != null) {
                errorMessage = getString(AppResources.string.mk_2fa_err_2500_2511_2601_2602,
                        SdkUtils.getLastTwoChars(config.getPhone()));
            } else if (isNetBanking) {
                errorMessage = getString(AppResources.string.mk_2fa_err_2500_2511_2601_2602_nb);
            } else {
                errorMessage = getString(AppResources.string.mk_2fa_err_2500_2511_2601_2602_nb_01);
            }
            AlertDialogHelper.showAlertDialogFlag(getActivity(),
                    getString(AppResources.string.mk_2fa_alert_title),
                    errorMessage, dialogListener, true, errorType);
        }
    }

    /**
     * Handles codes that need their own message or an immediate finish, and hands the rest to
     * showErrorDialog. Nothing happens once the fragment has no activity.
     */
    public void handleServerError(int errorType, boolean hasSessionData) {
        if (getActivity() == null) {
            return;
        }

        String message;

        if (errorType == 2501) {
            // Shows the incorrect-PIN message with the stored merchant name, passing no listener
            // and no value, then toggles the soft keyboard.
            AlertDialogHelper.showAlertDialogFlag(getActivity(),
                    getString(AppResources.string.mk_2fa_incorrect_pay_pin),
                    getString(AppResources.string.mk_2fa_err_2501, prefs.getString("branotia_merchant_name", "")),
                    null, true, null);
            SdkUtils.toggleKeyboard(getActivity());

        } else if (errorType == 2508) {
            // 2508 and 2509 finish at once with no dialog. With a config they send
            // UNVERIFIED_CUSTOMER or PUBLIC_KEY_EXPIRED through finishVerification with code 6510
            // or 6511. Without one, they launch verification with the same code.
            if (config != null) {
                ActionResult result = SdkUtils.buildEnabledResult(hasSessionData, isNetBanking, ErrorCode.UNVERIFIED_CUSTOMER,
                        getString(AppResources.string.mk_2fa_unverified_customer));
                SdkUtils.finishVerification(getActivity(), prefs, merchantId, config, result,
                        true, isRetry, "FAILED", "SERVER", 6510, getString(AppResources.string.mk_2fa_payment_failed));
            } else {
                SdkUtils.launchVerification(requireActivity(), prefs, merchantId, "FAILED", "SERVER", 6510, getString(AppResources.string.mk_2fa_operation_failed));
            }
        } else if (errorType == 2509) {
            if (config != null) {
                ActionResult result = SdkUtils.buildEnabledResult(hasSessionData, isNetBanking, ErrorCode.PUBLIC_KEY_EXPIRED,
                        getString(AppResources.string.mk_2fa_public_key_expired));
                SdkUtils.finishVerification(getActivity(), prefs, merchantId, config, result,
                        true, isRetry, "FAILED", "SERVER", 6511, getString(AppResources.string.mk_2fa_payment_failed));
            } else {
                SdkUtils.launchVerification(requireActivity(), prefs, merchantId, "FAILED", "SERVER", 6511, getString(AppResources.string.mk_2fa_operation_failed));
            }
        } else if (errorType == 2510) {
            message = getString(AppResources.string.mk_2fa_err_2510);

            // The generic 2510 text stays when config is null. With a config, hasSessionData picks
            // between two texts, the second filled with the phone's last two characters. Button 1
            // then reaches handleErrorCode(2510).
            if (config != null) {
                message = hasSessionData
                        ? getString(AppResources.string.mk_2fa_err_2510_01)
                        : getString(AppResources.string.mk_2fa_err_2510_02, SdkUtils.getLastTwoChars(config.getPhone()));
            }


            AlertDialogHelper.showAlertDialogFlag(getActivity(),
                    getString(AppResources.string.mk_2fa_alert_title), message,
                    dialogListener, true, errorType);

        } else if (errorType == 2514) {
            // With a config, hasSessionData and isNetBanking choose between card, net banking and
            // OTP-page wording; without one a generic text is used. Either way, button 1 leads to
            // handleErrorCode(2514).
            if (config != null) {
                if (!hasSessionData) {
                    message = getString(AppResources.string.mk_2fa_err_2514_card);
                } else if (isNetBanking) {
                    message = getString(AppResources.string.mk_2fa_err_2514_net_bank);
                } else {
                    message = getString(AppResources.string.mk_2fa_err_2514_nb_otp_page);
                }
                AlertDialogHelper.showAlertDialogFlag(getActivity(),
                        getString(AppResources.string.mk_2fa_alert_title), message,
                        dialogListener, true, errorType);
            } else {
                AlertDialogHelper.showAlertDialogFlag(getActivity(),
                        getString(AppResources.string.mk_2fa_alert_title),
                        getString(AppResources.string.mk_2fa_err_2514), dialogListener, true, errorType);
            }

        } else {
            // Any other code is passed on with the hasSessionData the caller gave.
            showErrorDialog(errorType,hasSessionData);
        }

    }

}

/*
 * Runs a payment confirmation screen where the user approves a payment with a four-digit PIN or
 * with a biometric prompt backed by a keystore Cipher or Signature. On the PIN path, onCreateView
 * wires the layout, the pay button starts loader 5 to check the PIN, and a successful check
 * supplies key material and chains into loader 3, which submits the payment. On the biometric
 * path, showBiometricPrompt and authCallback either decrypt a stored JSON with the Cipher or hand
 * a Signature to loader 3. Loader 8 fetches an account balance in the OTP flow, and loader 6 sends
 * a forgot-PIN request. Every loader is created through balanceCallbacks and loaderFactory and
 * shares mutable fields such as privateKeyBase64, serverPrivateKey, cryptoObject, dataCode and
 * pinFlowActive, which a successful loader 3 clears.
 */
package branotia;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import androidx.biometric.BiometricPrompt;

import com.minkasu.android.twofa.R;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import branotia.core.data.MKCryptoException;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.util.Pair;

/**
 * Implements View.OnKeyListener so that onKey can handle delete presses in the PIN fields; the
 * fragment passes itself to PinInputHelper.attachWatchers in onResume and onPause.
 */
public class AuthFragment extends BankAuthFragment implements View.OnKeyListener {
    public static final String LOG_TAG = AuthFragment.class.getSimpleName() + "-Sdk";
    /**
     * Holds the typed PIN digits. pinListener writes each digit at its 1-based position minus one.
     * Loader 5 sends the buffer to postVerifyPin as a char array, and onLoadFinished zeroes it
     * once loader 5 finishes.
     */
    public final char[] pinBuffer = new char[4];
    /**
     * pinUid comes from a successful PIN check, is passed to submitPayment and is reset to null
     * when loader 3 finishes. privateKeyBase64 is filled from the biometric JSON, from
     * decryptPref, or by xorDecode of serverPrivateKey with the locally stored fragment.
     * serverPrivateKey starts as "" and is set to null after a successful payment.
     */
    public String pinUid = null, privateKeyBase64, serverPrivateKey = "";
    /**
     * rbiMigration is re-read from preferences on each showBiometricPrompt call.
     * keyRotationPending is set after the stored-key decrypt path so the next prompt goes through
     * the signature branch. fpFailed mirrors the enable-fingerprint checkbox. useBiometricOnly
     * keeps the last pinSetup argument. pinFlowActive turns true after a successful PIN check and
     * makes loader 3 use the PIN key material.
     */
    public boolean rbiMigration = false, keyRotationPending = false, biometricPending = false, fpFailed = false, useBiometricOnly = false, pinFlowActive = false;
    public AppCompatImageView biometricIcon = null;
    public BiometricPrompt.CryptoObject cryptoObject;
    public BiometricPrompt biometricPrompt;
    public AppCompatButton payButton;
    public AppCompatCheckBox enableFpCheckBox;
    public EditText[] pinFields;
    public TextWatcher[] pinWatchers;
    public AppCompatTextView usePinLabel;
    public Group orUseGroup, useFpGroup, authPinGroup;
    /**
     * biometricAvailable is recomputed in onCreateView and in updateAuthLayout. fingerprintEnabled
     * is read from the use_fingerprint preference and re-read by loader 3.
     */
    public boolean biometricAvailable, fingerprintEnabled = false;

    /**
     * Decrypts a Base64 preference value with a cipher that must already be initialised, here the
     * one a biometric prompt unlocked, and decodes the bytes with the platform default charset.
     * Returns null when the preference is missing or empty. Padding and block-size failures
     * propagate to authCallback, which ends the flow with code 6504.
     */
    public final String decryptPreference(String preference, Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
        String encryptedPref = prefs.getString(preference, "");
        if (SdkUtils.hasValue(encryptedPref)) {
            byte[] decrypted = cipher.doFinal(Base64Codec.decode(encryptedPref));
            return new String(decrypted);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // When verifyPaymentData returns true, no view is inflated and none of the view fields
        // below get set.
        if (verifyPaymentData()) {
            return null;
        }

        view = inflater.inflate(R.layout.mk_2fa_base, container, false);

        bindView(view, "AUTH_SCREEN", "REPEAT_AUTH_SCREEN");

        AppCompatButton btnChangeBank = view.findViewById(R.id.btnChangeBank);
        // The change-bank button appears only for net banking in the OTP flow.
        if (isNetBanking && isOtpFlow) {
            btnChangeBank.setVisibility(View.VISIBLE);
            // Posting defers the check until after layout, when widths are real. If the account
            // text's parent reaches past the button's left edge, the text gets right padding equal
            // to the button width. For example, a 120 px button overlapping the row gives 120 px
            // of right padding, so the number does not run under the button.
            btnChangeBank.post(new Runnable() {
                @Override
                public void run() {

                    ConstraintLayout acctLayout = (ConstraintLayout) accountNumberText.getParent();
                    if (acctLayout.getRight() > btnChangeBank.getLeft()) {
                        int rightPadding = btnChangeBank.getWidth();
                        accountNumberText.setPadding(accountNumberText.getPaddingLeft(), accountNumberText.getPaddingTop(), rightPadding, accountNumberText.getPaddingBottom());
                    }
                }
            });
            btnChangeBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogHelper.showAlertDialogTwoFlags(getActivity(), getString(R.string.mk_2fa_change_account),
                            getString(R.string.mk_2fa_lbl_change_account_desc),
                            dialogListener, true, false, 101);
                }
            });
        }
        // Loader 8 requests the account balance; onLoadFinished passes its data to updateBalance.
        if (isOtpFlow) {
            loaderManager.initLoader(8, null, balanceCallbacks).forceLoad();
        }
        // pending takes the auto-submit setting, which is also stored as the is_pin_setup
        // preference. pending later decides whether the PIN option stays visible next to
        // biometrics and which branch resetFingerprint takes.
        boolean isPinSetup = pending = config.isAutoSubmit();
        prefs.putBoolean("branotia_is_pin_setup", isPinSetup);

        fingerprintEnabled = prefs.getBoolean("branotia_use_fingerprint", false);

        headerLayout = view.findViewById(R.id.containerBody);

        // The repeat layout is inflated into containerBody and constrained by constrainToHeader;
        // all the widgets found below come from it.
        ConstraintLayout spinnerView = (ConstraintLayout) getLayoutInflater().inflate(R.layout.mk_2fa_repeat, headerLayout, false);
        headerLayout.addView(spinnerView);
        constrainToHeader(spinnerView);

        orUseGroup = spinnerView.findViewById(R.id.orUseGroup);
        useFpGroup = spinnerView.findViewById(R.id.useFPGroup);

        AppCompatTextView lblUseFPGroup = spinnerView.findViewById(R.id.lblUseFP);
        lblUseFPGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When pending, switching to biometrics clears any digits already typed, hides the
                // PIN group, shows the use-PIN label and biometric icon again, and closes the
                // keyboard before the prompt opens.
                if (pending) {
                    PinInputHelper.clearPinsFrom(pinFields, 0);
                    authPinGroup.setVisibility(View.GONE);
                    PinInputHelper.setViewsVisibility(View.VISIBLE, usePinLabel, biometricIcon);
                    SdkUtils.hideKeyboard(requireActivity(), pinFields[0]);
                }
                // Passing false means that, when no cipher is found, showBiometricPrompt uses
                // getSignature on the existing key instead of prepareSignature.
                showBiometricPrompt(false);
            }
        });

        biometricIcon = spinnerView.findViewById(R.id.imgBiometric);
        biometricIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBiometricPrompt(false);
            }
        });
        loadImage(biometricIcon, "mk_img_biometric.png", 0);

        authPinGroup = spinnerView.findViewById(R.id.authPinLayGroup);
        usePinLabel = spinnerView.findViewById(R.id.lblUsePin);
        usePinLabel.setText(getString(R.string.mk_2fa_auth_use_pin_lbl, merchantName));
        usePinLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PinInputHelper.setViewsVisibility(View.GONE, biometricIcon, usePinLabel);
                authPinGroup.setVisibility(View.VISIBLE);
                pinFields[0].requestFocus();
                SdkUtils.showKeyboardDelayed(requireActivity(), pinFields[0]);
            }
        });

        enableFpCheckBox = spinnerView.findViewById(R.id.rbEnableFPAuth);
        // fpFailed simply follows the checkbox. When it is true, authCallback takes the signature
        // path, and a successful loader 3 stores the use_fingerprint preference as true.
        enableFpCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fpFailed = isChecked;
            }
        });
        // This call passes false, while updateAuthLayout passes true, so the value can change when
        // onViewCreated runs.
        biometricAvailable = BiometricKeyHelper.checkBiometricAvailable(getActivity(), false);

        Executor executor = ContextCompat.getMainExecutor(requireActivity());
        // The shared prompt reports to authCallback on the main thread. startBiometricAuth builds
        // its own separate prompt.
        biometricPrompt = new BiometricPrompt(requireActivity(), executor, authCallback);

        AppCompatTextView lblAuthPayDesc = spinnerView.findViewById(R.id.lblAuthPayDesc);
        lblAuthPayDesc.setText(getString(R.string.mk_2fa_auth_desc_lbl, merchantName));

        ConstraintLayout authPinLayout = spinnerView.findViewById(R.id.authPinLay);
        // The helper returns the PIN fields and their watchers as a pair. Later code indexes
        // pinFields[0] and pinFields[3], so it relies on exactly four fields.
        Pair<EditText[], TextWatcher[]> watched = PinInputHelper.setupPinFields(authPinLayout, null, pinListener, 3);
        pinFields = watched.first;
        pinWatchers = watched.second;

        AppCompatButton btnForgotPin = spinnerView.findViewById(R.id.btnForgotPin);
        btnForgotPin.setText(getString(R.string.mk_2fa_forgot_lbl, merchantName));
        btnForgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    String message;
                    // The OTP flow picks its message by net banking versus first-time use. The
                    // card flow shows the last two characters of the phone number plus the
                    // merchant id.
                    if (isOtpFlow) {
                        message = isNetBanking ?
                                getString(R.string.mk_2fa_forgot_message, config.getMerchantId()) :
                                getString(R.string.mk_2fa_forgot_message_ftu, config.getMerchantId());
                    } else {
                        message = getString(R.string.mk_2fa_forgot_message_card,
                                SdkUtils.getLastTwoChars(config.getPhone()), config.getMerchantId());
                    }
                    AlertDialogHelper.showAlertDialogCancelable(getActivity(), getString(R.string.mk_2fa_forgot_pin),
                            message, getString(R.string.mk_2fa_confirm), getString(R.string.mk_2fa_cancel),
                            dialogListener, true, false, 100);
                }
            }
        });

        payButton = spinnerView.findViewById(R.id.btnPay);
        // The pay button stays disabled until pinListener counts four digits in pinBuffer.
        PinInputHelper.setViewsEnabled(false, payButton);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyResultSuccess(getString(R.string.mk_2fa_progress_message_2));
                SdkUtils.hideKeyboard(getActivity(), pinFields[3]);
                // Loader 5 checks the PIN; on success its result handler chains into loader 3.
                loaderManager.initLoader(5, null, balanceCallbacks).forceLoad();
            }
        });

        // If fingerprint is enabled and usable, the prompt opens automatically 100 ms after entry.
        // If it is enabled but no longer usable and pending is false, an alert with flag 4 is
        // shown instead, and nothing else is offered from here.
        if (fingerprintEnabled) {
            if (biometricAvailable) {
                payButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBiometricPrompt(false);
                    }
                }, 100);
            } else if (!pending) {
                AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(R.string.mk_2fa_alert_title),
                        isOtpFlow ? getString(R.string.mk_2fa_no_fp_alert_nb, config.getMerchantId()) :
                                getString(R.string.mk_2fa_no_fp_alert_card, SdkUtils.getLastTwoChars(config.getPhone()), config.getMerchantId()),
                        dialogListener, true, 4);
            }
        }
        // Reports the ENTRY session event once the screen is built.
        submitSession("ENTRY");
        return view;
    }

    /**
     * Receives results from the shared prompt. Which path runs depends on the flags and not on
     * whether the CryptoObject wraps a Cipher or a Signature.
     */
    public final BiometricPrompt.AuthenticationCallback authCallback = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            // Any prompt error, including a user cancel, calls notifyResultFailure and then shows
            // the error dialog for that code.
            notifyResultFailure();
            showErrorDialog(errorCode);
        }

        @Override
        public void onAuthenticationFailed() {
            // Only calls super, so a rejected finger leaves the system prompt open for another
            // try.
            super.onAuthenticationFailed();
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            try {
                super.onAuthenticationSucceeded(result);
                // Once the bank page has loaded, a late biometric success is ignored.
                if (bankPageLoaded) {
                    notifyResultFailure();
                    return;
                }
                BiometricPrompt.CryptoObject crypto = result.getCryptoObject();
                // Returns with no feedback when no CryptoObject came back or the fragment is
                // detached.
                if (crypto == null || getActivity() == null) {
                    return;
                }
                cryptoObject = crypto;
                // Signature path: the user opted in with the checkbox, a migration is pending, or
                // a key rotation is pending and a private key was already recovered. Otherwise the
                // cipher path decrypts the stored key and then asks again for a signature.
                if (fpFailed || rbiMigration || (keyRotationPending && SdkUtils.hasValue(privateKeyBase64))) {
                    biometricPending = true;
                    paymentType = "F";
                    // This is the second round of the rotation flow. It stores the recovered key
                    // through migrateBiometrics and submits with dataCode "P". Loader 3 then sends
                    // both privateKeyBase64 and the Signature from cryptoObject.
                    if (keyRotationPending) {
                        // Send biometric payment to update local biometric key data
                        dataCode = "P";
                        balanceWarned = true;
                        keyRotationPending = false;

                        SdkUtils.migrateBiometrics(prefs, privateKeyBase64, config);
                        startPaymentLoader();
                    } else {
                        // With biometric key rotation configured, a second prompt for the rotated
                        // key runs first; its success starts the payment with dataCode "B".
                        if (config.isRotateBiometricKey()) {
                            biometricIcon.post(new Runnable() {
                                @Override
                                public void run() {
                                    startBiometricAuth();
                                }
                            });
                        } else {
                            // useBiometricOnly is true when the prompt was opened with pinSetup
                            // true, for example after a PIN check with the checkbox ticked, so the
                            // payment goes out with dataCode "P". Otherwise it goes out with "B".
                            if (useBiometricOnly) {
                                dataCode = "P";
                            } else {
                                dataCode = "B";
                            }
                            startPaymentLoader();
                        }
                    }
                } else {
                    // The Cipher unlocked by the prompt decrypts the stored fingerprint JSON; its
                    // private_key field is Base64 key material.
                    String oldMessage = decryptPreference("branotia_fingerprint_json", cryptoObject.getCipher());
                    if (SdkUtils.hasValue(oldMessage)) {
                        try {
                            JSONObject json = new JSONObject(oldMessage);
                            privateKeyBase64 = SdkUtils.optStringOr(json, "private_key", "");
                            byte[] pkBytes = Base64Codec.decode(privateKeyBase64);
                            PrivateKey privateKey = Crypto.decodePrivateKey(pkBytes);
                            // The raw key bytes are zeroed as soon as the PrivateKey object is
                            // built.
                            Arrays.fill(pkBytes, (byte) 0);
                            // When OTP is required, the stored auth token is RSA-decrypted with
                            // that key and written back to config.
                            if (config.isOtpRequired()) {
                                config.setAuthToken(Crypto.decryptRsaString(config.getAuthToken(), privateKey));
                            }
                        } catch (JSONException e) {
                            // A malformed JSON is only logged, and the flow still moves on to the
                            // rotation step with privateKeyBase64 possibly unset.
                            SdkUtils.logException(LOG_TAG, e);
                        }
                    }
                    // Trace: keyRotationPending becomes true, and the posted
                    // showBiometricPrompt(true) skips the cipher lookup and prepares a Signature
                    // with a reconfirm title. The next success then lands in the branch at the
                    // keyRotationPending check above.
                    keyRotationPending = true;
                    notifyResultFailure();

                    biometricIcon.post(new Runnable() {
                        @Override
                        public void run() {
                            showBiometricPrompt(true);
                        }
                    });
                }
            } catch (IllegalBlockSizeException | BadPaddingException | MKCryptoException e) {
                // Any decrypt or crypto failure in this callback ends the verification with code
                // 6504 and the payment-failed message.
                SdkUtils.finishWithFlaggedResult(getActivity(), prefs, merchantId, config, null, isOtpFlow, isNetBanking, true,
                        "FAILED", "SDK", 6504, getString(R.string.mk_2fa_payment_failed));
            }
        }
    };

    /**
     * Maps a loader id to the request it performs and returns the ApiResponse that onLoadFinished
     * receives; unknown ids yield null.
     */
    public final ApiLoader.ApiLoaderCallbacks loaderFactory = new ApiLoader.ApiLoaderCallbacks() {
        @Override
        public ApiResponse load(Context context, int id, Bundle args) {
            ApiResponse response;
            JSONObject reqJson;
            switch (id) {
                case 3:
                    // Re-reads the preference because resetFingerprint or handleErrorCode may have
                    // changed it since the screen opened.
                    fingerprintEnabled = prefs.getBoolean("branotia_use_fingerprint", false);
                    Signature signature = null;
                    // After a PIN check, a missing private key is rebuilt by combining the server
                    // fragment from loader 5 with the locally stored fragment through xorDecode.
                    if (pinFlowActive) {
                        if (SdkUtils.isBlank(privateKeyBase64) && serverPrivateKey != null && !serverPrivateKey.isEmpty()) {
                            String pkLocal = prefs.getString("branotia_pk_local_fragment", "");
                            privateKeyBase64 = SdkUtils.xorDecode(serverPrivateKey, pkLocal);
                        }
                    } else if (fingerprintEnabled && SdkUtils.isEnabled() && cryptoObject != null) {
                        // Outside the PIN flow, the Signature is used only when fingerprint is
                        // enabled, SdkUtils.isEnabled() holds and a prompt has supplied
                        // cryptoObject.
                        signature = cryptoObject.getSignature();
                    }
                    // With neither a private key nor a signature, a local response built with
                    // values 1 and 23 is returned and no payment request is made.
                    if (SdkUtils.isBlank(privateKeyBase64) && signature == null) {
                        response = new ApiResponse(1, 23);
                    } else {
                        response = PaymentSubmitter.submitPayment(getActivity(), prefs, registrationId, merchantId, customerId, sessionId, merchantName, config, privateKeyBase64, signature, prefs.getString("branotia_mk_accesstoken_reg", ""), paymentType, screenName, pinUid, dataCode, null, null);
                    }
                    break;
                case 8:
                    // Loader 8 sends the bank name, the listener code, the transaction id, the
                    // amount, the auth token and the locale to the account-balance endpoint.
                    reqJson = RequestBuilder.buildNetBankingJson(getActivity(), prefs, config.getBankName(), String.valueOf(config.getListener().getCode()),
                            config.getTransactionId(), isNetBanking, screenName, config.getAmount(), config.getAuthToken(), config.getLocale());
                    response = helper.postAccountBalance(registrationId, reqJson, customerId, accessToken);
                    break;
                case 5:
                    reqJson = RequestBuilder.buildSessionJson(getActivity(), prefs, config, merchantId, sessionId, screenName, null, BiometricKeyHelper.getFingerprintStates(getActivity(), prefs));
                    try {
                        // customer_pin goes in the JSON as an empty string; the actual digits
                        // travel separately as the pinBuffer array passed to postVerifyPin.
                        reqJson.put("customer_pin", "");
                    } catch (JSONException e) {
                        SdkUtils.logException(LOG_TAG, e);
                    }
                    response = helper.postVerifyPin(registrationId, reqJson, pinBuffer, null, customerId, accessToken);
                    break;
                case 6:
                    reqJson = RequestBuilder.buildSimpleSessionJson(getActivity(), prefs, merchantId, sessionId, config.getLocale());
                    response = helper.postForgotPin(registrationId, reqJson, customerId, accessToken);
                    break;
                // A null response reaches onLoadFinished with status -1 and is handled as a
                // failure.
                default:
                    response = null;
            }
            return response;
        }
    };

    /** A payment is sent only while this screen is attached to its activity. */
    private boolean canSubmitPayment() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Loader 3 starts only while canSubmitPayment holds; otherwise the call does nothing and shows
     * no message.
     */
    private void startPaymentLoader() {
        if (canSubmitPayment()) {
            notifyResultSuccess(getString(R.string.mk_2fa_progress_message_2));
            loaderManager.initLoader(3, null, balanceCallbacks).forceLoad();
        }
    }

    /**
     * Runs a second biometric confirmation against the rotated key name. Its success sets dataCode
     * to "B" and starts loader 3 but does not store its own CryptoObject, so loader 3 signs with
     * the cryptoObject field set by authCallback. Any exception shows the try-again alert with
     * flag 1.
     */
    public final void startBiometricAuth() {
        try {
            if (getActivity() != null && BiometricKeyHelper.checkBiometricAvailable(getActivity(), true)) {
                notifyResultSuccess("BG_ONLY");
                Executor executor = ContextCompat.getMainExecutor(requireActivity());
                BiometricPrompt biometricPrompt = new BiometricPrompt(requireActivity(), executor, new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        notifyResultFailure();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        notifyResultFailure();
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        // Calls notifyResultFailure before starting the payment, and
                        // startPaymentLoader then calls notifyResultSuccess with the progress
                        // message.
                        notifyResultFailure();
                        dataCode = "B";
                        startPaymentLoader();
                    }
                });
                // The subtitle is a run of 38 dash characters, made by replacing the NUL
                // characters of a fresh 38-char string.
                String s = new String(new char[38]).replace("\0", "-");
                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.mk_2fa_reconfirm_bm_title))
                        .setSubtitle(s)
                        .setDescription(getString(R.string.mk_2fa_bm_desc))
                        .setNegativeButtonText(getString(R.string.mk_2fa_cancel))
                        .setAllowedAuthenticators(15)
                        .build();
                // Passing true to prepareSignature here differs from the false that
                // showBiometricPrompt passes when pinSetup is true.
                Signature signature = BiometricKeyHelper.prepareSignature(SdkUtils.getRotatedBiometricKeyName(prefs), config, true);
                biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
            }
        } catch (Exception e) {
            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(R.string.mk_2fa_alert_title),
                    getString(R.string.mk_2fa_try_again), dialogListener, true, 1);
        }
    }

    /**
     * Turns fingerprint off in memory and in preferences and clears biometric data through
     * migrateBiometrics with a null key. forceInvalidate chooses the new-fingerprint wording over
     * the generic error wording.
     */
    public final void resetFingerprint(final boolean forceInvalidate) {
        notifyResultFailure();
        fpFailed = false;
        fingerprintEnabled = false;
        prefs.putBoolean("branotia_use_fingerprint", false);
        SdkUtils.migrateBiometrics(prefs, null, config);
        // With pending set, the screen falls back to PIN entry, and the alert, which has no
        // listener, appears only if biometric hardware is still available. Without pending, an
        // alert with flag 4 is shown instead, using net banking or card wording.
        if (pending) {
            updateAuthLayout();
            if (biometricAvailable) {
                AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(R.string.mk_2fa_alert_title),
                        getString(forceInvalidate ? R.string.mk_2fa_new_fp_alert : R.string.mk_2fa_fp_err_alert),
                        null, true, null);
            }
        } else {
            // Note: Alert message for invalid fingerprint during auth
            String fpErrMessage = isOtpFlow ? getString(forceInvalidate ? R.string.mk_2fa_new_fp_alert_nb : R.string.mk_2fa_fp_err_alert_nb) :
                    getString(forceInvalidate ? R.string.mk_2fa_new_fp_alert_card : R.string.mk_2fa_fp_err_alert_card, SdkUtils.getLastTwoChars(config.getPhone()));
            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(R.string.mk_2fa_alert_title),
                    fpErrMessage, dialogListener, true, 4);
        }
    }

    public final void showBiometricPrompt(boolean pinSetup) {
        // authCallback reads this later to pick dataCode "P" or "B".
        useBiometricOnly = pinSetup;
        try {
            if (getActivity() != null) {
                notifyResultSuccess("BG_ONLY");

                BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
                String s = new String(new char[38]).replace("\0", "-");

                builder.setSubtitle(s)
                        .setDescription(getString(R.string.mk_2fa_bm_desc))
                        .setAllowedAuthenticators(15)
                        .setNegativeButtonText(getString(R.string.mk_2fa_cancel));

                Cipher cipher = null;
                Signature signature = null;
                boolean useBioFp;
                boolean recreateBiometrics;
                // The migration flag is refreshed from preferences each time, and authCallback
                // reads it as well.
                rbiMigration = prefs.getBoolean("branotia_migration_for_rbi", false);
                // The stored-cipher lookup runs only when neither key rotation nor migration is
                // pending. Otherwise the method goes straight to the signature branch below.
                if (!keyRotationPending && !rbiMigration) {
                    useBioFp = prefs.getBoolean("branotia_use_fingerprint", false);
                    // Key recreation starts as true when fingerprint is not in use, so unused
                    // biometric keys are invalidated.
                    recreateBiometrics = !useBioFp;
                    if (useBioFp &&
                            BiometricKeyHelper.checkBiometricAvailable(getActivity(), true) &&
                            !rbiMigration) {
                        // Even with fingerprint usable, the migration_for_rbi_biometrics
                        // preference can force recreation and skip the cipher lookup.
                        recreateBiometrics = prefs.getBoolean("branotia_migration_for_rbi_biometrics", false);
                        if (!recreateBiometrics) {
                            try {
                                // A cipher is built only after the AES-GCM update flag is set,
                                // using the IV stored in preferences. Otherwise cipher stays null.
                                boolean biometricUpdateDone = prefs.getBoolean("branotia_AES_GCM_cipher_bm_update", false);
                                if (biometricUpdateDone) {
                                    String encodedIv = prefs.getString("branotia_bm_iv", "");

                                    cipher = BiometricKeyHelper.getDecryptCipher("mk_biometric_key", encodedIv);
                                }
                            } catch (MKCryptoException e) {
                                SdkUtils.logException(LOG_TAG, e);
                                // A failure to build the cipher forces key recreation and leaves
                                // cipher null.
                                recreateBiometrics = true;
                                cipher = null;
                            }
                        }
                    }
                    // invalidateKeys receives the preferences, 6 and false; its effect is defined
                    // in BiometricKeyHelper.
                    if (recreateBiometrics) {
                        BiometricKeyHelper.invalidateKeys(prefs, 6, false);
                    }

                    // Example: use_fingerprint is true but the AES-GCM update flag is false, so
                    // cipher stays null, resetFingerprint(false) runs and no prompt is shown.
                    if (useBioFp && cipher == null) {
                        resetFingerprint(false);
                        return;
                    } else {
                        builder.setTitle(getString(R.string.mk_2fa_confirm_bm_title));
                    }
                }

                // Without a cipher, the prompt signs instead. The pinSetup path prepares a
                // signature for the key named in preferences under an enable title, and the other
                // path fetches the existing one under a confirm title.
                if (cipher == null) {
                    String keyName = SdkUtils.getBiometricKeyName(prefs);
                    if (pinSetup) {
                        signature = BiometricKeyHelper.prepareSignature(keyName, config, false);
                        builder.setTitle(getString(R.string.mk_2fa_enable_bm_title));
                    } else {
                        signature = BiometricKeyHelper.getSignature(keyName);
                        builder.setTitle(getString(R.string.mk_2fa_confirm_bm_title));
                    }
                }

                // A pending rotation replaces whichever title was set above.
                if (keyRotationPending) {
                    builder.setTitle(getString(R.string.mk_2fa_reconfirm_bm_title));
                }
                BiometricPrompt.PromptInfo promptInfo = builder.build();
                // When both could exist, the cipher wins; only the cipher path in authCallback
                // decrypts the stored JSON.
                if (cipher != null) {
                    biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
                } else {
                    biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
                }
            }
        } catch (InvalidKeyException e) {
            // An InvalidKeyException leads to the new-fingerprint messages, and any other failure
            // to the generic fingerprint-error messages.
            SdkUtils.logException(LOG_TAG, e);
            resetFingerprint(true);
        } catch (Exception e) {
            SdkUtils.logException(LOG_TAG, e);
            resetFingerprint(false);
        }
    }

    /**
     * Serves every loader on this screen (ids 3, 5, 6 and 8), not only the balance request;
     * onCreateLoader wraps loaderFactory in an ApiLoader.
     */
    public final LoaderManager.LoaderCallbacks balanceCallbacks = new LoaderManager.LoaderCallbacks() {

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            Loader loader = null;
            loader = new ApiLoader(getActivity(), id, args, loaderFactory);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            ApiResponse response = (ApiResponse) data;
            // Late results after the bank page loaded, or after detaching, are dropped without
            // destroying the loader.
            if (bankPageLoaded || getActivity() == null) {
                notifyResultFailure();
                return;
            }
            Map responseData = null;
            int status = -1, errCode = -1;
            int loaderId = loader.getId();
            // The loader is destroyed so that a later initLoader with the same id creates a fresh
            // loader. initLoader would otherwise reuse the finished one.
            loaderManager.destroyLoader(loaderId);
            // A null response keeps status and errCode at -1, which leads to the generic failure
            // branch below.
            if (null != response) {
                status = response.getStatus();
                ErrorInfo err = response.getError();
                errCode = err != null ? err.getErrorCode() : -1;
            }

            // Balance data is passed on only when status is 0; otherwise updateBalance receives
            // null.
            if (loaderId == 8) {
                StringBuilder stringBuilder;
                stringBuilder = new StringBuilder();
                if (status == 0) {
                    responseData = response.getData();
                }
                stringBuilder.append("in onLoadFinished() GET_BALANCE STATUS : ").append(status);
                updateBalance(responseData);
            } else {
                // Loader 5 skips this call because it may go straight on to biometrics or to
                // loader 3.
                if (loaderId != 5) {
                    notifyResultFailure();
                }
                // Statuses -1, 2, 3, 4 and 5 count as failure. The submitted flag is reset,
                // preferences other than the server URL are cleared unless the migration_for_rbi
                // preference is set, and the try-again alert with flag 1 is shown.
                if (status == -1 || status == 5 || status == 4 ||
                        status == 2 || status == 3)
                {
                    PaymentSubmitter.paymentSubmitted = false;

                    if (!prefs.getBoolean("branotia_migration_for_rbi", false)) {
                        SdkUtils.clearPrefsKeepingServerUrl(prefs);
                    }

                    notifyResultFailure();
                    AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(R.string.mk_2fa_alert_title),
                            getString(R.string.mk_2fa_try_again), dialogListener, true, 1);
                } else {
                    switch (loaderId) {
                        // Whatever the status, the PIN check leaves the fields empty, focuses the
                        // first field and zeroes pinBuffer.
                        case 5:
                            SdkUtils.hideKeyboard(getActivity(), pinFields[3]);
                            PinInputHelper.clearPinsFrom(pinFields, 0);
                            pinFields[0].requestFocus();
                            Arrays.fill(pinBuffer, (char) 0);
                            StringBuilder stringBuilder;
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("in onLoadFinished() STATUS : ").append(status);
                            if (status == 0) {
                                pinFlowActive = true;
                                responseData = response.getData();
                                if (responseData != null) {
                                    // The server half of the PIN key is combined with the local
                                    // half inside loader 3.
                                    serverPrivateKey = (String) responseData.get("private_key_server_fragment");
                                    // With no server fragment, the customer is ended as
                                    // deactivated with code 6505 when the migration_for_rbi_pin
                                    // preference is set. Otherwise the stored private key is
                                    // decrypted with the encryption_key from the response and
                                    // migrated.
                                    if (serverPrivateKey == null || serverPrivateKey.isEmpty()) {
                                        if (prefs.getBoolean("branotia_migration_for_rbi_pin", false)) {
                                            ActionResult result = SdkUtils.buildEnabledResult(isOtpFlow, isNetBanking,
                                                    ErrorCode.CUSTOMER_DEACTIVATED, getString(R.string.mk_2fa_err_2511_01));
                                            SdkUtils.finishWithFlaggedResult(getActivity(), prefs, merchantId, config, result, isOtpFlow, isNetBanking, false,
                                                    "FAILED", "SERVER", 6505, getString(R.string.mk_2fa_payment_failed));
                                            return;
                                        }
                                        String key = (String) responseData.get("encryption_key");
                                        try {
                                            privateKeyBase64 = SdkUtils.decryptPref(prefs, "branotia_private_key", key);
                                        } catch (MKCryptoException e) {
                                            // A decrypt failure is only logged, so
                                            // privateKeyBase64 may stay blank, and loader 3 then
                                            // returns the local 1/23 response.
                                            SdkUtils.logDebug(6, LOG_TAG, e.getMessage());
                                        }
                                        if (!fingerprintEnabled) {
                                            SdkUtils.migrateBiometrics(prefs, privateKeyBase64, config);
                                        } else {
                                            SdkUtils.migrateKeys(prefs, privateKeyBase64, config);
                                        }
                                        balanceWarned = true;
                                    }
                                    if (responseData.get("pin_uid") != null) {
                                        pinUid = (String) responseData.get("pin_uid");
                                    }
                                }
                                // With the checkbox ticked, a biometric prompt with pinSetup true
                                // runs before payment. authCallback then takes the signature path
                                // because fpFailed is true and submits with paymentType "F".
                                if (SdkUtils.isEnabled() && enableFpCheckBox != null && enableFpCheckBox.isChecked()) {
                                    showBiometricPrompt(true);
                                } else {
                                    paymentType = "P";
                                    dataCode = "P";
                                    // When biometric hardware is not available, the stored
                                    // fingerprint choice is removed before a plain PIN payment.
                                    if (!biometricAvailable) {
                                        prefs.remove("branotia_use_fingerprint");
                                    }
                                    startPaymentLoader();
                                }
                            } else if (status == 1) {
                                // A status-1 PIN check error is passed to handleServerError only
                                // when the response carried an error code.
                                notifyResultFailure();
                                if (errCode != -1 && getActivity() != null) {
                                    handleServerError(errCode, isOtpFlow);
                                }
                            }
                            break;
                        case 6:
                            StringBuilder ld;
                            ld = new StringBuilder();
                            ld.append("in onLoadFinished() FORGOT_PIN STATUS : ").append(status);
                            // A successful forgot-PIN request ends verification as CANCELLED with
                            // code 5501 and the FORGOT_PIN result.
                            if (status == 0) {
                                ActionResult result = SdkUtils.buildEnabledResult(isOtpFlow, isNetBanking, ErrorCode.FORGOT_PIN, getString(R.string.mk_2fa_forgot_pin_reason));
                                SdkUtils.setNetbankingFlagOff(merchantId, config, false);
                                SdkUtils.finishVerification(getActivity(), prefs, merchantId, config, result, true, isRetry, "CANCELLED", "SDK", 5501, result.getMessage());
                            } else if (status == 1) {
                                showErrorDialog(errCode, isOtpFlow);
                            }
                            break;
                        case 3:
                            StringBuilder stringBuilder1;
                            stringBuilder1 = new StringBuilder();
                            stringBuilder1.append("in onLoadFinished() COMPLETE_PAY STATUS : ").append(status);
                            // Reset payment Submitted boolean value
                            PaymentSubmitter.paymentSubmitted = false;
                            // The submitted flag and pinUid are cleared whatever the outcome, so a
                            // later attempt starts from a clean state.
                            pinUid = null;
                            if (status == 0) {
                                // A payment made with the checkbox ticked stores fingerprint as
                                // enabled for the next visit.
                                if (fpFailed) {
                                    prefs.putBoolean("branotia_use_fingerprint", true);
                                }
                                responseData = response.getData();
                                // When migrateRbiIfNeeded returns true and the auth API version is
                                // at least 3, the stored net banking credentials are cleared.
                                rbiMigration = SdkUtils.migrateRbiIfNeeded(getActivity());

                                if (rbiMigration && config.getAuthState().getAuthApiVersion() >= 3) {
                                    SdkUtils.clearNetbankingCredentials(config, prefs);
                                }
                                // The rotation flags arrive as strings. A missing entry casts to
                                // null, and Boolean.parseBoolean(null) gives false, so no rotation
                                // runs.
                                boolean paypinKeyRotationComplete = Boolean.parseBoolean((String) responseData.get("paypin_key_rotation_completed"));
                                if (paypinKeyRotationComplete && config.isFingerprintEnabled()) {
                                    SdkUtils.rotatePkLocal(prefs, config);
                                }
                                boolean biometricKeyRotationComplete = Boolean.parseBoolean((String) responseData.get("biometric_key_rotation_completed"));
                                if (biometricKeyRotationComplete && config.isRotateBiometricKey()) {
                                    SdkUtils.rotateBiometricKeyName(prefs, config);
                                }
                                handleRedirect(responseData, LOG_TAG);
                                // After the redirect, the crypto object, both key values and the
                                // PIN-flow flag are cleared so they are not reused.
                                cryptoObject = null;
                                serverPrivateKey = null;
                                privateKeyBase64 = null;
                                pinFlowActive = false;
                            } else if (status == 1) {
                                int code = response.getErrorType();
                                // Error types 22 and 23 show the try-again alert, and 23 also
                                // clears stored preferences except the server URL. Any other type
                                // is shown through showErrorByCode.
                                if (code != 23 && code != 22) {
                                    showErrorByCode(errCode);
                                } else {
                                    if (code == 23) {
                                        SdkUtils.clearPrefsKeepingServerUrl(prefs);
                                    }
                                    AlertDialogHelper.showAlertDialogFlag(getActivity(), getActivity().getString(R.string.mk_2fa_alert_title), getActivity().getString(R.string.mk_2fa_try_again), dialogListener, true, 1);
                                }
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };

    public final OtpTextWatcher.OtpInputListener pinListener = new OtpTextWatcher.OtpInputListener() {
        @Override
        public void onFieldChanged(int action, int position, char pressed, boolean hasNext) {
            // Only action 3 writes a digit. Positions are 1-based, so position 1 fills
            // pinBuffer[0].
            if (action == 3) {
                pinBuffer[position - 1] = pressed;
            }
            // The pay button is enabled only while countNonNull reports all four slots filled.
            PinInputHelper.setViewsEnabled(SdkUtils.countNonNull(pinBuffer) == 4, payButton);
        }
    };

    /**
     * Builds the fragment with the config stored under CONFIG and the session id under session_id.
     */
    public static AuthFragment newInstance(SessionData2 config, String sessionId) {
        AuthFragment fragment = new AuthFragment();
        Bundle args = new Bundle();
        args.putSerializable("CONFIG", config);
        args.putString("session_id", sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only a delete key-down on a view inside the authPinLay container goes to
        // PinInputHelper.handlePinKey; every other key returns false so default handling applies.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            ViewParent parent = view.getParent();
            if (parent instanceof ConstraintLayout) {
                if (((ConstraintLayout) parent).getId() == R.id.authPinLay) {
                    return PinInputHelper.handlePinKey(pinFields, view);
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        // Leaving the screen calls notifyResultFailure, hides the keyboard and detaches the
        // watchers so that off-screen edits are not recorded.
        super.onPause();
        notifyResultFailure();
        if (pinFields != null) {
            SdkUtils.hideKeyboard(requireActivity(), pinFields[3]);
        }
        PinInputHelper.attachWatchers(false, pinWatchers, pinFields, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PinInputHelper.attachWatchers(true, pinWatchers, pinFields, this);
        // The keyboard reopens only when the PIN group is visible and the pay button is still
        // disabled, meaning the PIN is incomplete.
        if (pinFields != null && authPinGroup.getVisibility() == View.VISIBLE && !payButton.isEnabled()) {
            SdkUtils.showKeyboardDelayed(requireActivity(), pinFields[0]);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the biometric or PIN layout matches the current
        // preferences and hardware.
        updateAuthLayout();
    }

    @Override
    public void handleErrorCode(int errCode, Object data) {
        // Code 2604 deletes the keystore key and its preference entry, turns fingerprint off and
        // switches the screen to PIN entry.
        if (errCode == 2604) {
            if (config != null) { // biometric key invalidated
                try {
                    BiometricKeyHelper.deleteKey(SdkUtils.getBiometricKeyName(prefs));
                } catch (MKCryptoException e) {
                    SdkUtils.logException(LOG_TAG, e);
                }
                fpFailed = false;
                fingerprintEnabled = false;
                prefs.putBoolean("branotia_use_fingerprint", false);
                prefs.remove(SdkUtils.getBiometricKeyName(prefs));
                updateAuthLayout();
            }
        } else if (errCode == 2605) {
            // Code 2605 drops the local key fragment and the PIN-setup flag, sets the net banking
            // flag, clears pending and then lets the base class handle the code as well.
            prefs.remove("branotia_pk_local_fragment");
            prefs.remove("branotia_is_pin_setup");
            SdkUtils.setNetbankingFlagOn(merchantId, config, false);
            pending = false;
            updateAuthLayout();
            super.handleErrorCode(errCode, data);
        } else if (errCode == 101) {
            // Code 101 logs the change-account event and clears the stored net banking data.
            submitSession("CHANGE_NETBANKING_ACCOUNT");
            SdkUtils.clearNetbanking(getActivity(), prefs, config, null);
        } else if (errCode == 100) {
            // Code 100 starts the forgot-PIN request on loader 6 and reports the event.
            notifyResultSuccess(getString(R.string.mk_2fa_progress_message_1));
            loaderManager.initLoader(6, null, balanceCallbacks).forceLoad();
            submitSession("FORGOT_PIN_EVENT");
        } else {
            super.handleErrorCode(errCode, data);
        }
    }

    /**
     * Shows either the biometric controls or the PIN entry. With biometrics, the use-PIN label and
     * its divider stay visible only while pending is true. With PIN entry, the first field gets
     * focus and the keyboard opens; the enable-fingerprint checkbox shows only when biometric
     * hardware is available.
     */
    private void updateAuthLayout() {
        biometricAvailable = BiometricKeyHelper.checkBiometricAvailable(getActivity(), true);
        if (fingerprintEnabled && biometricAvailable) {
            PinInputHelper.setViewsVisibility(View.VISIBLE, useFpGroup, biometricIcon);
            PinInputHelper.setViewsVisibility((pending ? View.VISIBLE : View.GONE), orUseGroup, usePinLabel);
            authPinGroup.setVisibility(View.GONE);
        } else {
            PinInputHelper.setViewsVisibility(View.GONE, useFpGroup, biometricIcon, orUseGroup, usePinLabel);
            authPinGroup.setVisibility(View.VISIBLE);
            pinFields[0].requestFocus();
            SdkUtils.showKeyboardDelayed(requireActivity(), pinFields[0]);
            enableFpCheckBox.setVisibility((biometricAvailable ? View.VISIBLE : View.GONE));
        }
    }
}

package branotia;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.biometric.BiometricPrompt;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.minkasu.android.twofa.AppResources;

import java.security.Signature;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpFragment extends BankAuthFragment implements View.OnKeyListener {

    private static final String LOG_TAG = OtpFragment.class.getSimpleName() + "-Minkasu";
    private ConstraintLayout otpLayout;
    private AppCompatEditText otpInput;
    private AppCompatButton verifyButton;
    private AppCompatButton resendButton;
    private RadioGroup flowOptionGroup;
    private AppCompatCheckBox flowCheckBox;
    private AppCompatTextView flowOptionLabel;
    private ConstraintLayout pinLayout;
    private EditText[] newPinFields;
    private EditText[] confirmPinFields;
    private TextWatcher[] newPinWatchers;
    private TextWatcher[] confirmPinWatchers;
    private AppCompatButton payButton;

    private final char[] newPinDigits = new char[4];
    private final char[] confirmPinDigits = new char[4];
    private final NumberFormat twoDigitFormat = new DecimalFormat("00");

    private CountDownTimer resendTimer;
    private BiometricPrompt.CryptoObject biometricCrypto;
    private BiometricPrompt biometricPrompt;
    private String localKeyFragment = null;
    private String serverKeyFragment = null;
    private boolean resendPending = false;

    private PinDigitWatcher otpWatcher;
    private boolean biometricEnabled = false;
    private int resendState = 0;


    private final CompoundButton.OnCheckedChangeListener flowCheckedListener;

    {
        flowCheckedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    biometricEnabled = buttonView.getId() == AppResources.ResourceIds.rbEnableBiometric;
                    verifyButton.setText(getString(biometricEnabled ? AppResources.string.mk_2fa_pay : AppResources.string.mk_2fa_proceed));
                }
            }
        };
    }

    // ---------------------------------------------------------------------------------------------
    //  Pin input callbacks
    // ---------------------------------------------------------------------------------------------

    private final PinDigitWatcher.PinChangeListener otpCompleteListener = new PinDigitWatcher.PinChangeListener() {
        @Override
        public void onPinChanged(int whichField, char[] pinValues) {
            if (whichField == 1) {
                if (SdkUtils.countNonNull(pinValues) == 6) {
                    final FragmentActivity hostActivity = requireActivity();
                    final View focusedView = hostActivity.getCurrentFocus();
                    SdkUtils.hideKeyboard(getActivity(), focusedView);
                    PinInputHelper.setViewsEnabled(true, new View[]{verifyButton});
                } else {
                    PinInputHelper.setViewsEnabled(false, new View[]{verifyButton});
                }
            }
        }
    };

    private final OtpTextWatcher.OtpInputListener pinChangeListener = new OtpTextWatcher.OtpInputListener() {
        @Override
        public void onFieldChanged(int whichField, int digitIndex, char symbol, boolean wasDeleted) {
            if (whichField == 1) {
                newPinDigits[digitIndex - 1] = symbol;
            } else if (whichField == 2) {
                confirmPinDigits[digitIndex - 1] = symbol;
            }
            PinInputHelper.setViewsEnabled(SdkUtils.countNonNull(newPinDigits) == 4 && SdkUtils.countNonNull(confirmPinDigits) == 4, new View[]{payButton});
        }
    };

    // ---------------------------------------------------------------------------------------------
    //  Biometric callbacks
    // ---------------------------------------------------------------------------------------------

    private final BiometricPrompt.AuthenticationCallback biometricCallback = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errCode, CharSequence errMsg) {
            super.onAuthenticationError(errCode, errMsg);
            notifyResultFailure();
            showErrorDialog(errCode);
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authResult) {
            super.onAuthenticationSucceeded(authResult);
            if (bankPageLoaded) {
                notifyResultFailure();
                return;
            }
            final BiometricPrompt.CryptoObject authObj = authResult.getCryptoObject();
            if (authObj != null && getActivity() != null) {
                biometricCrypto = authObj;
                paymentType = "F";
                dataCode = "P";
                notifyResultSuccess(getString(AppResources.string.mk_2fa_progress_message_1));
                loaderManager.initLoader(2, null, loaderCallbacks).forceLoad();
            }
        }
    };

    // ---------------------------------------------------------------------------------------------
    //  API loader
    // ---------------------------------------------------------------------------------------------

    private final ApiLoader.ApiLoaderCallbacks apiLoaderCallbacks = new ApiLoader.ApiLoaderCallbacks() {
        @Override
        public ApiResponse load(Context ctx, int opType, Bundle params) {
            final Boolean[] consentData = BiometricKeyHelper.getFingerprintStates(getActivity(), prefs);
            if (opType == 8) {
                final FragmentActivity activity = getActivity();
                final PrefsStore store = prefs;
                final String deviceId = config.getOrderRef();
                final String listenerId = String.valueOf(config.getListener().getCode());
                final String transactionId = config.getTransactionId();
                final JSONObject request = RequestBuilder.buildNetBankingJson(activity, store, deviceId, listenerId, transactionId, isNetBanking, screenName, config.getAmount(), config.getAuthToken(), config.getLocale());
                return helper.postAccountBalance(registrationId, request, customerId, accessToken);
            } else if (opType == 1) {
                try {
                    final byte[] fullKey = Crypto.generateAesKey().getEncoded();
                    final byte[] masterKey = new byte[fullKey.length];
                    final byte[] fragmentA = new byte[fullKey.length];
                    // The key is split into a random fragment kept locally and its XOR sent to the server
                    for (int i = 0; i < fullKey.length; i++) {
                        fragmentA[i] = (byte) Crypto.randomInt(256);
                        masterKey[i] = (byte) (fragmentA[i] ^ fullKey[i]);
                    }
                    final String encryptionKey = Base64Codec.encode(fragmentA);
                    prefs.putString("branotia_base64StrLocal", encryptionKey);
                    final String paypinEncKey = Base64Codec.encode(masterKey);
                    Arrays.fill(fullKey, (byte) 0);
                    Arrays.fill(fragmentA, (byte) 0);
                    Arrays.fill(masterKey, (byte) 0);
                    final FragmentActivity activity2 = getActivity();
                    final JSONObject request = RequestBuilder.buildSessionJson(activity2, prefs, config, merchantId, sessionId, screenName, "ENTRY", consentData);
                    addPinKeys(request);
                    request.put("customer_encryption_key", paypinEncKey);
                    return helper.postCustomerCheck(registrationId, request, customerId);
                } catch (Exception se) {
                    SdkUtils.logException(LOG_TAG, se);
                    return new ApiResponse(1, 100);
                }
            } else if (opType == 2) {
                final FragmentActivity activity = getActivity();
                final JSONObject request = RequestBuilder.buildRequest(activity, prefs, config, merchantId, sessionId, screenName, "VERIFY_OTP_EVENT", consentData);
                try {
                    if (otpInput.getText() != null) {
                        request.put("customer_otp", otpInput.getText().toString());
                    }
                } catch (JSONException je) {
                    SdkUtils.logException(LOG_TAG, je);
                }
                return helper.postOtpVerify(registrationId, request, customerId, accessToken);
            } else if (opType != 3) {
                if (opType == 4) {
                    final FragmentActivity activity = getActivity();
                    final JSONObject request = RequestBuilder.buildRequest(activity, prefs, config, merchantId, sessionId, screenName, "ENTRY", consentData);
                    try {
                        if (resendPending) {
                            request.remove("customer_user_info");
                            request.put("operation", "resend_otp");
                        } else {
                            addPinKeys(request);
                        }
                    } catch (Exception e) {
                        SdkUtils.logException(LOG_TAG, e);
                    }
                    return helper.postInitVerify(registrationId, request, customerId, accessToken);
                }
                return null;
            } else {
                try {
                    final String decodedSess = SdkUtils.xorDecode(localKeyFragment, prefs.getString("branotia_pk_local_fragment", ""));
                    final Signature sig = SdkUtils.isEnabled() && biometricCrypto != null ? biometricCrypto.getSignature() : null;
                    return PaymentSubmitter.submitPayment(getActivity(), prefs, registrationId, merchantId, customerId, sessionId, merchantName, config, decodedSess, sig, prefs.getString("branotia_mk_accesstoken_reg", ""), paymentType, screenName, null, dataCode, SdkUtils.isFullyFilled(newPinDigits) ? newPinDigits : null, serverKeyFragment);
                } catch (Exception se) {
                    return new ApiResponse(1, 23);
                }
            }
        }
    };

    // ---------------------------------------------------------------------------------------------
    //  Loader callbacks
    // ---------------------------------------------------------------------------------------------

    private final LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new ApiLoader(getActivity(), id, args, apiLoaderCallbacks);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            handleLoadFinished(loader, (ApiResponse) data);
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }

        private void handleLoadFinished(Loader loader, ApiResponse respData) {
            if (bankPageLoaded || getActivity() == null) {
                notifyResultFailure();
                return;
            }
            final int loaderId = loader.getId();
            loaderManager.destroyLoader(loaderId);
            int respStatus = -1;
            Map respMap = null;
            ErrorInfo errInfo = null;
            int errCode = -1;
            if (respData != null) {
                respStatus = respData.getStatus();
                errInfo = respData.getError();
                if (errInfo != null) {
                    errCode = errInfo.getErrorCode();
                }
            }

            if (loaderId == 8) {
                if (respStatus == 0) {
                    respMap = respData.getData();
                }
                updateBalance(respMap);
            } else {
                notifyResultFailure();
                if (respStatus == -1 || respStatus == 5 || respStatus == 4 || respStatus == 2 || respStatus == 3) {
                    if (loaderId == 1) {
                        SdkUtils.clearPrefsKeepingServerUrl(prefs);
                    }
                    AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_error_title), getString(AppResources.string.mk_2fa_try_again), dialogListener, true, 1);
                    return;
                }
                if (loaderId == 1) {
                    prefs.putBoolean("branotia_migration_for_rbi", true);
                    if (respStatus == 0) {
                        try {
                            final Map custIdData = respData.getData();
                            if (custIdData != null) {
                                customerId = (String) custIdData.get("customer_id");
                                final String mId = (String) custIdData.get("merchant_name");
                                accessToken = (String) custIdData.get("mk_accesstoken_reg");
                                config.setMerchantId(mId);
                                prefs.putString("branotia_global_customer_id", (String) custIdData.get("global_customer_id"));
                                prefs.putString("branotia_customer_id", customerId);
                                prefs.putString("branotia_mk_accesstoken_reg", accessToken);
                                prefs.putBoolean("branotia_hasCustomerID", true);
                            }
                            if (isOtpFlow) {
                                // getBalance at backend.
                                loaderManager.initLoader(8, null, loaderCallbacks).forceLoad();
                            }
                        } catch (Exception se) {
                            SdkUtils.logException(LOG_TAG, se);
                            SdkUtils.clearPrefsKeepingServerUrl(prefs);
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getActivity().getString(AppResources.string.mk_2fa_alert_title), getActivity().getString(AppResources.string.mk_2fa_try_again), dialogListener, true, 1);
                        }
                    } else if (respStatus == 1) {
                        if (respData.getErrorType() == 100) {
                            SdkUtils.clearPrefsKeepingServerUrl(prefs);
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getActivity().getString(AppResources.string.mk_2fa_alert_title), getActivity().getString(AppResources.string.mk_2fa_try_again), dialogListener, true, 100);
                        } else if (errCode == 2524) {
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), getString(AppResources.string.mk_2fa_err_2524), dialogListener, true, errCode);
                        } else if (errInfo != null) {
                            showErrorDialog(errCode, isOtpFlow);
                        }
                    }
                } else if (loaderId == 2) {
                    if (respStatus == 0) {
                        final Map otpData = respData.getData();
                        if (otpData != null) {
                            serverKeyFragment = (String) otpData.get("otp_verified_uid");
                            localKeyFragment = (String) otpData.get("private_key_server_fragment");
                        }
                        if (!biometricEnabled) {
                            if (!pending) {
                                screenName = "PIN_SETUP_SCREEN";
                                submitSession("ENTRY");
                                showPinSetupScreen();
                                return;
                            }
                        }
                        submitPin();
                        return;
                    } else if (respStatus == 1) {
                        if (errCode == 2506) {
                            otpInput.setText("");
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), isOtpFlow ? getString(AppResources.string.mk_2fa_err_2506) : getString(AppResources.string.mk_2fa_err_2506_cards, SdkUtils.getLastTwoChars(config.getPhone())), dialogListener, true, errCode);
                            return;
                        } else if (errCode == 2513) {
                            otpInput.setText("");
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), getString(AppResources.string.mk_2fa_err_2513), null, true, null);
                            return;
                        } else if (errCode == 2515) {
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), getString(AppResources.string.mk_2fa_err_2515), dialogListener, true, errCode);
                            return;
                        } else {
                            showErrorDialog(errCode, isOtpFlow);
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (loaderId == 4) {
                    if (respStatus == 0) {
                        otpInput.setText("");
                        otpInput.requestFocus();
                        if (resendPending) {
                            resendPending = false;
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), getString(AppResources.string.mk_2fa_resend_msg, SdkUtils.getLastTwoChars(config.getPhone())), null, true, null);
                            return;
                        }
                        return;
                    } else if (respStatus == 1) {
                        if (errCode == 2516) {
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), getString(AppResources.string.mk_2fa_err_2516), dialogListener, true, errCode);
                            return;
                        } else if (errCode == 2524) {
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), getString(AppResources.string.mk_2fa_err_2524), dialogListener, true, errCode);
                            return;
                        } else {
                            showErrorDialog(errCode, isOtpFlow);
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (loaderId == 3) {
                    PaymentSubmitter.paymentSubmitted = false;
                    PinInputHelper.clearPinsFrom(confirmPinFields, 0);
                    PinInputHelper.clearPinsFrom(newPinFields, 0);
                    Arrays.fill(newPinDigits, '\0');
                    if (respStatus == 0) {
                        prefs.putBoolean("branotia_isVerified", true);
                        if (newPinFields != null || pending) {
                            prefs.putBoolean("branotia_is_pin_setup", true);
                        }
                        if (biometricEnabled) {
                            prefs.putBoolean("branotia_use_fingerprint", true);
                        }
                        respMap = respData.getData();
                        handleRedirect(respMap, LOG_TAG);
                        biometricCrypto = null;
                        return;
                    } else if (respStatus == 1) {
                        int resultCode = respData.getErrorType();
                        if (newPinFields != null) {
                            newPinFields[0].requestFocus();
                        }
                        if (errCode == 2518) {
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), getString(AppResources.string.mk_2fa_err_2518), dialogListener, true, errCode);
                            return;
                        } else if (errCode == 2519) {
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), getString(AppResources.string.mk_2fa_err_2519_ftu), dialogListener, true, errCode);
                            return;
                        } else if (errCode == 2521) {
                            int subCode = errInfo.getSubErrorCode();
                            String errMessage;
                            if (subCode == 2500) {
                                errMessage = getString(AppResources.string.mk_2fa_err_2521_2500);
                            } else {
                                if (subCode == 2501) {
                                    errMessage = getString(AppResources.string.mk_2fa_err_2521_2501);
                                } else {
                                    errMessage = getString(AppResources.string.mk_2fa_err_2521);
                                }
                            }
                            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), errMessage, dialogListener, true, errCode);
                            return;
                        } else {
                            if (resultCode == 23 || resultCode == 22) {
                                if (resultCode == 23) {
                                    SdkUtils.clearPrefsKeepingServerUrl(prefs);
                                }
                                AlertDialogHelper.showAlertDialogFlag(getActivity(), getActivity().getString(AppResources.string.mk_2fa_alert_title), getActivity().getString(AppResources.string.mk_2fa_try_again), dialogListener, true, 1);
                                return;
                            }
                            showErrorByCode(errCode);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }

            return;
        }
    };


    // ---------------------------------------------------------------------------------------------
    //  Lifecycle
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        if (verifyPaymentData()) {
            return null;
        }
        final View rootView = inflater.inflate(AppResources.layout.mk_2fa_base, container, false);
        bindView(rootView, "OTP_SCREEN", "FTU_SETUP_CODE_SCREEN");
        boolean hasCustomerId = prefs.getBoolean("branotia_hasCustomerID", false);
        final boolean isVerified = prefs.getBoolean("branotia_isVerified", false);
        pending = config.isResendAllowed();
        if (hasCustomerId) {
            if (!prefs.getBoolean("branotia_migration_for_rbi", false)) {
                SdkUtils.clearPrefsKeepingNetbanking(prefs);
                customerId = null;
                accessToken = null;
                hasCustomerId = false;
            }
        }

        headerLayout = rootView.findViewById(AppResources.ResourceIds.containerBody);

        otpLayout = (ConstraintLayout) getLayoutInflater().inflate(AppResources.layout.mk_2fa_verify_setup_code, headerLayout, false);
        headerLayout.addView(otpLayout);
        constrainToHeader(otpLayout);

        notifyResultSuccess(getString(AppResources.string.mk_2fa_progress_message_1));
        if (hasCustomerId) {
            if (!isVerified) {
                if (isOtpFlow) {
                    loaderManager.initLoader(8, null, loaderCallbacks).forceLoad();
                }
                // resend otp at backend.
                loaderManager.initLoader(4, null, loaderCallbacks).forceLoad();
            } else {
                notifyResultFailure();
            }
        } else {
            // register customer
            loaderManager.initLoader(1, null, loaderCallbacks).forceLoad();
        }
        final Executor biometricExecutor = ContextCompat.getMainExecutor(requireActivity());
        biometricPrompt = new BiometricPrompt(requireActivity(), biometricExecutor, biometricCallback);

        setupOtpViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseOtpViews();
        this.biometricCrypto = null;
        biometricPrompt = null;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            final ViewParent parentView = v.getParent();
            if (parentView instanceof ConstraintLayout) {
                final int parentId = ((ConstraintLayout) parentView).getId();
                if (parentId == AppResources.ResourceIds.newPinLay) {
                    consumed = PinInputHelper.handlePinKey(newPinFields, v);
                } else if (parentId == AppResources.ResourceIds.confirmPinLay) {
                    consumed = PinInputHelper.handlePinKey(confirmPinFields, v);
                }
            }
        }
        return consumed;
    }

    @Override
    public void onPause() {
        super.onPause();
        notifyResultFailure();
        if (otpLayout != null && otpInput != null) {
            SdkUtils.hideKeyboard(getActivity(), otpInput);
            otpInput.removeTextChangedListener(otpWatcher);
        }
        PinInputHelper.attachWatchers(false, newPinWatchers, newPinFields, this);
        PinInputHelper.attachWatchers(false, confirmPinWatchers, confirmPinFields, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (otpLayout != null) {
            if (otpInput.getText() != null) {
                final int textLength = otpInput.getText().length();
                otpInput.setSelection(textLength);
                if (textLength == 6) {
                    otpInput.clearFocus();
                    SdkUtils.hideKeyboard(getActivity(), otpInput);
                } else {
                    otpInput.requestFocus();
                }
                otpInput.addTextChangedListener(otpWatcher);
                if (resendState == 0) {
                    setResendLabel(getString(AppResources.string.mk_2fa_btn_resend));
                }
            }
            refreshFlowOptions();
        }
        PinInputHelper.attachWatchers(true, newPinWatchers, newPinFields, this);
        PinInputHelper.attachWatchers(true, confirmPinWatchers, confirmPinFields, this);
    }

    // ---------------------------------------------------------------------------------------------
    //  OTP view setup
    // ---------------------------------------------------------------------------------------------

    private void setupOtpViews() {
        AppCompatTextView otpLabel = otpLayout.findViewById(AppResources.ResourceIds.lblOTP);
        otpLabel.setText(getString(AppResources.string.mk_2fa_lbl_OTP, SdkUtils.getLastTwoChars(config.getPhone())));

        otpInput = otpLayout.findViewById(AppResources.ResourceIds.txtOtp);
        PinInputHelper.maskPins(new EditText[]{otpInput});
        otpWatcher = new PinDigitWatcher(1, otpInput, null, 6, otpCompleteListener);

        verifyButton = otpLayout.findViewById(AppResources.ResourceIds.btnVerifyOTP);
        PinInputHelper.setViewsEnabled(false, new View[]{verifyButton});
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otpInput != null && otpInput.getText() != null && otpInput.getText().length() == 6) {
                    if (biometricEnabled) {
                        startBiometricAuth();
                    } else {
                        notifyResultSuccess(getString(AppResources.string.mk_2fa_progress_message_1));
                        loaderManager.initLoader(2, null, loaderCallbacks).forceLoad();
                    }
                } else {
                    AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), getString(AppResources.string.mk_2fa_otp_empty), null, true, null);
                }
            }
        });
        resendButton = otpLayout.findViewById(AppResources.ResourceIds.btnResendOTP);
        startResendTimer();
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!resendPending) {
                    resendPending = true;
                    notifyResultSuccess(getString(AppResources.string.mk_2fa_progress_message_1));
                    loaderManager.initLoader(4, null, loaderCallbacks).forceLoad();
                    startResendTimer();
                }
            }
        });

        flowOptionGroup = otpLayout.findViewById(AppResources.ResourceIds.rGrpFlowOption);
        flowOptionLabel = otpLayout.findViewById(AppResources.ResourceIds.lblFlowOption);
        flowCheckBox = otpLayout.findViewById(AppResources.ResourceIds.cbFlowOption);
        flowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                biometricEnabled = isChecked;
            }
        });

    }

    private void submitPin() {
        if (checkBalance()) {
            notifyResultSuccess(getString(AppResources.string.mk_2fa_progress_message_2));
            loaderManager.initLoader(3, null, loaderCallbacks).forceLoad();
        }
    }

    private void releaseOtpViews() {
        if (otpInput != null) {
            otpInput.removeTextChangedListener(otpWatcher);
            otpInput = null;
        }
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        verifyButton = null;
    }

    // ---------------------------------------------------------------------------------------------
    //  Pin setup screen
    // ---------------------------------------------------------------------------------------------

    private void showPinSetupScreen() {
        releaseOtpViews();
        headerLayout.removeView(otpLayout);
        otpLayout = null;

        pinLayout = (ConstraintLayout) getLayoutInflater().inflate(AppResources.layout.mk_2fa_create_pin, headerLayout, false);
        headerLayout.addView(pinLayout);
        constrainToHeader(pinLayout);
        AppCompatTextView label = pinLayout.findViewById(AppResources.ResourceIds.lblCreatePin);
        label.setText(getString(AppResources.string.mk_2fa_create_paypin, merchantName));

        label = pinLayout.findViewById(AppResources.ResourceIds.lblConfirmPin);
        label.setText(getString(AppResources.string.mk_2fa_confirm_paypin, merchantName));

        label = pinLayout.findViewById(AppResources.ResourceIds.lblCreatePinDesc);
        label.setText(getString(AppResources.string.mk_2fa_create_paypin_desc, merchantName));

        final ConstraintLayout confirmLay = pinLayout.findViewById(AppResources.ResourceIds.confirmPinLay);
        final Pair<EditText[], TextWatcher[]> confirmFields = PinInputHelper.setupPinFields(confirmLay, null, pinChangeListener, 2);
        confirmPinFields = confirmFields.first;
        confirmPinWatchers = confirmFields.second;

        final ConstraintLayout newLay = pinLayout.findViewById(AppResources.ResourceIds.newPinLay);
        final Pair<EditText[], TextWatcher[]> newFields = PinInputHelper.setupPinFields(newLay, confirmPinFields[0], pinChangeListener, 1);
        newPinFields = newFields.first;
        newPinWatchers = newFields.second;

        payButton = pinLayout.findViewById(AppResources.ResourceIds.btnPay);
        PinInputHelper.setViewsEnabled(false, new View[]{payButton});

        PinInputHelper.attachWatchers(true, newPinWatchers, newPinFields, this);
        PinInputHelper.attachWatchers(true, confirmPinWatchers, confirmPinFields, this);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean pinsMatch = SdkUtils.charArraysEqual(newPinDigits, confirmPinDigits);
                int errorMsg = pinsMatch ? 0 : AppResources.string.mk_2fa_pin_err1;
                if (SdkUtils.countNonNull(newPinDigits) != 4) {
                    errorMsg = AppResources.string.mk_2fa_pin_err3;
                }
                if (errorMsg != 0) {
                    AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), getString(errorMsg), null, true, null);
                    PinInputHelper.clearPinsFrom(confirmPinFields, 0);
                    PinInputHelper.clearPinsFrom(newPinFields, 0);
                    newPinFields[0].requestFocus();
                    SdkUtils.showKeyboardDelayed(getActivity(), newPinFields[0]);
                    return;
                }
                Arrays.fill(confirmPinDigits, '\0');
                submitPin();
            }
        });

        newPinFields[0].requestFocus();
        SdkUtils.showKeyboardDelayed(requireActivity(), newPinFields[0]);
    }

    // ---------------------------------------------------------------------------------------------
    //  Helper methods
    // ---------------------------------------------------------------------------------------------

    private void startBiometricAuth() {
        try {
            if (getActivity() != null && SdkUtils.isEnabled() && BiometricKeyHelper.checkBiometricAvailable(getActivity(), true)) {
                notifyResultSuccess("BG_ONLY");
                final String msgLine = new String(new char[38]).replace("\u0000", "-");
                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(AppResources.string.mk_2fa_enable_bm_title))
                        .setSubtitle(msgLine)
                        .setDescription(getString(AppResources.string.mk_2fa_bm_desc))
                        .setNegativeButtonText(getString(AppResources.string.mk_2fa_cancel))
                        .setAllowedAuthenticators(15).build();
                Signature signature = BiometricKeyHelper.prepareSignature(SdkUtils.getBiometricKeyName(prefs), config, false);
                biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
            }
        } catch (Exception e) {
            AlertDialogHelper.showAlertDialogFlag(getActivity(), getString(AppResources.string.mk_2fa_alert_title), getString(AppResources.string.mk_2fa_try_again), dialogListener, true, 1);
        }
    }

    private void startResendTimer() {
        resendButton.setText("");
        resendButton.setEnabled(false);
        resendState = 2;
        resendButton.setTextColor(ContextCompat.getColor(requireContext(), AppResources.color.mk_2fa_text_color));
        final String labelText = getString(AppResources.string.mk_2fa_btn_resend);
        resendTimer = new CountDownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                resendState = 0;
                setResendLabel(labelText);
            }

            @Override
            public void onTick(long remainingMs) {
                final TimeUnit u = TimeUnit.MILLISECONDS;
                final long remainingSeconds = u.toSeconds(remainingMs) % 60L;
                final long remainingMinutes = u.toMinutes(remainingMs);
                if (remainingSeconds != 0L || remainingMinutes != 0L) {
                    resendButton.setText(String.format("%s in %s:%s", labelText, twoDigitFormat.format(remainingMinutes), twoDigitFormat.format(remainingSeconds)));
                }
                resendState = 1;
            }
        }.start();
    }

    private void setResendLabel(String label) {
        resendButton.setText(label);
        resendButton.setTextColor(ContextCompat.getColor(requireContext(), AppResources.color.mk_2fa_blue_1));
        resendButton.setEnabled(true);
    }

    private void refreshFlowOptions() {
        final boolean biometricAvail = BiometricKeyHelper.checkBiometricAvailable(requireActivity(), true);
        if (pending) {
            verifyButton.setText(getString(AppResources.string.mk_2fa_pay));
            flowOptionLabel.setText(getString(AppResources.string.mk_2fa_lbl_paypin_exist, merchantName));
            flowOptionLabel.setVisibility(View.VISIBLE);
            if (biometricAvail) {
                flowCheckBox.setVisibility(View.VISIBLE);
                flowCheckBox.setChecked(true);
            } else {
                flowCheckBox.setVisibility(View.GONE);
                biometricEnabled = false;
            }
        } else {
            if (biometricAvail) {
                RadioButton bmBtn = otpLayout.findViewById(AppResources.ResourceIds.rbEnableBiometric);
                RadioButton createPinBtn = otpLayout.findViewById(AppResources.ResourceIds.rbEnableCreatePin);
                bmBtn.setOnCheckedChangeListener(flowCheckedListener);
                createPinBtn.setOnCheckedChangeListener(flowCheckedListener);
                createPinBtn.setText(getString(AppResources.string.mk_2fa_create_paypin, merchantName));
                if (flowOptionGroup.getCheckedRadioButtonId() == -1) {
                    flowOptionGroup.clearCheck();
                    bmBtn.setChecked(true);
                }
                flowOptionLabel.setVisibility(View.GONE);
                flowOptionGroup.setVisibility(View.VISIBLE);
            } else {
                flowOptionLabel.setText(getString(AppResources.string.mk_2fa_lbl_create_paypin, merchantName));
                verifyButton.setText(getString(AppResources.string.mk_2fa_proceed));
                if (flowOptionGroup != null) {
                    flowOptionGroup.clearCheck();
                    flowOptionGroup.setVisibility(View.GONE);
                }
                flowOptionLabel.setVisibility(View.VISIBLE);
                biometricEnabled = false;
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    //  BankAuthFragment overrides
    // ---------------------------------------------------------------------------------------------

    @Override
    public void handleErrorCode(int errCode, Object msg) {
        if (errCode == 100) {
            SdkUtils.hideKeyboard(getActivity(), otpInput);
            ActionResult result = SdkUtils.buildEnabledResult(isOtpFlow, isNetBanking, ErrorCode.UNKNOWN_ERROR, getString(AppResources.string.mk_2fa_internal_error));
            SdkUtils.finishWithFlaggedResult(getActivity(), prefs, merchantId, config, result, isOtpFlow, isNetBanking, true, "FAILED", "SDK", 6503, getString(AppResources.string.mk_2fa_payment_failed));
        } else {
            super.handleErrorCode(errCode, msg);
        }
    }

    @Override
    public Object onResult(int code, Object data) {
        if (code == 1261) {
            return pinLayout == null ? "OTP_SCREEN" : "PIN_SETUP_SCREEN";
        }
        return super.onResult(code, data);
    }

    private void addPinKeys(JSONObject request) throws Exception {
        final Map keys = SdkUtils.generateKeyFragments();
        if (keys == null) {
            throw new Exception("Error in generating paypin key");
        }
        prefs.putString("branotia_pk_local_fragment", (String) keys.remove("branotia_pk_local_fragment"));
        request.put("private_key_server_fragment", keys.remove("private_key_server_fragment"));
        request.put("customer_public_key", keys.remove("customer_public_key"));
    }

    public static OtpFragment newInstance(SessionData2 data, String sessionId) {
        OtpFragment fragment = new OtpFragment();
        Bundle args = new Bundle();
        args.putSerializable("CONFIG", data);
        args.putString("session_id", sessionId);
        fragment.setArguments(args);
        return fragment;
    }

}

/*
 * Runs the screen where a user changes their PIN or turns biometric sign-in on or off, depending
 * on the operation type passed in the arguments and on stored preferences. onCreateView builds one
 * of three layouts: a confirm checkbox when no PIN is set up, a single current-PIN row for the
 * biometric toggle, or current, new and confirm rows for a PIN change. The shared pinInputListener
 * copies typed digits into the char buffers and enables the action button once the needed groups
 * hold 4 characters each. The button either disables biometrics locally, starts a BiometricPrompt,
 * or starts loader 5 (verify PIN) or 7 (change PIN); the forgot-PIN dialog starts loader 6.
 * taskFactory builds and posts each request, and loaderCallbacks clears the PIN input and turns
 * the response into preference changes, result callbacks and dialogs.
 */
package branotia;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.minkasu.android.twofa.AppResources.ResourceIds;
import com.minkasu.android.twofa.AppResources.layout;
import com.minkasu.android.twofa.AppResources.string;
import com.minkasu.android.twofa.enums.BranotiaOperationType;

import java.security.Signature;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executor;

import branotia.core.data.MKCryptoException;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.biometric.BiometricPrompt;
import androidx.core.util.Pair;

/**
 * Registered as the key listener for the PIN fields so that a delete key press reaches onKey,
 * which routes it to the field group that owns the pressed view.
 */
public class OperationFragment extends BaseAuthFragment implements View.OnKeyListener {
    private static final String TAG = OperationFragment.class.getSimpleName()+"-Minkasu";
    private BranotiaOperationType operationType;
    private AppCompatButton operationButton;
    private Handler handler;
    private BiometricPrompt biometricPrompt;
    /**
     * Set only when the operation type is neither ENABLE_BIOMETRICS nor DISABLE_BIOMETRICS, which
     * adds the new and confirm PIN rows and sends the change-PIN request.
     */
    private boolean isChangePin = false;
    /**
     * Fixed at view creation as the opposite of the stored fingerprint preference, so the
     * operation toggles whatever state was saved; it decides between the prompt path and the
     * direct verify call, and picks enable or disable in the payload.
     */
    private boolean enablingBiometric = false;
    /**
     * Read from preferences in onCreateView; when false no PIN rows are built and the button
     * disables biometrics without any server call.
     */
    private boolean isPinSetup = false;
    /**
     * Set by biometric error 7 and cleared 30 seconds later by lockoutCallback, or at once in
     * onStop when the device is locked; while set, biometric errors show the lockout message and
     * onResume shows no biometric error dialog.
     */
    private boolean lockedOut = false;
    /**
     * Each field and watcher array stays null when its row is not built, and onDestroyView nulls
     * them all, so code that reads them either checks for null or runs only on paths where they
     * were set.
     */
    private EditText[] currentPinFields;
    private EditText[] newPinFields;
    private EditText[] confirmPinFields;
    private TextWatcher[] newPinWatchers;
    private TextWatcher[] confirmPinWatchers;
    private TextWatcher[] currentPinWatchers;
    private AlertDialog biometricDialog = null;
    /**
     * Four-slot buffers filled by pinInputListener and zeroed with Arrays.fill after a validation
     * failure or a finished request, so PIN digits do not remain after use.
     */
    private final char[] currentPinChars = new char[4];
    private final char[] newPinChars = new char[4];
    private final char[] confirmPinChars = new char[4];
    /**
     * Runs on the main looper through handler; returning false means the message is not marked as
     * handled by this callback.
     */
    private final Handler.Callback lockoutCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // 101 is the message posted 30 seconds after biometric error 7, so its arrival ends
            // the lockout window.
            if (msg.what == 101) {
                lockedOut = false;
            }
            return false;
        }
    };
    /**
     * Receives every change from the PIN fields; group 1 is the new PIN, 2 the confirm row and 3
     * the current PIN, matching the numbers passed to setupPinFields.
     */
    private final OtpTextWatcher.OtpInputListener pinInputListener = new OtpTextWatcher.OtpInputListener() {
        @Override
        public void onFieldChanged(int group, int fieldNo, char ch, boolean deletion) {
            // fieldNo counts from 1, so field 1 writes index 0 and field 4 writes index 3 of the
            // 4-slot buffer.
            if (group == 1)
                newPinChars[fieldNo - 1] = ch;
            else if (group == 2)
                confirmPinChars[fieldNo - 1] = ch;
            else if (group == 3)
                currentPinChars[fieldNo - 1] = ch;
            // The current PIN must always be complete; in change-PIN mode the new and confirm rows
            // must be too. For example, current 1234, new 5678 and confirm 567 leave the button
            // disabled until the last confirm digit is typed.
            boolean isValid = SdkUtils.countNonNull(currentPinChars) == 4;
            if (isChangePin) {
                isValid = isValid &&
                        (SdkUtils.countNonNull(newPinChars) == 4) &&
                        (SdkUtils.countNonNull(confirmPinChars) == 4);
            }
            // Recomputed on every keystroke, so deleting a digit disables the button again.
            PinInputHelper.setViewsEnabled(isValid, operationButton);
        }
    };

    public OperationFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the operation type from the arguments written by newInstance and creates the handler
     * that later clears the lockout flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When there are no arguments operationType stays null, and onCreateView switches on
            // it.
            operationType = (BranotiaOperationType) getArguments().getSerializable("Operation_Type");
        }
        // clears the biometric lockout flag once the delayed message arrives
        handler = new Handler(Looper.getMainLooper(), lockoutCallback);
    }

    /**
     * Builds the base screen, inflates the operation body into it, chooses one of three modes, and
     * wires the action button whose click path depends on isPinSetup, isChangePin and
     * enablingBiometric.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without preferences or a session id the screen cannot work, so it finishes with a FAILED
        // result and code 6502 and returns no view.
        if (prefs == null || SdkUtils.isBlank(sessionId)) {
            CallbackDispatcher.getInstance().finishWithSecondaryResult(getActivity(), merchantId,
                    "FAILED", "SDK", 6502,
                    getString(string.mk_2fa_operation_failed));
            return null;
        }

        final View view = inflater.inflate(layout.mk_2fa_base, container, false);
        screenName = "OPERATION_SCREEN";
        String title;
        // Only the title and isChangePin depend on the operation type; whether biometrics are
        // enabled or disabled later is decided by the stored preference instead.
        switch (operationType) {
            case ENABLE_BIOMETRICS:
                title = getString(string.mk_2fa_fingerprint,
                        getString(string.mk_2fa_enable));
                break;
            case DISABLE_BIOMETRICS:
                title = getString(string.mk_2fa_fingerprint,
                        getString(string.mk_2fa_disable));
                break;
            // Every other operation type is handled as a PIN change.
            default:
                isChangePin = true;
                title = getString(string.mk_2fa_change_pin, merchantName);
                break;
        }

        view.findViewById(ResourceIds.txttitlepay1).setVisibility(View.GONE);
        view.findViewById(ResourceIds.lblQuest).setVisibility(View.GONE);
        AppCompatTextView tv = view.findViewById(ResourceIds.txttitlepay);
        if (tv != null) {
            tv.setText(title.toUpperCase(Locale.ENGLISH));
        }

        setupFooter(view);

        // Closing at any point reports CANCELLED with code 5500 instead of a success or failure.
        Button closeButton = view.findViewById(ResourceIds.btnClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallbackDispatcher.getInstance().finishWithSecondaryResult(getActivity(), merchantId,
                        "CANCELLED", "SDK", 5500,
                        getString(string.mk_2fa_op_screen_close));
            }
        });

        ConstraintLayout rootView = view.findViewById(ResourceIds.containerBody);
        // The operation body is inflated into containerBody and then pinned to the parent's start,
        // end and top, where 0 is the ConstraintLayout parent id.
        ConstraintLayout fragView = (ConstraintLayout) getLayoutInflater()
                .inflate(layout.mk_2fa_operation, rootView, false);
        rootView.addView(fragView);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) fragView.getLayoutParams();
        params.startToStart = 0;
        params.endToEnd = 0;
        params.topToTop = 0;
        fragView.requestLayout();

        // Without a stored PIN, the screen can only turn biometrics off, through the checkbox.
        isPinSetup = prefs.getBoolean("branotia_is_pin_setup", false);

        final AppCompatTextView opDesc = fragView.findViewById(ResourceIds.lblOperationDesc);
        final ConstraintLayout containerCurrentPin = fragView.findViewById(ResourceIds.currentPinLay);
        final AppCompatButton forgotPinButton = fragView.findViewById(ResourceIds.btnForgotPin);
        final AppCompatTextView currentPinLabel = fragView.findViewById(ResourceIds.lblCurrentPin);
        operationButton = fragView.findViewById(ResourceIds.btnOperation);

        // No PIN rows are built in this branch, so every field and watcher array stays null and
        // the checkbox alone controls the button.
        if (!isPinSetup) {
            opDesc.setText(getString(string.mk_2fa_bm_only_disable_desc, merchantName));
            final AppCompatCheckBox checkDisableBm = fragView.findViewById(ResourceIds.opConfirmDisableFP);
            PinInputHelper.setViewsVisibility(View.GONE, currentPinLabel, containerCurrentPin, forgotPinButton);
            PinInputHelper.setViewsVisibility(View.VISIBLE, opDesc, checkDisableBm);
            checkDisableBm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PinInputHelper.setViewsEnabled(isChecked, operationButton);
                }
            });
        } else {
            forgotPinButton.setText(getString(string.mk_2fa_forgot_lbl, merchantName));
            // The dialog is raised with id 100, which handleErrorCode treats as confirmation of
            // the forgot-PIN request.
            forgotPinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogHelper.showAlertDialogOk(getActivity(),
                            getString(string.mk_2fa_forgot_pin),
                            getString(string.mk_2fa_forgot_message_op, merchantName),
                            getString(string.mk_2fa_confirm),
                            getString(string.mk_2fa_cancel),
                            dialogListener, 100);
                }
            });

            // Change-PIN mode shows the new and confirm rows and links the row groups so that
            // entry can flow from current to new to confirm.
            if (isChangePin) {
                currentPinLabel.setText(String.format("Enter Current %s PayPIN", merchantName));
                AppCompatTextView lblNewPin = fragView.findViewById(ResourceIds.lblNewPin);
                AppCompatTextView lblConfirmPin = fragView.findViewById(ResourceIds.lblConfirmPin);
                lblNewPin.setText(String.format("Enter New %s PayPIN", merchantName));
                lblConfirmPin.setText(String.format("Confirm New %s PayPIN", merchantName));

                Group groupChangePin = fragView.findViewById(ResourceIds.changePinGroup);
                groupChangePin.setVisibility(View.VISIBLE);

                ConstraintLayout newPinContainer = fragView.findViewById(ResourceIds.newPinLay);
                ConstraintLayout confirmPinContainer = fragView.findViewById(ResourceIds.confirmPinLay);

                // The confirm row is built first because its first field is passed when building
                // the new row, and the new row's first field is passed in turn when building the
                // current row below.
                Pair<EditText[], TextWatcher[]> confirmWatched = PinInputHelper.setupPinFields(
                        confirmPinContainer, null, pinInputListener, 2
                );
                confirmPinFields = confirmWatched.first;
                confirmPinWatchers = confirmWatched.second;

                Pair<EditText[], TextWatcher[]> newWatched = PinInputHelper.setupPinFields(
                        newPinContainer, confirmPinFields[0], pinInputListener, 1
                );
                newPinFields = newWatched.first;
                newPinWatchers = newWatched.second;
            } else {
                // In toggle mode the divider is placed under the current-PIN row and the forgot
                // button under the action button; endToEnd -1 removes the end constraint so the
                // button aligns from the start guideline only.
                currentPinLabel.setText(String.format("Enter %s PayPIN", merchantName));
                View divider = fragView.findViewById(ResourceIds.opDivider);
                ConstraintLayout.LayoutParams divParams =
                        (ConstraintLayout.LayoutParams) divider.getLayoutParams();
                divParams.topToBottom = ResourceIds.currentPinLay;

                ConstraintLayout.LayoutParams forgotParams =
                        (ConstraintLayout.LayoutParams) forgotPinButton.getLayoutParams();
                forgotParams.topToBottom = ResourceIds.btnOperation;
                forgotParams.startToStart = ResourceIds.startCreatePinGuideline;
                forgotParams.endToEnd = -1;

                divider.requestLayout();
                forgotPinButton.requestLayout();

                // The description and enablingBiometric both follow the stored preference: a
                // stored true leads to the disable flow, false to the enable flow.
                boolean biometricEnabled = prefs.getBoolean("branotia_use_fingerprint", false);
                if (biometricEnabled) {
                    opDesc.setText(getString(string.mk_2fa_disable_desc, merchantName));
                } else {
                    opDesc.setText(getString(string.mk_2fa_enable_desc));
                }
                opDesc.setVisibility(View.VISIBLE);
                Executor execCtx = ContextCompat.getMainExecutor(requireActivity());
                // The prompt reports back on the main executor through biometricCallback, which
                // starts loader 5 on success.
                biometricPrompt = new BiometricPrompt(requireActivity(), execCtx, biometricCallback);
                enablingBiometric = !biometricEnabled;
            }

            // The current row links to the first new-PIN field only in change-PIN mode; otherwise
            // nothing follows it.
            Pair<EditText[], TextWatcher[]> currWatched = PinInputHelper.setupPinFields(containerCurrentPin,
                    isChangePin ? newPinFields[0] : null, pinInputListener, 3);
            currentPinFields = currWatched.first;
            currentPinWatchers = currWatched.second;

            // In toggle mode the new and confirm arrays are still null here when passed to
            // attachWatchers.
            PinInputHelper.attachWatchers(true, newPinWatchers, newPinFields, this);
            PinInputHelper.attachWatchers(true, confirmPinWatchers, confirmPinFields, this);
        }

        // Starts disabled; pinInputListener or the checkbox listener turns it on once input is
        // complete.
        PinInputHelper.setViewsEnabled(false, operationButton);
        operationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a PIN, disabling happens locally with no server request.
                if (!isPinSetup) {
                    disableBiometric();
                } else {
                    if (isChangePin) {
                        String error = null;
                        // Checked in this order: a mismatched or incomplete new PIN gives err1
                        // before reuse is tested. For example, new 5678 with confirm 5679 gives
                        // err1, while current 1234 with new and confirm 1234 gives err2.
                        if (!SdkUtils.charArraysEqual(newPinChars, confirmPinChars) ||
                                (SdkUtils.countNonNull(newPinChars) != 4)) {
                            error = getString(string.mk_2fa_pin_err1);
                        } else if (SdkUtils.charArraysEqual(newPinChars, currentPinChars)) {
                            error = getString(string.mk_2fa_pin_err2);
                        }

                        if (error != null) {
                            AlertDialogHelper.showAlertDialogFlag(getActivity(),
                                    getString(string.mk_2fa_alert_title), error, null, true,
                                    null);
                            // On a validation error all three buffers and all three rows are
                            // cleared, so the user re-enters everything starting from the current
                            // PIN.
                            Arrays.fill(currentPinChars, (char) 0);
                            Arrays.fill(newPinChars, (char) 0);
                            Arrays.fill(confirmPinChars, (char) 0);

                            PinInputHelper.clearPinsFrom(currentPinFields, 0);
                            PinInputHelper.clearPinsFrom(newPinFields, 0);
                            PinInputHelper.clearPinsFrom(confirmPinFields, 0);

                            currentPinFields[0].requestFocus();
                        } else {
                            // Loader 7 sends the current and new PIN buffers; forceLoad is needed
                            // because initLoader alone does not start the load.
                            notifyResultSuccess(getString(string.mk_2fa_progress_message_1));
                            // change PIN
                            loaderManager.initLoader(
                                    7, null, loaderCallbacks
                            ).forceLoad();
                        }
                    } else {
                        // Enabling needs a biometric signature first, so the prompt runs before
                        // loader 5; disabling verifies the PIN directly.
                        if (enablingBiometric) {
                            startBiometricAuth();
                        } else {
                            notifyResultSuccess(getString(string.mk_2fa_progress_message_1));
                            // verify PIN
                            loaderManager.initLoader(
                                    5, null, loaderCallbacks
                            ).forceLoad();
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * Dialog id 100 comes from the forgot-PIN confirmation and starts loader 6 after hiding the
     * keyboard; any other id goes to the base class.
     */
    @Override
    public void handleErrorCode(int errorCode, Object errorData) {
        if (errorCode == 100) {
            notifyResultSuccess(getString(string.mk_2fa_progress_message_1));
            SdkUtils.hideKeyboard(getActivity(), requireActivity().getCurrentFocus());
            // forgot PIN
            loaderManager.initLoader(6, null, loaderCallbacks).forceLoad();
        } else {
            super.handleErrorCode(errorCode, errorData);
        }
    }

    /**
     * Drops references to the destroyed views and their watchers so later callbacks see null
     * instead of detached fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        confirmPinFields = null;
        currentPinFields = null;
        newPinFields = null;
        confirmPinWatchers = null;
        currentPinWatchers = null;
        newPinWatchers = null;
    }

    /**
     * Only delete key-down events are handled; the parent layout's id identifies which PIN group
     * the field belongs to, and any other key or parent returns false so normal handling
     * continues.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            ViewParent prtParent = v.getParent();
            if (prtParent instanceof ConstraintLayout) {
                int prtViewId = ((ConstraintLayout) prtParent).getId();
                if (prtViewId == ResourceIds.newPinLay) {
                    return PinInputHelper.handlePinKey(newPinFields, v);
                }
            }
            if (prtParent instanceof ConstraintLayout) {
                int prtViewId = ((ConstraintLayout) prtParent).getId();
                if (prtViewId == ResourceIds.confirmPinLay) {
                    return PinInputHelper.handlePinKey(confirmPinFields, v);
                }
            }
            if (prtParent instanceof ConstraintLayout) {
                int prtViewId = ((ConstraintLayout) prtParent).getId();
                if (prtViewId == ResourceIds.currentPinLay) {
                    return PinInputHelper.handlePinKey(currentPinFields, v);
                }
            }
        }
        return false;
    }

    /**
     * Detaches the new and confirm watchers while paused, hides the keyboard from the last
     * current-PIN field, and closes any biometric error dialog when the preference shows
     * biometrics in use.
     */
    @Override
    public void onPause() {
        super.onPause();
        PinInputHelper.attachWatchers(true, currentPinWatchers, currentPinFields, this);
        PinInputHelper.attachWatchers(false, newPinWatchers, newPinFields, this);
        PinInputHelper.attachWatchers(false, confirmPinWatchers, confirmPinFields, this);

        if (currentPinFields != null) {
            SdkUtils.hideKeyboard(getActivity(), currentPinFields[3]);
        }

        if (prefs.getBoolean("branotia_use_fingerprint", false)) {
            dismissBiometricDialog();
        }
    }

    /**
     * Reattaches all watchers and, while the button is still disabled, brings the keyboard back to
     * the first current-PIN field.
     */
    @Override
    public void onResume() {
        super.onResume();
        PinInputHelper.attachWatchers(true, currentPinWatchers, currentPinFields, this);
        PinInputHelper.attachWatchers(true, newPinWatchers, newPinFields, this);
        PinInputHelper.attachWatchers(true, confirmPinWatchers, confirmPinFields, this);
        // A null field array means the no-PIN mode, where there is nothing to type into.
        if (currentPinFields != null && !operationButton.isEnabled()) {
            SdkUtils.showKeyboardDelayed(requireActivity(), currentPinFields[0]);
        }

        if (prefs.getBoolean("branotia_use_fingerprint", false) &&
                getActivity() != null) {
            String bmError = BiometricKeyHelper.getBiometricError(getActivity());
            // The error dialog is not shown during a lockout, and any earlier one is dismissed
            // first so at most one stays referenced by biometricDialog.
            if (SdkUtils.hasValue(bmError) && !lockedOut) {
                dismissBiometricDialog();
                biometricDialog = AlertDialogHelper.showAlertDialogFlag(
                        getActivity(), getString(string.mk_2fa_alert_title), bmError,
                        dialogListener, true, 2
                );
            }
        }
    }

    /**
     * Reports failure when the screen stops; if the device is locked, the lockout flag and its
     * pending message 101 are cleared early.
     */
    @Override
    public void onStop() {
        super.onStop();
        notifyResultFailure();
        if (PinInputHelper.isDeviceLocked(requireActivity())) {
            lockedOut = false;
            handler.removeMessages(101);
        }
    }

    /**
     * Gives the first current-PIN field focus once the view exists; in no-PIN mode the array is
     * null and nothing is focused.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (currentPinFields != null) {
            currentPinFields[0].requestFocus();
        }
    }

    /**
     * Stores the session id and operation type under the bundle keys the fragment reads when it is
     * created.
     */
    public static OperationFragment newInstance(String sessionId, BranotiaOperationType operationType) {
        OperationFragment fragment = new OperationFragment();
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        args.putSerializable("Operation_Type", operationType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles the prompt started by startBiometricAuth: errors report failure and may show an
     * alert, and success continues with PIN verification.
     */
    private final BiometricPrompt.AuthenticationCallback biometricCallback =
            new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    notifyResultFailure();

                    // Codes 10, 13, 5 and 3 are the quiet cases named in the comment above; every
                    // other code reaches an alert.
                    boolean isKnownCase = false;
                    String message = null;
                    // cancellations and timeouts need no alert
                    switch (errorCode) {
                        case 10:
                        case 13:
                        case 5:
                        case 3:
                            isKnownCase = true;
                            break;
                        default:
                            break;
                    }

                    if (!isKnownCase) {
                        // During a lockout every alerting error shows the lockout message,
                        // whatever its code.
                        if (lockedOut) {
                            message = getString(string.mk_2fa_bm_lockout_err);
                        } else {
                            switch (errorCode) {
                                // Code 7 starts the 30-second lockout by posting message 101,
                                // which lockoutCallback uses to clear the flag.
                                case 7:
                                    lockedOut = true;
                                    message = getString(
                                            string.mk_2fa_bm_only_generic_err1
                                    );
                                    handler.sendEmptyMessageDelayed(
                                            101, 30 * 1000
                                    );
                                    break;
                                case 9:
                                    message = getString(
                                            string.mk_2fa_bm_only_generic_err2
                                    );
                                    break;
                                case 1:
                                case 2:
                                case 4:
                                case 8:
                                case 12:
                                    message = getString(string.mk_2fa_bm_api_missing);
                                    break;
                                case 11:
                                case 14:
                                    message = getString(string.mk_2fa_fp_toast_message);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Codes outside the listed cases leave message null and still reach this
                        // dialog.
                        AlertDialogHelper.showAlertDialogFlag(
                                getActivity(), getString(string.mk_2fa_alert_title), message,
                                null, true, null);
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                }

                // The signature now authorised by the prompt is not used here; loader 5 then sends
                // the enable request, which carries the public key of the same key name.
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);

                    notifyResultSuccess(getString(string.mk_2fa_progress_message_1));
                    // verify PIN with the new biometric key
                    loaderManager.initLoader(5, null, loaderCallbacks).forceLoad();
                }
            };

    /**
     * Shows the biometric prompt only when BiometricKeyHelper reports biometrics available; any
     * exception, including one from preparing the signature, shows a try-again dialog with id 1.
     */
    private void startBiometricAuth() {
        try {
            if (getActivity() == null) {
                return;
            }
            boolean known = BiometricKeyHelper.checkBiometricAvailable(getActivity(), true);
            if (known) {
                // Notifies success with "BG_ONLY" before the prompt appears; loader 5 later
                // notifies again with the progress message.
                notifyResultSuccess("BG_ONLY");

                // The subtitle is a line of 38 dashes: 38 zero chars become a String and each one
                // is replaced by "-".
                BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(string.mk_2fa_enable_bm_title))
                        .setSubtitle(new String(new char[38]).replace("\0", "-"))
                        .setDescription(getString(string.mk_2fa_bm_desc))
                        .setNegativeButtonText(getString(string.mk_2fa_cancel))
                        .setAllowedAuthenticators(15);

                // The signature for the stored biometric key name is wrapped in a CryptoObject so
                // the prompt authenticates that key.
                Signature signature = BiometricKeyHelper.prepareSignature(SdkUtils.getBiometricKeyName(prefs), null, false);
                BiometricPrompt.CryptoObject crypto = new BiometricPrompt.CryptoObject(signature);
                biometricPrompt.authenticate(builder.build(), crypto);
            }
        } catch (Exception excp) {
            AlertDialogHelper.showAlertDialogFlag(getActivity(),
                    getString(string.mk_2fa_alert_title), getString(string.mk_2fa_try_again), dialogListener,
                    true, 1);
        }
    }

    /**
     * Creates ApiLoaders backed by taskFactory and handles their results for ids 5, 6 and 7.
     */
    private final LoaderManager.LoaderCallbacks<ApiResponse> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<ApiResponse>() {
                @NonNull
                @Override
                public Loader<ApiResponse> onCreateLoader(int id, Bundle args) {
                    return new ApiLoader(getActivity(), id, args, taskFactory);
                }

                @Override
                public void onLoadFinished(@NonNull Loader<ApiResponse> loader,
                                           ApiResponse data) {

                    // Failure is notified on every finished load before the result is read.
                    notifyResultFailure();
                    if (getActivity() == null) {
                        return;
                    }
                    final int loaderId = loader.getId();
                    // Destroying the finished loader makes the next initLoader with the same id
                    // build a new loader instead of returning the old one with its old result.
                    loaderManager.destroyLoader(loaderId);
                    // A null response becomes status -1 and error code -1, which reaches the
                    // try-again branch below.
                    int status = data != null ? data.getStatus() : -1;
                    ErrorInfo errorInfo = data != null ? data.getError() : null;
                    int errorCode = errorInfo != null ? errorInfo.getErrorCode() : -1;
                    // After any request except forgot PIN, the PIN buffers and fields are cleared
                    // so a retry starts from empty rows with focus on the first current-PIN field.
                    if (loaderId != 6) {
                        Arrays.fill(currentPinChars, (char) 0);
                        PinInputHelper.clearPinsFrom(currentPinFields, 0);
                        if (isChangePin) {
                            Arrays.fill(newPinChars, (char) 0);
                            Arrays.fill(confirmPinChars, (char) 0);

                            PinInputHelper.clearPinsFrom(newPinFields, 0);
                            PinInputHelper.clearPinsFrom(confirmPinFields, 0);
                        }
                        currentPinFields[0].requestFocus();
                    }

                    // These statuses, including a missing response, show the try-again dialog with
                    // id 1 and stop before any loader-specific handling.
                    if (status == -1 || status == 5 ||
                            status == 4 || status == 2 || status == 3
                    ) {
                        AlertDialogHelper.showAlertDialogFlag(getActivity(),
                                getString(string.mk_2fa_alert_title),
                                getString(string.mk_2fa_try_again), null, true,
                                1);
                        return;
                    }

                    switch (loaderId) {
                        case 5: // verify PIN
                            // Status 0 is handled as success and status 1 as a server error for
                            // all three loaders.
                            SdkUtils.hideKeyboard(getActivity(), currentPinFields[3]);
                            switch (status) {
                                case 0:
                                    // Enabling saves the preference only after the server has
                                    // accepted the PIN together with the new public key.
                                    if (enablingBiometric) {
                                        prefs.putBoolean("branotia_use_fingerprint", true);
                                        CallbackDispatcher.getInstance().notifySecondaryResult(
                                                merchantId, "SUCCESS", null, 0, null);
                                        AlertDialogHelper.showAlertDialogFlag(
                                                getActivity(),
                                                getString(string.mk_2fa_success),
                                                getString(string.mk_2fa_confirm_enable), dialogListener,
                                                true, 2
                                        );
                                    } else {
                                        // A verified PIN in the disable flow turns biometrics off
                                        // through the same method the no-PIN path uses.
                                        disableBiometric();
                                    }
                                    break;
                                case 1:
                                    handleServerError(errorCode, false);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 6: // forgot PIN
                            switch (status) {
                                case 0:
                                    // A successful forgot-PIN request clears the stored
                                    // verification state and closes the flow with CANCELLED and
                                    // code 5501.
                                    SdkUtils.clearVerificationState(prefs);
                                    CallbackDispatcher.getInstance().finishWithSecondaryResult(
                                            getActivity(), merchantId, "CANCELLED",
                                            "SDK", 5501,
                                            getString(string.mk_2fa_forgot_pin_reason)
                                    );
                                    break;
                                case 1:
                                    showErrorDialog(errorCode, false);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 7: // change PIN
                            switch (status) {
                                case 0:
                                    CallbackDispatcher.getInstance().notifySecondaryResult(
                                            merchantId, "SUCCESS", null, 0, null);
                                    AlertDialogHelper.showAlertDialogFlag(
                                            getActivity(),
                                            getString(string.mk_2fa_success),
                                            getString(string.mk_2fa_confirm_change, merchantName), dialogListener,
                                            true, 2
                                    );
                                    break;
                                case 1:
                                    // Codes 2518, 2519 and 2521 keep the user on the screen with
                                    // their own messages; 2521 is refined further by its sub-error
                                    // code.
                                    if (errorCode != -1) {
                                        switch (errorCode) {
                                            case 2518:
                                            case 2519:
                                            case 2521:
                                                String message;
                                                if (errorCode == 2518) {
                                                    message = getString(string.mk_2fa_err_2518);
                                                } else if (errorCode == 2519) {
                                                    message = getString(
                                                            string.mk_2fa_err_2519_change
                                                    );
                                                } else {
                                                    // Sub-codes 2500 and 2501 have their own texts; any
                                                    // other sub-code falls back to the general 2521
                                                    // message.
                                                    switch (errorInfo.getSubErrorCode()) {
                                                        case 2500:
                                                            message = getString(string.mk_2fa_err_2521_2500);
                                                            break;
                                                        case 2501:
                                                            message = getString(string.mk_2fa_err_2521_2501);
                                                            break;
                                                        default:
                                                            message = getString(string.mk_2fa_err_2521);
                                                            break;
                                                    }
                                                }
                                                AlertDialogHelper.showAlertDialogFlag(
                                                        getActivity(), getString(string.mk_2fa_alert_title), message,
                                                        null, true, null
                                                );
                                                // The new and confirm rows are cleared and focused
                                                // for another attempt.
                                                PinInputHelper.clearPinsFrom(confirmPinFields, 0);
                                                PinInputHelper.clearPinsFrom(newPinFields, 0);
                                                newPinFields[0].requestFocus();
                                                break;
                                            default:
                                                handleServerError(errorCode, false);
                                                break;
                                        }
                                    }
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onLoaderReset(@NonNull Loader<ApiResponse> loader) { /* Do nothing */ }
            };

    /**
     * Clears the preference before deleting the key; a failed key deletion is only logged, so
     * SUCCESS is still notified and the confirmation dialog with id 2 still appears.
     */
    private void disableBiometric() {
        prefs.putBoolean("branotia_use_fingerprint", false);
        try {
            BiometricKeyHelper.deleteKey(SdkUtils.getBiometricKeyName(prefs));
        } catch (MKCryptoException excp) {
            SdkUtils.logException(TAG, excp);
        }
        CallbackDispatcher.getInstance().notifySecondaryResult(
                merchantId, "SUCCESS", null, 0, null);
        AlertDialogHelper.showAlertDialogFlag(
                getActivity(), getString(string.mk_2fa_success),
                getString(string.mk_2fa_confirm_disable), dialogListener, true, 2
        );
    }

    /**
     * Dismisses the stored dialog only if it is still showing, then drops the reference so the
     * next call does nothing.
     */
    private void dismissBiometricDialog() {
        if (biometricDialog != null) {
            if (biometricDialog.isShowing()) {
                biometricDialog.dismiss();
            }
            biometricDialog = null;
        }
    }

    /**
     * Builds and posts the request for each loader id; unknown ids return null, which
     * onLoadFinished treats as status -1.
     */
    private final ApiLoader.ApiLoaderCallbacks taskFactory = new ApiLoader.ApiLoaderCallbacks() {

        @Override
        public ApiResponse load(Context context, int loaderId, Bundle data) {
            switch (loaderId) {
                case 5: // verify PIN
                    // Verification reuses the common request builder with the toggle screen name
                    // and the current fingerprint states; the PIN digits go to postVerifyPin as a
                    // char array rather than into this JSON.
                    JSONObject verifyPayload = RequestBuilder.buildRequest(
                            getActivity(), prefs, null, merchantId, sessionId,
                            "FINGERPRINT_TOGGLE_SCREEN", null,
                            BiometricKeyHelper.getFingerprintStates(getActivity(), prefs)
                    );
                    try {
                        verifyPayload.put("customer_pin", "");
                        // Enabling adds the Base64 encoding of the public key stored under the
                        // biometric key name, sent under biometric_keys.
                        if (enablingBiometric) {
                            verifyPayload.put("operation",
                                    "enable-biometry");
                            JSONObject fpKeys = new JSONObject();
                            fpKeys.put("biometric_public_key", Base64Codec.encode(
                                    BiometricKeyHelper.getPublicKey2(
                                            SdkUtils.getBiometricKeyName(prefs)).getEncoded()));
                            verifyPayload.put("biometric_keys", fpKeys);
                        } else {
                            verifyPayload.put("operation",
                                    "disable-biometry");
                        }
                    } catch (JSONException excp) {
                        // A JSON failure is only logged, and the request is still posted with
                        // whatever fields were added.
                        SdkUtils.logException(TAG, excp);
                    } catch (MKCryptoException excp) {
                        SdkUtils.logException(TAG, excp);
                        // A key failure skips the network call and returns a response built from 1
                        // and 23.
                        return new ApiResponse(1, 23);
                    }
                    return helper.postVerifyPin(
                            registrationId, verifyPayload, currentPinChars, null,
                            customerId, accessToken
                    );

                case 6: // forgot PIN
                    // Forgot PIN sends only the simple session JSON with no PIN digits.
                    JSONObject forgotPayload = RequestBuilder.buildSimpleSessionJson(getActivity(), prefs, merchantId, sessionId, null);
                    return helper.postForgotPin(registrationId, forgotPayload, customerId, accessToken);

                case 7: // change PIN
                    JSONObject changeProlog = RequestBuilder.buildRequest(
                            getActivity(), prefs, null, merchantId, sessionId,
                            "CHANGE_PIN_SCREEN", null,
                            BiometricKeyHelper.getFingerprintStates(getActivity(), prefs)
                    );
                    try {
                        // Change PIN sends both buffers: currentPinChars to check the current PIN
                        // and newPinChars as its replacement.
                        changeProlog.put("customer_pin", "");
                        changeProlog.put("operation",
                                "pin-change");
                    } catch (JSONException excp) {
                        SdkUtils.logException(TAG, excp);
                    }
                    return helper.postVerifyPin(
                            registrationId, changeProlog, currentPinChars, newPinChars,
                            customerId, accessToken);

                default:
                    return null;
            }
        }
    };
}
